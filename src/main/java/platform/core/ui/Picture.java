package platform.core.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** An image loaded from the class path. */
public final class Picture {
	final Bitmap bitmap;

	private Picture(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Null when the resource is absent or not an image. */
	public static Picture load(final String path) {
		final InputStream in = Picture.class.getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		try {
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap == null ? null : new Picture(bitmap);
		} finally {
			try {
				in.close();
			} catch (final java.io.IOException e) {
			}
		}
	}

	public int width() {
		return this.bitmap.getWidth();
	}

	public int height() {
		return this.bitmap.getHeight();
	}
}
