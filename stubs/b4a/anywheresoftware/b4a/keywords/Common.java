// Stand-in for the B4A runtime: the keywords that the code calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.widget.Toast;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import java.lang.reflect.Method;
import java.text.NumberFormat;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final File File = new File();
	public static final Colors Colors = new Colors();
	public static final Bit Bit = new Bit();
	public static final Gravity Gravity = new Gravity();
	private static ProgressDialog progressDialog;

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text, true, false);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** Shows the items in a list dialog and waits, running the main thread's messages, for a pick. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) throws Exception {
		CharSequence[] names = new CharSequence[items.getSize()];
		for (int i = 0; i < names.length; i++)
			names[i] = String.valueOf(items.Get(i));
		final int[] result = { Integer.MIN_VALUE };
		AlertDialog dialog = new AlertDialog.Builder(ba.context).setTitle(title)
				.setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						result[0] = which;
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						result[0] = DialogResponse.CANCEL;
					}
				}).create();
		Msgbox.visibleDialog = dialog;
		dialog.show();
		while (result[0] == Integer.MIN_VALUE && dialog.isShowing()) {
			if (!runOneMessage())
				SystemClock.sleep(10);
		}
		Msgbox.visibleDialog = null;
		dialog.dismiss();
		return result[0] == Integer.MIN_VALUE ? DialogResponse.CANCEL : result[0];
	}

	/** Runs the main thread's pending messages. */
	public static void DoEvents() throws Exception {
		while (runOneMessage()) {
		}
	}

	private static boolean runOneMessage() throws Exception {
		if (Looper.myLooper() != Looper.getMainLooper() || Looper.myQueue().isIdle())
			return false;
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		Message msg = (Message) next.invoke(Looper.myQueue());
		if (msg == null)
			return false;
		msg.getTarget().dispatchMessage(msg);
		return true;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		NumberFormat nf = NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(minInt);
		nf.setMaximumFractionDigits(maxFrac);
		nf.setMinimumFractionDigits(minFrac);
		nf.setGroupingUsed(grouping);
		return nf.format(number);
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static double Abs(double number) {
		return Math.abs(number);
	}

	public static double Sqrt(double number) {
		return Math.sqrt(number);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double ACosD(double value) {
		return Math.toDegrees(Math.acos(value));
	}
}
