// Stand-in for the B4A runtime: the text members shared by labels, buttons and edit texts.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	/** Takes any value; numbers show as the code passes them. */
	public void setText(Object text) {
		getObject().setText(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public int getTextColor() {
		return getObject().getCurrentTextColor();
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
