// Stand-in for the B4A runtime: gravity constants.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int FILL = android.view.Gravity.FILL, LEFT = android.view.Gravity.LEFT,
			BOTTOM = android.view.Gravity.BOTTOM, CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
			CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
}
