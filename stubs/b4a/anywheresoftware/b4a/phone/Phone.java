// Stand-in for the B4A runtime: device facts and settings.
package anywheresoftware.b4a.phone;

import android.os.Build;
import android.provider.Settings;
import anywheresoftware.b4a.BA;

public class Phone {
	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** A system setting as text, "" when it is not set. */
	public static String GetSettings(String name) {
		String value = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
		if (value == null)
			value = Settings.Global.getString(BA.applicationContext.getContentResolver(), name);
		return value == null ? "" : value;
	}
}
