// Stand-in for the B4A WheelView library: a wheel that shows a list of items, turns by a vertical
// drag, and raises <name>_tick when its item changes.
package derez.libs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class WheelView extends AbsObjectWrapper<WheelView.Wheel> {
	/** A wheel of the items, itemHeight high per item, three items shown. */
	public void Initialize(BA ba, List items, int itemHeight, String eventName) {
		setObject(new Wheel(ba, items, itemHeight, eventName.toLowerCase(BA.cul) + "_tick"));
	}

	public String ReadWheel() {
		return String.valueOf(getObject().items.Get(getObject().index));
	}

	/** Turns to the item at this position, the last one for a larger position; raises no event. */
	public void SetToValue(int position) {
		getObject().setIndex(position);
	}

	public static class Wheel extends View {
		final List items;
		int index;
		private final BA ba;
		private final int itemHeight;
		private final String event;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Drawable inner;
		private float lastY;

		Wheel(BA ba, List items, int itemHeight, String event) {
			super(ba.context);
			this.ba = ba;
			this.items = items;
			this.itemHeight = Math.max(1, itemHeight);
			this.event = event;
			setBackground(drawable(ba.context, "outerscroll"));
			inner = drawable(ba.context, "innerscroll");
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.CENTER);
		}

		private static Drawable drawable(Context c, String name) {
			return c.getResources().getDrawable(c.getResources().getIdentifier(name, "drawable", c.getPackageName()), null);
		}

		void setIndex(int position) {
			index = Math.max(0, Math.min(items.getSize() - 1, position));
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int centre = getHeight() / 2;
			inner.setBounds(0, centre - itemHeight / 2, getWidth(), centre + itemHeight / 2);
			inner.draw(canvas);
			paint.setTextSize(itemHeight * 0.6f);
			for (int i = Math.max(0, index - 2); i <= Math.min(items.getSize() - 1, index + 2); i++)
				canvas.drawText(String.valueOf(items.Get(i)), getWidth() / 2f, centre + (i - index) * itemHeight + itemHeight * 0.2f, paint);
		}

		/** Dragging up by one item height turns to the next item. */
		@Override
		public boolean onTouchEvent(MotionEvent e) {
			if (e.getAction() == MotionEvent.ACTION_DOWN)
				lastY = e.getY();
			else if (e.getAction() == MotionEvent.ACTION_MOVE) {
				int steps = (int) ((lastY - e.getY()) / itemHeight);
				if (steps != 0) {
					lastY -= steps * itemHeight;
					int old = index;
					setIndex(index + steps);
					if (index != old)
						ba.raiseEvent(getTag(), event);
				}
			}
			return true;
		}
	}
}
