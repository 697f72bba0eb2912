// Stand-in for the B4A runtime: raises events by calling the activity's static subs by name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA sharedProcessBA;
	public WeakReference<BA> activityBA;
	private HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean paused = true;

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		applicationContext = context.getApplicationContext();
		sharedProcessBA = processBA == null ? this : processBA.sharedProcessBA;
		if (processBA != null)
			htSubs = processBA.htSubs;
	}

	/** Every static sub "_name" of the class answers the event "name". */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Calls the sub on the main thread; from another thread the call is posted and null returned.
	 * While the activity is paused (also when a posted call comes to run) only the events allowed
	 * during a pause are raised.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, final String event, boolean throwErrorIfMissingSub,
			final Object... params) {
		if (sharedProcessBA.paused && !allowDuringPause)
			return null;
		final Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(() -> {
				if (allowDuringPause || !sharedProcessBA.paused)
					invoke(m, params);
			});
			return null;
		}
		return invoke(m, params);
	}

	private Object invoke(Method m, Object[] params) {
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.paused = value;
	}

	/**
	 * Empty here. In B4A the result is passed on to the callback that asked for it, so results
	 * from started activities are dropped in these tests.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Only logs here. B4A also keeps the exception so that LastException can return it.
	 */
	public void setLastException(Exception e) {
		android.util.Log.w("B4A", "caught", e);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o).trim());
	}

	/** Index of the first value equal to o (numbers by value, anything else by text), or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (o instanceof Number && values[i] instanceof Number) {
				if (((Number) o).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (String.valueOf(o).equals(String.valueOf(values[i])))
				return i;
		}
		return -1;
	}

	public static String TypeToString(Object o, boolean isObject) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			f.setAccessible(true);
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
