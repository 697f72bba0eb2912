package ro.lanbelio.bt8x7;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;
import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts main as Android does, on a device with Bluetooth on, as a new process. */
class Launch {
	static ActivityController<main> start() throws Exception {
		main.isFirst = true;
		main.afterFirstLayout = false;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		BluetoothAdapter.getDefaultAdapter().enable();
		Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "bluetooth_on", 1);
		ActivityController<main> c = Robolectric.buildActivity(main.class).create().start().resume().visible();
		for (int i = 0; i < 100 && !main.afterFirstLayout; i++)
			idle(10);
		return c;
	}

	static void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
