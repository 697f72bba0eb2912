// Stand-in for the B4A runtime: tracks the modal dialog that the keywords show.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog visibleDialog;

	public static void dismiss(boolean onlyIfNotDismissing) {
		if (visibleDialog != null && !(onlyIfNotDismissing && isDismissing))
			visibleDialog.dismiss();
		visibleDialog = null;
	}
}
