package platform.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import platform.core.app.AppBase;

/**
 * A screen painted through paint(Painter). Touches arrive as pointer calls and keys as MIDP key
 * codes: digits and letters as their characters, '*' 42, '#' 35, the d-pad as -1 up, -2 down,
 * -3 left, -4 right and -5 centre.
 */
public abstract class BaseCanvas extends Screen {
	private View view;

	public abstract void paint(Painter painter);

	protected void onPointerPressed(final int x, final int y) {
	}

	protected void onPointerDragged(final int x, final int y) {
	}

	protected void onPointerReleased(final int x, final int y) {
	}

	protected void onKeyPressed(final int keyCode) {
	}

	protected void onKeyReleased(final int keyCode) {
	}

	@Override
	public View view() {
		if (this.view == null) {
			this.view = new CanvasView(AppBase.activity);
		}
		return this.view;
	}

	public int width() {
		return this.view != null && this.view.getWidth() > 0 ? this.view.getWidth() : AppBase.host.getScreenWidth();
	}

	public int height() {
		return this.view != null && this.view.getHeight() > 0 ? this.view.getHeight() : AppBase.host.getScreenHeight();
	}

	public void refresh() {
		if (this.view != null) {
			this.view.postInvalidate();
		}
	}

	static int midpKey(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return -5;
		default:
			return event.getUnicodeChar();
		}
	}

	private final class CanvasView extends View {
		CanvasView(final Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		protected void onDraw(final Canvas canvas) {
			paint(new Painter(canvas));
		}

		@Override
		public boolean onTouchEvent(final MotionEvent event) {
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onPointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				onPointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
				onPointerReleased(x, y);
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		public boolean onKeyDown(final int keyCode, final KeyEvent event) {
			final int code = midpKey(keyCode, event);
			if (code == 0) {
				return super.onKeyDown(keyCode, event);
			}
			onKeyPressed(code);
			return true;
		}

		@Override
		public boolean onKeyUp(final int keyCode, final KeyEvent event) {
			final int code = midpKey(keyCode, event);
			if (code == 0) {
				return super.onKeyUp(keyCode, event);
			}
			onKeyReleased(code);
			return true;
		}
	}
}
