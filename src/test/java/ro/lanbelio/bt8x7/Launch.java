package ro.lanbelio.bt8x7;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import ft817.FT817;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts main as Android does, on a device with Bluetooth on, as a new process. */
class Launch {
	static ActivityController<main> start() throws Exception {
		// the events and the polling of an earlier process end with it
		if (main.processBA != null)
			main.processBA.setActivityPaused(true);
		main._isconnected = false;
		if (main._thread2 != null)
			main._thread2.Join(3000);
		if (main._thread1 != null)
			main._thread1.Join(3000);
		main.isFirst = true;
		main.afterFirstLayout = false;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		Field dialog = Common.class.getDeclaredField("progressDialog");
		dialog.setAccessible(true);
		dialog.set(null, null);
		BluetoothAdapter.getDefaultAdapter().enable();
		Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "bluetooth_on", 1);
		ActivityController<main> c = Robolectric.buildActivity(main.class).create().start().resume().visible();
		for (int i = 0; i < 100 && !main.afterFirstLayout; i++)
			idle(10);
		return c;
	}

	/** Starts the search from the start-up screen and picks the n-th item of the list it offers. */
	static void search(int pick) {
		BA.handler.postDelayed(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick), 500);
		main.mostCurrent._btnstartapp.getObject().performClick();
		idle(1000);
	}

	/** Lets the main thread and the other threads run until the condition holds, for 5 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle(10);
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Pauses as a person does between touches, a little over a second, while the polling runs. */
	static void pause() throws InterruptedException {
		for (int i = 0; i < 120; i++) {
			idle(10);
			Thread.sleep(10);
		}
	}

	/** Starts and connects to the radio, whose frequency then shows. */
	static void connect(FT817 radio) throws Exception {
		start();
		search(0);
		waitFor(() -> main.mostCurrent._lbldigits.getText().equals(String.format("%.5f", radio.freq[radio.vfo] / 100000.0)));
	}

	/** Picks a band on the band panel. */
	static void band(String name) {
		main.mostCurrent._btnband.getObject().performClick();
		main.mostCurrent._pnlfreq.getObject().findViewWithTag("btn" + name).performClick();
	}

	/** Touches the view at x, y. */
	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		idle(0);
	}

	/** Types on the keypad. */
	static void type(String keys) {
		for (char k : keys.toCharArray())
			main.mostCurrent._pnlnumkeypad.getObject().findViewWithTag(k == '.' ? "btndot" : "btn" + k).performClick();
	}

	static void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
