/*
 * Follows the Bluetooth link to an in-range FT817 object. Launch.search(0) picks the radio from
 * the device list, and Launch.search(1) picks the second item, which the offline test shows leads
 * to offline mode. The connected tests check what the polling brings back from the radio's freq,
 * mode and smeter fields, and that closing the activity drops the link.
 */
package ro.lanbelio.bt8x7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import ft817.FT817;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LinkTest {
	private FT817 radio;

	@Before
	public void start() throws Exception {
		radio = FT817.inRange(RuntimeEnvironment.getApplication());
	}

	private static String digits() {
		return main.mostCurrent._lbldigits.getText();
	}

	@Test
	public void connectsToThePickedRadioAndShowsItsFrequencyBandAndMode() throws Exception {
		// Set before the first poll, so the first reading is 21.07 MHz in CW (mode 0x02), in the
		// 15m band.
		radio.freq[0] = 2107000;
		radio.mode[0] = 0x02;
		ActivityController<main> c = Launch.start();
		Launch.search(0);
		assertEquals("Select Bluetooth device", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The dialog title is there as soon as search returns, but the frequency arrives later
		// over the link, hence the wait.
		Launch.waitFor(() -> digits().equals("21.07000"));
		assertTrue(main._isconnected);
		assertEquals(FT817.MAC, main._btmac);
		assertEquals("15m", main.mostCurrent._lblband.getText());
		assertEquals("CW", main.mostCurrent._wv_mode.ReadWheel());
		assertTrue(main.mostCurrent._pnlrxtx.getVisible());
		// closing the app ends the stream and the link
		c.get().finish();
		c.pause();
		assertFalse(main._isconnected);
		assertFalse(main._astream.IsInitialized());
	}

	@Test
	public void offlineModeShowsTheOfflineImageAndMakesTheDataFolder() throws Exception {
		Launch.start();
		Launch.search(1);
		BitmapDrawable icon = (BitmapDrawable) main.mostCurrent._imgbt.getObject().getDrawable();
		assertSame(main._bmpoffline.getObject(), icon.getBitmap());
		assertTrue(main._bofflinemode);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "bt8x7").isDirectory());
		// Offline mode sends the radio no command at all.
		assertTrue(radio.commands.isEmpty());
	}

	@Test
	public void aFrequencyChangedOnTheRadioShowsUpThroughThePolling() throws Exception {
		Launch.start();
		Launch.search(0);
		// 14.07400 is the radio's starting frequency. A later change to freq[0] is picked up by
		// the next poll, which also updates the band.
		Launch.waitFor(() -> digits().equals("14.07400"));
		radio.freq[0] = 710000;
		Launch.waitFor(() -> digits().equals("7.10000"));
		assertEquals("40m", main.mostCurrent._lblband.getText());
	}

	@Test
	public void theSMeterShowsTheRadiosReading() throws Exception {
		Launch.start();
		// Set before the search so that the first reading already shows 12, read as 9+30dB with
		// the bar at 80.
		radio.smeter = 12;
		Launch.search(0);
		Launch.waitFor(() -> main.mostCurrent._lblsswr.getText().equals("9+30dB"));
		assertEquals(80, main.mostCurrent._pgbswr.getObject().getProgress());
		radio.smeter = 7;
		Launch.waitFor(() -> main.mostCurrent._lblsswr.getText().equals("S7"));
	}
}
