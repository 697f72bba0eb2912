package ro.lanbelio.bt8x7;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ft817.FT817;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start under Robolectric: prints what the start-up screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// the radio stand-in is in range
		FT817.inRange(RuntimeEnvironment.getApplication());
		Launch.start();
		print(main.mostCurrent._pnlstartup.getObject());
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView)
			System.out.println(((TextView) v).getText());
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
