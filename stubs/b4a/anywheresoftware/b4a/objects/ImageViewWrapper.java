// Stand-in for the B4A runtime: an image view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	/** FILL stretches the image over the view. */
	public void setGravity(int gravity) {
		getObject().setScaleType(gravity == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
	}
}
