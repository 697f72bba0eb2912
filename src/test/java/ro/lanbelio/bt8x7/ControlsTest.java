/*
 * Drives the main screen against an in-range FT817 object. Before each test it connects: start,
 * pick the first device, then wait until the radio's frequency shows. Each test then works the
 * controls and waits until the radio's fields or its received command strings change. Frequencies
 * count 10 Hz units, so 713050 is 7.13050 MHz. A frequency command is the eight-digit value
 * followed by 01.
 */
package ro.lanbelio.bt8x7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import anywheresoftware.b4a.keywords.constants.Colors;
import ft817.FT817;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's controls, connected to the radio stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	private FT817 radio;
	private main m;

	@Before
	public void connect() throws Exception {
		radio = FT817.inRange(RuntimeEnvironment.getApplication());
		Launch.connect(radio);
		m = main.mostCurrent;
	}

	/** Waits until the radio receives the frequency (a poll in flight may still bring back the old one). */
	private void radioTunedTo(long freq) throws Exception {
		// For 713050 this looks for "0071305001". Commands from earlier in the test also match,
		// which is why the memory test clears the list before recalling.
		Launch.waitFor(() -> radio.commands.contains(String.format("%08d01", freq)));
	}

	/**
	 * Counts the frequency commands, those ending in 01, over a copy of the list so the count is
	 * taken on a snapshot while the polling goes on.
	 */
	private long frequenciesSent() {
		return new ArrayList<String>(radio.commands).stream().filter(c -> c.endsWith("01")).count();
	}

	@Test
	public void aSavedMemoryShowsItsNameAndIsRecalledWithItsModeAfterTuningAway() throws Exception {
		// A long press on M3 opens the text input. The text before the comma names the button, and
		// the rest is what the RDS label shows after a recall.
		Launch.band("40m");
		m._btnm3.getObject().performLongClick();
		assertTrue(m._txtinput.getVisible());
		m._txtinput.getObject().setText("Home,Local net");
		m._txtinput.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(m._txtinput.getVisible());
		assertEquals("Home", m._btnm3.getText());
		// One up step of 50 units from the 40m frequency 713000 gives 713050.
		Launch.touch(m._btnup.getObject(), MotionEvent.ACTION_DOWN, 1, 1);
		Launch.touch(m._btnup.getObject(), MotionEvent.ACTION_UP, 1, 1);
		radioTunedTo(713050);
		// Changing the mode on the radio, where 0x08 reads back as FM, gives the recall a mode to
		// restore.
		radio.mode[radio.vfo] = 0x08;
		Launch.waitFor(() -> main._smode.equals("FM"));
		// Cleared so that the earlier 713000 sent by the band change cannot satisfy the next wait.
		radio.commands.clear();
		m._btnm3.getObject().performClick();
		radioTunedTo(713000);
		Launch.waitFor(() -> radio.mode[radio.vfo] == 0x00);
		Launch.waitFor(() -> m._lbldigits.getText().equals("7.13000"));
		// Checked after a pause and again after the radio switches to CW, so the label must keep
		// the memory's text through later polls.
		Launch.pause();
		assertEquals("Local net", m._lblrds.getText());
		radio.mode[radio.vfo] = 0x02;
		Launch.waitFor(() -> main._smode.equals("CW"));
		Launch.pause();
		assertEquals("Local net", m._lblrds.getText());
	}

	@Test
	public void pttKeysAndUnkeysTheRadioAndShowsTheTxMeters() throws Exception {
		Launch.touch(m._btnptt.getObject(), MotionEvent.ACTION_DOWN, 1, 1);
		Launch.waitFor(() -> radio.ptt);
		assertTrue(m._lblpwrname.getVisible());
		Launch.waitFor(() -> m._lblpwr.getText().equals("4.0W"));
		Launch.touch(m._btnptt.getObject(), MotionEvent.ACTION_UP, 1, 1);
		Launch.waitFor(() -> !radio.ptt);
		assertFalse(m._lblpwrname.getVisible());
	}

	@Test
	public void holdingUpStepsTheFrequencyUpUntilReleased() throws Exception {
		Launch.band("40m");
		// Holding for a second should give ten or more 50-unit steps, at least 500 units (5 kHz).
		long start = main._dfreq;
		Launch.touch(m._btnup.getObject(), MotionEvent.ACTION_DOWN, 1, 1);
		Launch.idle(1000);
		Launch.touch(m._btnup.getObject(), MotionEvent.ACTION_UP, 1, 1);
		long held = main._dfreq;
		assertTrue(held - start >= 10 * 50);
		radioTunedTo(held);
		// The count must not grow in the second after release, so the repeat has stopped sending.
		long sent = frequenciesSent();
		Launch.idle(1000);
		assertEquals(sent, frequenciesSent());
	}

	@Test
	public void onAFirstRunUpTunesByTheStepTheWheelShows() throws Exception {
		// On a first run the 0.01K step is one 10 Hz unit, so one press takes the default 1407400
		// to 1407401.
		assertEquals("0.01K", m._wv_step.ReadWheel());
		Launch.touch(m._btnup.getObject(), MotionEvent.ACTION_DOWN, 1, 1);
		Launch.touch(m._btnup.getObject(), MotionEvent.ACTION_UP, 1, 1);
		radioTunedTo(1407401);
	}

	@Test
	public void powerOffAndOnReachTheRadio() throws Exception {
		m._btnonoff.getObject().performClick();
		Launch.waitFor(() -> !radio.on);
		assertFalse(main._bon);
		assertEquals(main._dkgry, main.mostCurrent._lbldigits.getTextColor());
		main.mostCurrent._btnonoff.getObject().performClick();
		Launch.waitFor(() -> radio.on);
		assertEquals(Colors.Green, main.mostCurrent._lbldigits.getTextColor());
	}

	@Test
	public void vfoTogglesTheRadiosVfoAndTheLabel() throws Exception {
		assertEquals("VFO A", m._lblvfo.getText());
		m._btnvfo.getObject().performClick();
		Launch.waitFor(() -> radio.vfo == 1);
		assertEquals("VFO B", m._lblvfo.getText());
		Launch.waitFor(() -> m._lbldigits.getText().equals("7.10000"));
	}

	@Test
	public void fnSwapsTheMemoryBankAndTheButtonWords() throws Exception {
		// FN shows the other memory bank, with M9 in the first slot, and the SPLIT and CT/DC
		// words. A second press brings back M1 and RPEAT.
		m._btnfn.getObject().performClick();
		assertEquals("M9", m._btnm1.getText());
		assertEquals("SPLIT", m._btnshift.getText());
		assertEquals("CT/DC", m._btncode.getText());
		m._btnfn.getObject().performClick();
		assertEquals("M1", m._btnm1.getText());
		assertEquals("RPEAT", m._btnshift.getText());
	}

	@Test
	public void shiftSetsTheRepeaterDirectionAndSplit() throws Exception {
		// Presses cycle minus, plus, then simplex, and each is confirmed by the radio's repeater
		// value before the label is checked.
		m._btnshift.getObject().performClick();
		Launch.waitFor(() -> radio.repeater == 0x09);
		assertTrue(m._lblshift.getText().startsWith("-"));
		Launch.pause();
		m._btnshift.getObject().performClick();
		Launch.waitFor(() -> radio.repeater == 0x49);
		assertTrue(m._lblshift.getText().startsWith("+"));
		Launch.pause();
		m._btnshift.getObject().performClick();
		Launch.waitFor(() -> radio.repeater == 0x89);
		assertEquals("SIMPLEX", m._lblshift.getText());
		m._btnfn.getObject().performClick();
		m._btnshift.getObject().performClick();
		Launch.waitFor(() -> radio.split);
		assertEquals("SPLIT ON", m._lblshift.getText());
	}

	@Test
	public void aCustomRangeTunesToItsMiddle() throws Exception {
		// The minimum field takes the first value typed. Tapping the maximum field selects it,
		// shown by its white background, so the next keys go there.
		m._btnband.getObject().performClick();
		m._btncustom.getObject().performClick();
		Launch.type("14.1");
		m._lblfreqmax.getObject().performClick();
		assertEquals(Colors.White, ((android.graphics.drawable.ColorDrawable) m._lblfreqmax.getObject().getBackground()).getColor());
		Launch.type("14.2");
		m._btnsetcustom.getObject().performClick();
		assertFalse(m._pnlcustom.getVisible());
		// The middle of 14.1 and 14.2 MHz is 14.15 MHz, which is 1415000 units.
		radioTunedTo(1415000);
	}

	@Test
	public void aTypedFrequencyIsSent() throws Exception {
		m._lbldigits.getObject().performClick();
		assertTrue(m._pnlnumkeypad.getVisible());
		Launch.type("7.0");
		Launch.pause();
		Launch.type("5");
		m._lbldigits.getObject().performClick();
		assertFalse(m._pnlnumkeypad.getVisible());
		radioTunedTo(705000);
		Launch.waitFor(() -> m._lbldigits.getText().equals("7.05000"));
	}
}
