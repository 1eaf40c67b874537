package com.tencent.android.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SelfProcessBar extends ProgressBar {
	String text = "";
	Paint paint = null;

	public SelfProcessBar(Context context) {
		super(context);
		this.initPaint();
	}

	public SelfProcessBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint();
	}

	public SelfProcessBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaint();
	}

	private void initPaint() {
		this.paint = new Paint();
		this.paint.setColor(Color.WHITE);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		int x = getWidth() / 2 - rect.centerX();
		int y = getHeight() / 2 - rect.centerY();
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public synchronized void setProgress(int progress) {
		int process = progress * 100 / getMax();
		this.text = String.valueOf(String.valueOf(process)) + "%";
		super.setProgress(progress);
	}
}
