// Stand-in for the B4A runtime: one options-menu item added from the code.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public String title;
	public Drawable drawable;
	public String eventName;
}
