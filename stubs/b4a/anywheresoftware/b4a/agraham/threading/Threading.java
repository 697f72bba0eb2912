// Stand-in for the B4A runtime: runs a sub on a thread of its own.
package anywheresoftware.b4a.agraham.threading;

import android.util.Log;
import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class Threading {
	private String name;
	private volatile Thread thread;

	public void Initialise(BA ba, String eventName) {
		name = eventName;
	}

	/** Runs the static sub _<sub> of the class (or of the object's class) with the arguments. */
	public boolean Start(Object owner, String sub, final Object[] args) throws Exception {
		Class<?> cls = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		final Method m = findSub(cls, "_" + sub.toLowerCase(BA.cul));
		thread = new Thread(() -> {
			try {
				m.invoke(null, args);
			} catch (InvocationTargetException e) {
				if (!(e.getCause() instanceof InterruptedException))
					Log.e("B4A", name + ": " + sub, e.getCause());
			} catch (IllegalAccessException e) {
				Log.e("B4A", name + ": " + sub, e);
			}
		}, name);
		thread.setDaemon(true);
		thread.start();
		return true;
	}

	private static Method findSub(Class<?> cls, String name) throws NoSuchMethodException {
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().equals(name))
				return m;
		throw new NoSuchMethodException(name);
	}

	public boolean getRunning() {
		Thread t = thread;
		return t != null && t.isAlive();
	}

	/** Waits at most the given milliseconds for the thread to end. */
	public void Join(int milliseconds) throws InterruptedException {
		Thread t = thread;
		if (t != null && t != Thread.currentThread())
			t.join(milliseconds);
	}

	public void Interrupt() {
		Thread t = thread;
		if (t != null)
			t.interrupt();
	}

	/** A semaphore that starts locked; Unlock frees it for one waiter. */
	public static class SemaphoreWrapper {
		private final Semaphore semaphore = new Semaphore(0);

		public boolean WaitFor(int milliseconds) throws InterruptedException {
			return semaphore.tryAcquire(milliseconds, TimeUnit.MILLISECONDS);
		}

		public synchronized void Unlock() {
			if (semaphore.availablePermits() == 0)
				semaphore.release();
		}
	}
}
