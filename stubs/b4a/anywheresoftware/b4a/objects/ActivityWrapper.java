// Stand-in for the B4A runtime: the activity, and the loader of its layouts.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import java.lang.reflect.Field;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN, ACTION_MOVE = MotionEvent.ACTION_MOVE,
			ACTION_UP = MotionEvent.ACTION_UP;
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public int getWidth() {
		return getObject().getWidth();
	}

	public int getHeight() {
		return getObject().getHeight();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void Finish() {
		ba.activity.finish();
	}

	/**
	 * Builds the screen anew from res/layout/<name>.xml: each view tagged with a name is bound to the
	 * activity's field _name and raises the events that have a sub.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		getObject().removeAllViews();
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		ba.activity.getLayoutInflater().inflate(id, getObject(), true);
		bind(getObject(), ba);
	}

	private void bind(ViewGroup group, BA ba) throws Exception {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v.getTag() != null) {
				String tag = v.getTag().toString();
				Field f = ba.activity.getClass().getDeclaredField("_" + tag);
				AbsObjectWrapper<?> w = (AbsObjectWrapper<?>) f.get(ba.activity);
				if (w == null) {
					w = (AbsObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance();
					f.set(ba.activity, w);
				}
				w.setObject(v);
				wire(v, tag.toLowerCase(BA.cul), ba);
			}
			if (v instanceof ViewGroup)
				bind((ViewGroup) v, ba);
		}
	}

	private static void wire(View v, final String tag, final BA ba) {
		if (ba.subExists(tag + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(x, tag + "_click"));
		if (ba.subExists(tag + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(x, tag + "_longclick");
				return true;
			});
		if (v instanceof Button && (ba.subExists(tag + "_down") || ba.subExists(tag + "_up")))
			v.setOnTouchListener((x, e) -> {
				if (e.getAction() == MotionEvent.ACTION_DOWN)
					ba.raiseEvent(x, tag + "_down");
				else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
					ba.raiseEvent(x, tag + "_up");
				return false;
			});
		else if (v instanceof BALayout && ba.subExists(tag + "_touch"))
			v.setOnTouchListener((x, e) -> {
				ba.raiseEvent(x, tag + "_touch", e.getAction(), e.getX(), e.getY());
				return true;
			});
	}
}
