package platform.core.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

/** MIDP-style drawing over an Android canvas. Anchors: 1 centre, 2 middle, 4 left, 8 right, 16 top, 32 bottom. */
public final class Painter {
	private final Canvas canvas;
	private final Paint paint = new Paint();

	public Painter(final Canvas canvas) {
		this.canvas = canvas;
		this.paint.setAntiAlias(true);
		this.paint.setTextSize(16);
	}

	public void setColor(final int rgb) {
		this.paint.setColor(0xFF000000 | rgb);
	}

	public void fillRect(final int x, final int y, final int w, final int h) {
		this.paint.setStyle(Paint.Style.FILL);
		this.canvas.drawRect(x, y, x + w, y + h, this.paint);
	}

	public void drawImage(final Picture picture, final int x, final int y, final int anchor) {
		this.canvas.drawBitmap(picture.bitmap, anchorX(x, picture.width(), anchor),
				anchorY(y, picture.height(), anchor), null);
	}

	public int stringWidth(final String text) {
		return (int) Math.ceil(this.paint.measureText(text));
	}

	public int fontHeight() {
		final Paint.FontMetricsInt m = this.paint.getFontMetricsInt();
		return m.descent - m.ascent;
	}

	/** Draws one line of text anchored at x, y. */
	public void drawString(final String text, final int x, final int y, final int anchor) {
		this.paint.setStyle(Paint.Style.FILL);
		final int top = anchorY(y, fontHeight(), anchor);
		this.canvas.drawText(text, anchorX(x, stringWidth(text), anchor), top - this.paint.getFontMetricsInt().ascent,
				this.paint);
	}

	private static int anchorX(final int x, final int w, final int anchor) {
		return (anchor & 1) != 0 ? x - w / 2 : (anchor & 8) != 0 ? x - w : x;
	}

	private static int anchorY(final int y, final int h, final int anchor) {
		return (anchor & 2) != 0 ? y - h / 2 : (anchor & 32) != 0 ? y - h : y;
	}
}
