// Stand-in for the B4A runtime: a canvas that draws on a bitmap or on a view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	private Canvas canvas;

	/** Draws on a new bitmap of the view's size that becomes the view's background. */
	public void Initialize(View view) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getLayoutParams().width),
				Math.max(1, view.getLayoutParams().height), Bitmap.Config.ARGB_8888);
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		canvas = new Canvas(bitmap);
	}

	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
		canvas.drawBitmap(bitmap, src, dest, null);
	}

	public void DrawBitmapRotated(Bitmap bitmap, Rect src, Rect dest, float degrees) {
		canvas.save();
		canvas.rotate(degrees, dest.exactCenterX(), dest.exactCenterY());
		canvas.drawBitmap(bitmap, src, dest, null);
		canvas.restore();
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Loads an image from a folder, or from the assets for File.getDirAssets(). */
		public void Initialize(String dir, String name) throws IOException {
			try (InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(name)
					: new FileInputStream(new java.io.File(dir, name))) {
				setObject(BitmapFactory.decodeStream(in));
			}
		}

		public void Initialize3(Bitmap bitmap) {
			setObject(bitmap);
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}
}
