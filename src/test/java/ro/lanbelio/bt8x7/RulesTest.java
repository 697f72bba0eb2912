/*
 * Calls main's static rule subs directly on a started activity, with no radio connected: the
 * frequency range check, the band plan, keypad entry, the knob angle and the text-size swipe. Each
 * helper sets main's input fields, calls one sub and reads back the fields or labels it changes.
 */
package ro.lanbelio.bt8x7;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the main screen's controls rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private main m;

	@Before
	public void start() throws Exception {
		Launch.start();
		m = main.mostCurrent;
	}

	/**
	 * Gives back _dfreq after _checkfrequency. For example 9999, just under 0.1 MHz at 10 Hz a
	 * unit, is raised to 10000.
	 */
	private static long checked(long freq) throws Exception {
		main._dfreq = freq;
		main._checkfrequency();
		return main._dfreq;
	}

	@Test
	public void theFrequencyStaysInTheFt817Ranges() throws Exception {
		assertEquals(10000, checked(9999));
		assertEquals(1407400, checked(1407400));
		// each gap snaps its lower part down and its upper part up
		assertEquals(5600000, checked(6600000));
		assertEquals(7600000, checked(6600001));
		// This gap splits at 28000000: that value falls to 15400000, one unit more rises to
		// 42000000, and anything above 47000000 falls back to 47000000.
		assertEquals(15400000, checked(28000000));
		assertEquals(42000000, checked(28000001));
		assertEquals(47000000, checked(47000001));
		// only the FT-817 is clamped
		main._irxtxtype = main._ft857;
		assertEquals(6600000, checked(6600000));
	}

	/**
	 * Joins the band label and the preferred-mode label with a space, so an empty mode leaves a
	 * trailing space, as in "noHAM ".
	 */
	private String plan(long freq) throws Exception {
		main._dfreq = freq;
		main._setprefferedmode();
		return m._lblband.getText() + " " + m._lblprefmode.getText();
	}

	@Test
	public void theBandPlanGivesBandPreferredModeAndShift() throws Exception {
		assertEquals("20m CWD", plan(1407400));
		assertEquals("20m ALL", plan(1420000));
		assertEquals(0, main._lshift);
		assertEquals("CB FM", plan(2700000));
		assertEquals("2m FM", plan(14522500));
		// At 145.225 MHz the shift is 60000 units (600 kHz) with bit 24 set, 16837216 in all.
		assertEquals(60000 | 1 << 24, main._lshift);
		assertEquals("70cm RPT", plan(43300000));
		assertEquals("noHAM ", plan(600000));
		assertEquals("noHAM", main._sband);
		// the plan is that of IARU region 2 only
		main._iregion = main._iaru1;
		assertEquals("noHAM ", plan(1407400));
	}

	/**
	 * Keeps only the last key's result. In these cases "true" means the key was turned away and ""
	 * that it was taken.
	 */
	private String entered(String... keys) throws Exception {
		String result = "";
		for (String k : keys)
			result = main._enterdigit(k);
		return result;
	}

	@Test
	public void theKeypadKeepsItsLimits() throws Exception {
		main._iwriteto = main._freqmin;
		m._lblfreqmin.setText("0");
		// The minimum field takes nine characters, "1234567.9". A tenth key gives "true" and
		// leaves the text as it was.
		assertEquals("", entered("1", "2", "3", "4", "5", "6", "7", ".", "9"));
		assertEquals("true", entered("1"));
		assertEquals("1234567.9", m._lblfreqmin.getText());
		main._iwriteto = main._writetodigits;
		m._lbldigits.setText("0");
		// The first digit replaces the 0 and three digits fill the whole part, so "4" is refused.
		// A second dot is ignored, giving 123.5.
		assertEquals("true", entered("0", "1", "2", "3", "4"));
		assertEquals("123", m._lbldigits.getText());
		entered(".", ".", "5");
		assertEquals("123.5", m._lbldigits.getText());
		m._lbldigits.setText("7");
		entered("CLR");
		assertEquals("0", m._lbldigits.getText());
		entered(".", "5");
		assertEquals("0.5", m._lbldigits.getText());
		// nothing is typed while the radio is off
		main._bon = false;
		entered("9");
		assertEquals("0.5", m._lbldigits.getText());
	}

	@Test
	public void theKnobAngleCoversTheFourQuadrants() throws Exception {
		m._btnstartapp.getObject().performClick();
		// The panel is taken as square with its centre at (w/2, w/2). Angles grow counterclockwise
		// on screen, since y grows downward, so the top centre is 90 and the lower right 315.
		float w = m._pnlknob.getWidth();
		// fractions are cut, so a degree may be lost
		assertEquals(0, main._getangle(w, w / 2), 1);
		assertEquals(90, main._getangle(w / 2, 0), 1);
		assertEquals(180, main._getangle(0, w / 2), 1);
		assertEquals(270, main._getangle(w / 2, w), 1);
		assertEquals(315, main._getangle(w / 2 + w / 4, w / 2 + w / 4), 1);
	}

	@Test
	public void theTextSizeStaysWithin4And32() throws Exception {
		m._btnstartapp.getObject().performClick();
		// At 32 an upward move (action 0 at y 50, then action 2 at y 40) keeps 32, and at 4 a
		// downward move keeps 4.
		main._fscaletextsize = 32;
		main._pnlfontsize_touch(0, 5, 50);
		main._pnlfontsize_touch(2, 5, 40);
		assertEquals(32, main._fscaletextsize, 0);
		main._fscaletextsize = 4;
		main._pnlfontsize_touch(0, 5, 50);
		main._pnlfontsize_touch(2, 5, 60);
		assertEquals(4, main._fscaletextsize, 0);
	}
}
