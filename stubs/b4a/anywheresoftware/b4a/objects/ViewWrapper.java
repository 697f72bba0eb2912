// Stand-in for the B4A runtime: a wrapper around a view placed in a BALayout.
package anywheresoftware.b4a.objects;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (!(lp instanceof BALayout.LayoutParams)) {
			lp = lp == null ? new BALayout.LayoutParams(0, 0, -2, -2) : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
			getObject().setLayoutParams(lp);
		}
		return (BALayout.LayoutParams) lp;
	}

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams lp = params();
		lp.left = left;
		lp.top = top;
		lp.width = width;
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	/** The set width, or the measured one for a wrapped view. */
	public int getWidth() {
		int w = params().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public int getHeight() {
		int h = params().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setWidth(int width) {
		SetLayout(getLeft(), getTop(), width, params().height);
	}

	public void setHeight(int height) {
		SetLayout(getLeft(), getTop(), params().width, height);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		if (parent != null) {
			parent.removeView(getObject());
			parent.addView(getObject(), 0);
		}
	}

	public void RemoveView() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		if (parent != null)
			parent.removeView(getObject());
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public void Invalidate2(Rect rect) {
		getObject().invalidate(rect);
	}
}
