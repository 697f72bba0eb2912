/*
 * Runs the main screen's controls end to end, either connected to an in-range FT817 object or
 * offline through the second item of the device list. Launch.touch dispatches a MotionEvent and
 * lets the main looper run, and press is a down then an up at one point. Results are read from
 * main's static fields, its labels and the commands the radio collected. After Launch.band("40m")
 * the frequency is 713000 and a step is 50 units, which most numbers below start from.
 */
package ro.lanbelio.bt8x7;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import anywheresoftware.b4a.keywords.constants.Colors;
import ft817.FT817;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's existing controls, end to end. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	private FT817 radio;
	private main m;

	private void connect() throws Exception {
		radio = FT817.inRange(RuntimeEnvironment.getApplication());
		Launch.connect(radio);
		m = main.mostCurrent;
	}

	private ActivityController<main> offline() throws Exception {
		radio = FT817.inRange(RuntimeEnvironment.getApplication());
		ActivityController<main> c = Launch.start();
		Launch.search(1);
		m = main.mostCurrent;
		return c;
	}

	/**
	 * For example "0071290001" is 7.12900 MHz as eight digits then 01, and "0200000007" carries
	 * mode 02 before 07.
	 */
	private void radioGot(String command) throws Exception {
		Launch.waitFor(() -> radio.commands.contains(command));
	}

	private static void press(View v) {
		Launch.touch(v, ACTION_DOWN, 1, 1);
		Launch.touch(v, ACTION_UP, 1, 1);
	}

	@Test
	public void turningTheKnobTunesOneStepPer40Degrees() throws Exception {
		connect();
		Launch.band("40m");
		View knob = m._pnlknob.getObject();
		int w = m._pnlknob.getWidth();
		Launch.touch(knob, ACTION_DOWN, w, w / 2f);
		// a quarter turn up from the right edge: 90 degrees is two steps down
		Launch.touch(knob, ACTION_MOVE, w / 2f, 0);
		Launch.touch(knob, ACTION_UP, w / 2f, 0);
		// The turn is kept as -90. At 40 degrees a step, that makes two whole steps: 713000 - 2 ×
		// 50 = 712900.
		assertEquals(-90, main._dangle, 1);
		assertEquals("7.12900", m._lbldigits.getText());
		assertEquals("40m", m._lblband.getText());
		assertEquals("ALL", m._lblprefmode.getText());
		radioGot("0071290001");
	}

	@Test
	public void downStepsOnceOnPressRepeatsWhileHeldAndStaysInTheRadiosRanges() throws Exception {
		connect();
		Launch.band("40m");
		press(m._btndown.getObject());
		// One press, one step: 713000 - 50.
		assertEquals(712950, main._dfreq);
		Launch.touch(m._btndown.getObject(), ACTION_DOWN, 1, 1);
		Launch.idle(1000);
		Launch.touch(m._btndown.getObject(), ACTION_UP, 1, 1);
		long held = main._dfreq;
		// Holding for a second should give ten or more further steps, and a second after release
		// the frequency must not have moved.
		assertTrue(held <= 712950 - 10 * 50);
		Launch.idle(1000);
		assertEquals(held, main._dfreq);
		// 76 MHz is the bottom of the 2 m range: a step down stays there
		m._lbldigits.getObject().performClick();
		Launch.type("76");
		m._lbldigits.getObject().performClick();
		// A 50-unit step would give 7599950, which lies in the gap above 6600000, the part that
		// RulesTest sees raised to 7600000.
		press(m._btndown.getObject());
		assertEquals(7600000, main._dfreq);
	}

	@Test
	public void bandsKeepTheSettingsOfTheBandLeftAndSendTheBandChosen() throws Exception {
		connect();
		m._btnband.getObject().performClick();
		assertTrue(m._pnlfreq.getVisible());
		m._btn40m.getObject().performClick();
		assertFalse(m._pnlfreq.getVisible());
		assertEquals("40m", m._lblband.getText());
		// Choosing 40m sends 7.13 MHz and the mode command 0000000007. The step down then leaves
		// 712950 for 40m to keep.
		radioGot("0071300001");
		radioGot("0000000007");
		press(m._btndown.getObject());
		Launch.band("20m");
		// the 20 m settings left for 40 m come back
		assertEquals(1407400, main._dfreq);
		Launch.band("40m");
		assertEquals(712950, main._dfreq);
		m._btnband.getObject().performClick();
		// A long press on 10m picks CB instead: 27.225 MHz and mode 08, the code that ControlsTest
		// reads back as FM.
		m._btn10m.getObject().performLongClick();
		assertEquals("CB", m._lblband.getText());
		radioGot("0272250001");
		radioGot("0800000007");
	}

	@Test
	public void theWheelsSetTheModeAndTheStep() throws Exception {
		connect();
		View mode = m._wv_mode.getObject();
		// The wheel is taken to show three items, so one item is a third of its height. Dragging
		// one item up moves USB to CW and sends mode 02.
		int item = mode.getHeight() / 3;
		assertEquals("USB", m._wv_mode.ReadWheel());
		Launch.touch(mode, ACTION_DOWN, 5, 2 * item);
		Launch.touch(mode, ACTION_MOVE, 5, item);
		assertEquals("CW", main._smode);
		radioGot("0200000007");
		View step = m._wv_step.getObject();
		Launch.touch(step, ACTION_DOWN, 5, 2 * item);
		// Dragging two items up leaves 0.01K, so the wheel goes no further that way. One item down
		// then gives 0.1K, which is 10 units.
		Launch.touch(step, ACTION_MOVE, 5, 2 * item - 2 * item);
		assertEquals(m._wv_step.ReadWheel(), "0.01K");
		Launch.touch(step, ACTION_DOWN, 5, item);
		Launch.touch(step, ACTION_MOVE, 5, 2 * item);
		assertEquals("0.1K", m._wv_step.ReadWheel());
		assertEquals(10, main._tstep);
	}

	@Test
	public void theKeypadEditsTheSelectedField() throws Exception {
		offline();
		m._lbldigits.getObject().performClick();
		Launch.type("12.5");
		assertEquals("12.5", m._lbldigits.getText());
		// A click removes the last character, and a long click resets the field to 0.
		m._btnclr.getObject().performClick();
		assertEquals("12.", m._lbldigits.getText());
		m._btnclr.getObject().performLongClick();
		assertEquals("0", m._lbldigits.getText());
		// The 0 left in the field shows as 0.10000, which matches the 10000-unit floor RulesTest
		// finds below 0.1 MHz.
		m._btndot.getObject().performLongClick();
		assertFalse(m._pnlnumkeypad.getVisible());
		assertEquals("0.10000", m._lbldigits.getText());
	}

	@Test
	public void aVerticalSwipeChangesTheTextSize() throws Exception {
		offline();
		float size = main._fscaletextsize;
		View panel = m._pnlfontsize.getObject();
		// Moving up 10 pixels raises the scale by 1, and the digits' size in sp is then 1.5 times
		// the new scale.
		Launch.touch(panel, ACTION_DOWN, 5, 50);
		Launch.touch(panel, ACTION_MOVE, 5, 40);
		Launch.touch(panel, ACTION_UP, 5, 40);
		assertEquals(size + 1, main._fscaletextsize, 0);
		float sp = m._lbldigits.getObject().getTextSize() / m._lbldigits.getObject().getResources().getDisplayMetrics().scaledDensity;
		assertEquals((size + 1) * 1.5, sp, 0.01);
	}

	@Test
	public void theCodeButtonSwitchesTheCodeOffline() throws Exception {
		offline();
		// Offline the button cycles the label's colour, yellow then black. With FN on it reads
		// CT/DC and switches the label between DCS and CTCSS.
		m._btncode.getObject().performClick();
		assertEquals(Colors.Yellow, m._lblcode.getTextColor());
		m._btncode.getObject().performClick();
		assertEquals(Colors.Black, m._lblcode.getTextColor());
		m._btncode.getObject().performClick();
		m._btnfn.getObject().performClick();
		assertEquals("CT/DC", m._btncode.getText());
		m._btncode.getObject().performClick();
		assertEquals("DCS", m._lblcode.getText());
		m._btncode.getObject().performClick();
		assertEquals("CTCSS", m._lblcode.getText());
	}

	@Test
	public void settingsSurviveAPauseAndResume() throws Exception {
		ActivityController<main> c = offline();
		Launch.band("40m");
		c.pause();
		c.resume();
		// Lets the main looper run before the RX/TX panel, 7.13000 and the band label are checked.
		Launch.idle(100);
		assertTrue(main.mostCurrent._pnlrxtx.getVisible());
		assertEquals("7.13000", main.mostCurrent._lbldigits.getText());
		assertEquals("40m", main.mostCurrent._lblband.getText());
	}
}
