/*
 * Checks the start-up screen and the settings file bt8x7.cfg in the app's files directory. One
 * test writes the file first and finds its values in the start-up info. The other starts without
 * it, so a default file is made, then sets fields, destroys the activity and starts again to read
 * them back. Both rely on Robolectric's 320 × 470 screen and on each test starting with an empty
 * files directory.
 */
package ro.lanbelio.bt8x7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	private static File cfg() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "bt8x7.cfg");
	}

	@Test
	public void launchShowsTheStartupScreen() throws Exception {
		// Key=value lines with the MAC's colons escaped by backslashes. The info text must show
		// the MAC unescaped and font size 9 from the file.
		Files.writeString(cfg().toPath(), "sBTDeviceName=FT-817\nbtMAC=00\\:11\\:22\\:33\\:44\\:55\nfScaleTextSize=9\n");
		Launch.start();
		main m = main.mostCurrent;
		assertTrue(m._pnlstartup.getVisible());
		assertFalse(m._pnlrxtx.getVisible());
		assertTrue(m._lblappname.getText().startsWith("Yaesu FT8x7 Bluetooth CAT for Android v0.2"));
		String info = m._lblinfo.getText();
		assertTrue(info, info.contains("Model: robolectric\nSDK: 35\nWidth [px]: 320\nHeight [px]: 470\n"));
		assertTrue(info, info.contains("Font size: 9\n"));
		assertTrue(info, info.endsWith("Bluetooth:\nName: FT-817\nMAC: 00:11:22:33:44:55"));
		assertEquals("Start", m._btnstartapp.getText());
	}

	@Test
	public void firstRunMakesAConfigAndPausedSettingsComeBack() throws Exception {
		assertFalse(cfg().exists());
		ActivityController<main> c = Launch.start();
		assertEquals("CFG file not available, creating default one", ShadowToast.getTextOfLatestToast());
		assertTrue(cfg().exists());
		// the first run picks a text size for this unknown 320 x 470 screen
		assertEquals(6f, main._fscaletextsize, 0);
		// Set straight on main's fields. Pause, stop and destroy must write them out for the next
		// start to read.
		main._dfreq = 1407400;
		main._smode = "USB";
		main._tstep = 250;
		main._bfn = true;
		main._fscaletextsize = 12;
		c.pause().stop().destroy();
		Launch.start();
		assertEquals(1407400, main._dfreq);
		assertEquals("USB", main._smode);
		assertEquals(250, main._tstep);
		assertEquals(12f, main._fscaletextsize, 0);
		assertTrue(main.mostCurrent._lblinfo.getText().contains("Font size: 12\n"));
		// activity_resume clears FN after reading it back
		assertFalse(main._bfn);
	}
}
