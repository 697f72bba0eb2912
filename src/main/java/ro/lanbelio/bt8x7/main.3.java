package ro.lanbelio.bt8x7;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

/**
 * Activity for the startup and main RX/TX screens; its state is kept in static fields, so every
 * instance of the activity shares it.
 */
public class main extends Activity implements B4AActivity {
    /**
     * Points to the running instance; _arrangeviews reaches every view through it, so it must be
     * set before any layout call.
     */
    public static main mostCurrent;
    public static String _sprogname = "";
    public static String _sprogversion = "";
    /**
     * Holds "true" for landscape; every other value, empty included, means portrait in
     * _arrangeviews.
     */
    public static String _blandscape = "";
    public static String _btmac = "";
    public static String _sbtdevicename = "";
    public static CanvasWrapper.BitmapWrapper _bmpft8x7 = null;
    public static CanvasWrapper.BitmapWrapper _bmpknobkg = null;
    public static CanvasWrapper.BitmapWrapper _bmpknob = null;
    public static LayoutValues _lv = null;
    public static float _fscaletextsize = 0.0F;
    public static boolean _bofflinemode = false;
    public static CanvasWrapper.BitmapWrapper _bmpbt = null;
    public static CanvasWrapper.BitmapWrapper _bmpoffline = null;
    public static CanvasWrapper.BitmapWrapper _bmpconnerror = null;
    public static CanvasWrapper.BitmapWrapper _bmponoff = null;
    public static CanvasWrapper.RectWrapper _rectknob = null;
    public static boolean _bon = false;
    /**
     * Compared with the value passed to _arrangeviews; this one is checked before _status_main.
     */
    public static short _status_startup = 0;
    public static short _status_main = 0;
    public static boolean _blocked = false;
    public static boolean _isconnected = false;
    public static String _sband = "";
    public static int _dkgry = 0;
    public static int _orange = 0;
    /**
     * Passed to _setvfo each time the main screen is arranged.
     */
    public static short _ivfo = 0;
    public static boolean _bisfirsttime = false;
    public static Phone _ph = null;

    // Loads the "main" layout and positions the views for the startup screen or the main (RX/TX) screen
    public static String _arrangeviews(short _istatus) throws Exception {
        // Both lists are initialized and filled only in the main branch; in the startup branch
        // they stay empty and unused.
        List modeList = new List();
        List stepList = new List();
        // The view fields used below come from this layout, so it has to load before any
        // SetLayout, setText or setBitmap call in either branch.
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        mostCurrent._pnlstartup.SetLayout(0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._pnlrxtx.SetLayout(0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        // _status_startup is tested first, so if it holds the same value as _status_main the main
        // branch is never reached; a value matching neither leaves both screens unarranged and
        // only the font size is applied.
        if (_istatus == _status_startup) {
            mostCurrent._imgbt8x7.setBitmap(_bmpft8x7.getObject());
            mostCurrent._imgbt8x7.setGravity(Gravity.FILL);
            // _blandscape is a string compared with "true"; any other value, including an empty
            // string, selects the portrait layout.
            if (_blandscape.equals(String.valueOf(true))) {
                // This width is provisional and gets replaced to keep the picture's shape: a
                // height of 592 px gives a width of 849 px, and a height of 300 px gives 300 * 849
                // / 592 = 430.2, truncated to 430.
                mostCurrent._imgbt8x7.SetLayout(Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(20.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(50.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(60.0F, mostCurrent.activityBA));
                // Keep the picture's 849x592 aspect ratio
                mostCurrent._imgbt8x7.setWidth((int) (mostCurrent._imgbt8x7.getHeight() * 849 / 592.0));
                // A width and height of -2 is Android's WRAP_CONTENT, so the label sizes itself to
                // its text.
                mostCurrent._lblappname.SetLayout(Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(2.0F, mostCurrent.activityBA), -2, -2);
                mostCurrent._lblinfo.SetLayout(Common.PerXToCurrent(65.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(25.0F, mostCurrent.activityBA), -2, -2);
                mostCurrent._btnstartapp.SetLayout(Common.PerXToCurrent(75.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
                mostCurrent._btnstartapp.SetLayout(Common.PerXToCurrent(75.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
                _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._btnstartapp.getObject()));
            } else {
                // This height is provisional and gets replaced: a width of 800 px gives 800 * 592
                // / 849 = 557.8, truncated to 557 px.
                mostCurrent._imgbt8x7.SetLayout(Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                // Keep the picture's 849x592 aspect ratio
                mostCurrent._imgbt8x7.setHeight((int) (mostCurrent._imgbt8x7.getWidth() * 592 / 849.0));
                mostCurrent._lblappname.SetLayout(Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(2.0F, mostCurrent.activityBA), -2, -2);
                mostCurrent._lblinfo.SetLayout(Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(50.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(90.0F, mostCurrent.activityBA), -2);
                mostCurrent._btnstartapp.SetLayout(Common.PerXToCurrent(35.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(87.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            }
            mostCurrent._lblappname.setText(_sprogname + _sprogversion + "\n \u00a9 Sample Author (N0CALL) - 2012");
            // The first setText replaces the old text, so calling _arrangeviews again does not
            // pile up repeated device info; the lines below only append.
            mostCurrent._lblinfo.setText("Device info:\n");
            mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Manufacturer: " + Phone.getManufacturer()
                    + "\n");
            mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Model: " + Phone.getModel() + "\n");
            mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "SDK: "
                    + BA.NumberToString(Phone.getSdkVersion()) + "\n");
            mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Width [px]: " + BA.NumberToString(_lv.Width)
                    + "\n");
            mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Height [px]: "
                    + BA.NumberToString(_lv.Height) + "\n");
            mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Scale: " + BA.NumberToString(_lv.Scale)
                    + "\n");
            mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Font size: "
                    + BA.NumberToString(_fscaletextsize) + "\n\n");
            mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Bluetooth:\n");
            // Only a setting equal to "0" counts as disabled; any other returned value shows the
            // Bluetooth name and MAC.
            if (Phone.GetSettings("bluetooth_on").equals(BA.NumberToString(0))) {
                mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Bluetooth disabled\n");
            } else {
                mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Name: " + _sbtdevicename + "\n");
                // This is the last line of the info text, so it carries no trailing newline.
                mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "MAC: " + _btmac);
            }
        } else if (_istatus == _status_main) {
            // Tuning steps for the step wheel
            stepList.Initialize();
            stepList.Add("25K");
            stepList.Add("12.5K");
            stepList.Add("6.25K");
            stepList.Add("5K");
            stepList.Add("2.5K");
            stepList.Add("1K");
            stepList.Add("0.5K");
            stepList.Add("0.1K");
            stepList.Add("0.01K");
            // Operating modes for the mode wheel
            modeList.Initialize();
            modeList.Add("LSB");
            modeList.Add("USB");
            modeList.Add("CW");
            modeList.Add("CWR");
            modeList.Add("AM");
            modeList.Add("WFM");
            modeList.Add("FM");
            modeList.Add("DIG");
            modeList.Add("PKT");
            // Only one of the two full-screen panels is visible on the main screen.
            mostCurrent._pnlrxtx.setVisible(true);
            mostCurrent._pnlstartup.setVisible(false);
            mostCurrent._imgbtnonoff.setBitmap(_bmponoff.getObject());
            mostCurrent._imgbtnonoff.setGravity(Gravity.FILL);
            // Powered on shows the display in bright colours; off greys out every display label.
            if (_bon) {
                mostCurrent._lbldigits.setTextColor(Colors.Green);
                mostCurrent._lblband.setTextColor(Colors.Green);
                if (_blocked || !_bon) {
                    _blocked = _blocked;
                }
                mostCurrent._lblmhz.setTextColor(Colors.Green);
                mostCurrent._lblprefmode.setTextColor(_orange);
                mostCurrent._lblvfo.setTextColor(Colors.Yellow);
            } else {
                mostCurrent._lbldigits.setTextColor(_dkgry);
                mostCurrent._lblband.setTextColor(_dkgry);
                mostCurrent._lblmhz.setTextColor(_dkgry);
                mostCurrent._lblprefmode.setTextColor(_dkgry);
                mostCurrent._lblvfo.setTextColor(_dkgry);
                mostCurrent._lblpmax.setTextColor(_dkgry);
            }
            if (_blandscape.equals(String.valueOf(true))) {
                // In landscape the icon side comes from screen height, in portrait from width; the
                // band and maximum-power labels reuse it as their height.
                int iconSize = Common.PerYToCurrent(6.0F, mostCurrent.activityBA);
                Common.PerXToCurrent(8.0F, mostCurrent.activityBA);
                mostCurrent._imgbt.SetLayout(0, 0, iconSize, iconSize);
                // Width and height both use a percentage of screen height, so the knob panel stays
                // square whatever the screen proportions.
                mostCurrent._pnlknob.SetLayout(Common.PerXToCurrent(58.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(48.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(40.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(40.0F, mostCurrent.activityBA));
                // The knob panel is square, so passing its height before its width still gives the
                // background panel the same size and position as the knob.
                mostCurrent._pnlknobkg.SetLayout(mostCurrent._pnlknob.getLeft(), mostCurrent._pnlknob.getTop(),
                        mostCurrent._pnlknob.getHeight(), mostCurrent._pnlknob.getWidth());
                // After this call _bmpknob holds the copy resized to the knob panel, not the
                // bitmap it held before, and _rectknob below takes its size from that copy.
                _bmpknob.Initialize3(_resizebm(_bmpknob, mostCurrent._pnlknob.getWidth(),
                        mostCurrent._pnlknob.getHeight(), true).getObject());
                mostCurrent._pnlknobkg.SetBackgroundImage(_bmpknobkg.getObject());
                // The canvas is set up after the knob panel has its final size and the bitmap has
                // been resized, so what it draws matches the panel.
                mostCurrent._cvsknob.Initialize(mostCurrent._pnlknob.getObject());
                // The same rectangle serves as source and destination, so the whole bitmap is
                // drawn 1:1 from the panel's top-left corner.
                _rectknob.Initialize(0, 0, _bmpknob.getWidth(), _bmpknob.getHeight());
                // Clearing to transparent first lets the background image on _pnlknobkg show
                // around the knob drawing.
                mostCurrent._cvsknob.DrawColor(Colors.Transparent);
                mostCurrent._cvsknob.DrawBitmap(_bmpknob.getObject(), _rectknob.getObject(), _rectknob.getObject());
                mostCurrent._pnlknobkg.Invalidate();
                // The label is placed relative to the knob panel, so moving the knob moves the
                // label with it.
                mostCurrent._lblsqlptt.SetLayout(mostCurrent._pnlknob.getLeft()
                        + Common.PerYToCurrent(16.5F, mostCurrent.activityBA),
                        mostCurrent._pnlknob.getTop() - Common.PerYToCurrent(4.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(4.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
                mostCurrent._lblsqlptt.setColor(Colors.Yellow);
                // The right column starts at 87% of the width and the font-size panel takes the
                // rest: on a 1000 px wide screen that is left 870 and width 130.
                int rightColumnLeft = Common.PerXToCurrent(87.0F, mostCurrent.activityBA);
                mostCurrent._pnlfontsize.SetLayout(rightColumnLeft, 0,
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - rightColumnLeft,
                        Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
                // _lbldigits and _txtinput share one rectangle so the hidden input box covers the
                // digits exactly when it is shown; keep both layouts in step.
                mostCurrent._lbldigits.SetLayout(Common.PerXToCurrent(9.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(74.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
                mostCurrent._txtinput.SetLayout(Common.PerXToCurrent(9.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(74.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
                mostCurrent._txtinput.setVisible(false);
                // Each label below starts where the previous one ends, so _lblmhz, _lblband and
                // _lblpmax must be laid out in this order.
                mostCurrent._lblmhz.SetLayout(rightColumnLeft, 0, Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
                mostCurrent._lblband.SetLayout(rightColumnLeft,
                        mostCurrent._lblmhz.getTop() + mostCurrent._lblmhz.getHeight(),
                        Common.PerXToCurrent(12.0F, mostCurrent.activityBA), iconSize);
                mostCurrent._lblpmax.SetLayout(rightColumnLeft,
                        mostCurrent._lblband.getTop() + mostCurrent._lblband.getHeight(),
                        Common.PerXToCurrent(12.0F, mostCurrent.activityBA), iconSize);
                // _lblprefmode sits under the connection icon and _lblvfo under _lblprefmode, so
                // the icon must be laid out first.
                mostCurrent._lblprefmode.SetLayout(0, mostCurrent._imgbt.getHeight(),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
                mostCurrent._lblvfo.SetLayout(0,
                        mostCurrent._lblprefmode.getTop() + mostCurrent._lblprefmode.getHeight(),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
                // Alpha 0 makes the VFO label background fully transparent in landscape; portrait
                // uses alpha 100, a see-through grey.
                mostCurrent._lblvfo.setColor(Colors.ARGB(0, 169, 169, 169));
                mostCurrent._lblvfo.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
                // Meter rows: name label, progress bar and value label
                int swrTop = Common.PerYToCurrent(41.0F, mostCurrent.activityBA);
                int meterRowHeight = Common.PerYToCurrent(3.0F, mostCurrent.activityBA);
                int meterWidth = Common.PerXToCurrent(30.0F, mostCurrent.activityBA);
                // The name label is two rows high, the bar sits in the third row, and the value
                // label covers the right half of the name label. With a meter width of 300 px the
                // value label starts at 150 and is 150 wide.
                mostCurrent._lblsswrname.SetLayout(0, swrTop, meterWidth, meterRowHeight * 2);
                mostCurrent._pgbswr.SetLayout(0, meterRowHeight * 2 + swrTop, meterWidth, meterRowHeight);
                mostCurrent._lblsswr.SetLayout((int) (meterWidth - meterWidth / 2.0), swrTop,
                        (int) (meterWidth / 2.0), meterRowHeight * 2);
                int pwrTop = Common.PerYToCurrent(50.0F, mostCurrent.activityBA);
                mostCurrent._lblpwrname.SetLayout(0, pwrTop, meterWidth, meterRowHeight * 2);
                mostCurrent._pgbpwr.SetLayout(0, meterRowHeight * 2 + pwrTop, meterWidth, meterRowHeight);
                mostCurrent._lblpwr.SetLayout((int) (meterWidth - meterWidth / 2.0), pwrTop,
                        (int) (meterWidth / 2.0), meterRowHeight * 2);
                int alcTop = Common.PerYToCurrent(59.0F, mostCurrent.activityBA);
                mostCurrent._lblalcname.SetLayout(0, alcTop, meterWidth, meterRowHeight * 2);
                mostCurrent._pgbalc.SetLayout(0, meterRowHeight * 2 + alcTop, meterWidth, meterRowHeight);
                mostCurrent._lblalc.SetLayout((int) (meterWidth - meterWidth / 2.0), alcTop,
                        (int) (meterWidth / 2.0), meterRowHeight * 2);
                int modTop = Common.PerYToCurrent(68.0F, mostCurrent.activityBA);
                mostCurrent._lblmodname.SetLayout(0, modTop, meterWidth, meterRowHeight * 2);
                mostCurrent._pgbmod.SetLayout(0, meterRowHeight * 2 + modTop, meterWidth, meterRowHeight);
                mostCurrent._lblmod.SetLayout((int) (meterWidth - meterWidth / 2.0), modTop,
                        (int) (meterWidth / 2.0), meterRowHeight * 2);
                // The RDS label overlaps the power, ALC and modulation rows, which are hidden
                // right after this.
                mostCurrent._lblrds.SetLayout(0, Common.PerYToCurrent(55.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(50.0F, mostCurrent.activityBA));
                // Only the SWR meter row stays visible after arranging.
                mostCurrent._lblpwrname.setVisible(false);
                mostCurrent._lblpwr.setVisible(false);
                mostCurrent._lblalcname.setVisible(false);
                mostCurrent._lblalc.setVisible(false);
                mostCurrent._lblmodname.setVisible(false);
                mostCurrent._lblmod.setVisible(false);
                mostCurrent._pgbpwr.setVisible(false);
                mostCurrent._pgbalc.setVisible(false);
                mostCurrent._pgbmod.setVisible(false);
                // Memory buttons in a single row
                int memTop = Common.PerYToCurrent(31.0F, mostCurrent.activityBA);
                Common.PerXToCurrent(0.5F, mostCurrent.activityBA);
                int memWidth = Common.PerXToCurrent(12.1F, mostCurrent.activityBA);
                int memHeight = Common.PerYToCurrent(8.0F, mostCurrent.activityBA);
                // The step from one memory button to the next is the button width plus a 0.5% gap.
                int memStep = Common.PerXToCurrent(0.5F, mostCurrent.activityBA) + memWidth;
                mostCurrent._btnm1.SetLayout(0, memTop, memWidth, memHeight);
                // Each memory button's left edge is read from the button placed just before it, so
                // m1 to m8 must be laid out in this order.
                mostCurrent._btnm2.SetLayout(mostCurrent._btnm1.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm3.SetLayout(mostCurrent._btnm2.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm4.SetLayout(mostCurrent._btnm3.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm5.SetLayout(mostCurrent._btnm4.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm6.SetLayout(mostCurrent._btnm5.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm7.SetLayout(mostCurrent._btnm6.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm8.SetLayout(memStep + mostCurrent._btnm7.getLeft(), memTop, memWidth, memHeight);
                // Bottom row of function buttons
                int bottomRowTop = Common.PerYToCurrent(90.0F, mostCurrent.activityBA);
                int bottomRowLeft = Common.PerXToCurrent(32.0F, mostCurrent.activityBA);
                int rowSpacing = memHeight + Common.PerYToCurrent(2.0F, mostCurrent.activityBA);
                int buttonWidth = Common.PerXToCurrent(10.0F, mostCurrent.activityBA);
                int buttonHeight = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
                // The shift and code labels sit 9% above the bottom row, at two thirds of a
                // button's height: a 60 px button gives a 40 px label.
                mostCurrent._lblshift.SetLayout(bottomRowLeft,
                        bottomRowTop - Common.PerYToCurrent(9.0F, mostCurrent.activityBA), buttonWidth,
                        (int) (buttonHeight * 2 / 3.0));
                mostCurrent._lblcode.SetLayout(
                        bottomRowLeft + buttonWidth + Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                        bottomRowTop - Common.PerYToCurrent(9.0F, mostCurrent.activityBA), buttonWidth,
                        (int) (buttonHeight * 2 / 3.0));
                // Button n in the bottom row starts at bottomRowLeft + n button widths + 2n% of
                // the screen height, for n from 0 to 4.
                mostCurrent._btnshift.SetLayout(bottomRowLeft, bottomRowTop, buttonWidth, buttonHeight);
                mostCurrent._btncode.SetLayout(
                        bottomRowLeft + buttonWidth + Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                        bottomRowTop, buttonWidth, buttonHeight);
                mostCurrent._btnvfo.SetLayout(
                        buttonWidth * 2 + bottomRowLeft + Common.PerYToCurrent(4.0F, mostCurrent.activityBA),
                        bottomRowTop, buttonWidth, buttonHeight);
                mostCurrent._btnspare1.SetLayout(
                        buttonWidth * 3 + bottomRowLeft + Common.PerYToCurrent(6.0F, mostCurrent.activityBA),
                        bottomRowTop, buttonWidth, buttonHeight);
                mostCurrent._btnfn.SetLayout(
                        bottomRowLeft + buttonWidth * 4 + Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                        bottomRowTop, buttonWidth, buttonHeight);
                // Both sides use a percentage of screen width, so the down and up buttons are
                // square.
                mostCurrent._btndown.SetLayout(Common.PerXToCurrent(54.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(44.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(6.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(6.0F, mostCurrent.activityBA));
                mostCurrent._btnup.SetLayout(Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(44.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(6.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(6.0F, mostCurrent.activityBA));
                // Right column: on/off, band, spare and PTT buttons
                int rightButtonsTop = Common.PerYToCurrent(44.0F, mostCurrent.activityBA);
                int rightButtonsLeft = Common.PerXToCurrent(90.0F, mostCurrent.activityBA);
                int rightButtonWidth = Common.PerXToCurrent(10.0F, mostCurrent.activityBA);
                // The on/off button is a square 13% of the screen height on each side, raised 3%
                // above the right column's top.
                mostCurrent._btnonoff.SetLayout(Common.PerXToCurrent(1.0F, mostCurrent.activityBA) + rightButtonsLeft,
                        rightButtonsTop - Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(13.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(13.0F, mostCurrent.activityBA));
                // The band button starts below the 13% tall on/off area.
                mostCurrent._btnband.SetLayout(rightButtonsLeft,
                        Common.PerYToCurrent(13.0F, mostCurrent.activityBA) + rightButtonsTop, rightButtonWidth,
                        buttonHeight);
                mostCurrent._btnspare2.SetLayout(rightButtonsLeft,
                        mostCurrent._btnband.getTop() + Common.PerYToCurrent(12.0F, mostCurrent.activityBA),
                        rightButtonWidth, buttonHeight);
                mostCurrent._btnptt.SetLayout(rightButtonsLeft,
                        rightButtonsTop + Common.PerYToCurrent(40.0F, mostCurrent.activityBA), rightButtonWidth,
                        Common.PerYToCurrent(16.0F, mostCurrent.activityBA));
                int wheelItemHeight = Common.PerYToCurrent(8.0F, mostCurrent.activityBA);
                // The wheel gets its parent panel, its items, left, top, width and the height of
                // one item.
                _initwvmode(mostCurrent._pnlrxtx, modeList, Common.PerXToCurrent(32.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(44.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(9.0F, mostCurrent.activityBA), wheelItemHeight);
                _initwvstep(mostCurrent._pnlrxtx, stepList, Common.PerXToCurrent(42.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(44.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(9.0F, mostCurrent.activityBA), wheelItemHeight);
            } else {
                int iconSize = Common.PerXToCurrent(6.0F, mostCurrent.activityBA);
                Common.PerXToCurrent(8.0F, mostCurrent.activityBA);
                mostCurrent._imgbt.SetLayout(0, 0, iconSize, iconSize);
                mostCurrent._lblsqlptt.SetLayout(Common.PerXToCurrent(74.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(45.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(2.0F, mostCurrent.activityBA));
                // Both sides use a percentage of screen width here, so the knob panel is square in
                // portrait as well.
                mostCurrent._pnlknob.SetLayout(Common.PerXToCurrent(56.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(48.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(40.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(40.0F, mostCurrent.activityBA));
                mostCurrent._pnlknobkg.SetLayout(mostCurrent._pnlknob.getLeft(), mostCurrent._pnlknob.getTop(),
                        mostCurrent._pnlknob.getHeight(), mostCurrent._pnlknob.getWidth());
                _bmpknob.Initialize3(_resizebm(_bmpknob, mostCurrent._pnlknob.getWidth(),
                        mostCurrent._pnlknob.getHeight(), true).getObject());
                mostCurrent._pnlknobkg.SetBackgroundImage(_bmpknobkg.getObject());
                mostCurrent._cvsknob.Initialize(mostCurrent._pnlknob.getObject());
                _rectknob.Initialize(0, 0, _bmpknob.getWidth(), _bmpknob.getHeight());
                mostCurrent._cvsknob.DrawColor(Colors.Transparent);
                mostCurrent._cvsknob.DrawBitmap(_bmpknob.getObject(), _rectknob.getObject(), _rectknob.getObject());
                mostCurrent._pnlknobkg.Invalidate();
                mostCurrent._lblsqlptt.setColor(Colors.Yellow);
                mostCurrent._lbldigits.SetLayout(0, Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(85.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(15.0F, mostCurrent.activityBA));
                mostCurrent._txtinput.SetLayout(0, Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(85.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(15.0F, mostCurrent.activityBA));
                mostCurrent._lblprefmode.SetLayout(Common.PerXToCurrent(10.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
                mostCurrent._lblvfo.SetLayout(Common.PerXToCurrent(32.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
                mostCurrent._lblvfo.setColor(Colors.ARGB(100, 169, 169, 169));
                mostCurrent._lblvfo.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                mostCurrent._lblpmax.SetLayout(Common.PerXToCurrent(60.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
                int rightColumnLeft = Common.PerXToCurrent(89.0F, mostCurrent.activityBA);
                mostCurrent._pnlfontsize.SetLayout(rightColumnLeft, Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - rightColumnLeft,
                        Common.PerYToCurrent(18.0F, mostCurrent.activityBA));
                mostCurrent._txtinput.setVisible(false);
                mostCurrent._lblmhz.SetLayout(rightColumnLeft, Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(14.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(7.0F, mostCurrent.activityBA));
                mostCurrent._lblband.SetLayout(rightColumnLeft,
                        mostCurrent._lblmhz.getTop() + mostCurrent._lblmhz.getHeight(),
                        Common.PerXToCurrent(14.0F, mostCurrent.activityBA), iconSize);
                // Meter rows: name label, progress bar and value label
                int swrTop = Common.PerYToCurrent(35.0F, mostCurrent.activityBA);
                int meterRowHeight = Common.PerYToCurrent(2.0F, mostCurrent.activityBA);
                int meterWidth = Common.PerXToCurrent(50.0F, mostCurrent.activityBA);
                mostCurrent._lblsswrname.SetLayout(0, swrTop, meterWidth, meterRowHeight * 2);
                mostCurrent._pgbswr.SetLayout(0, meterRowHeight * 2 + swrTop, meterWidth,
                        (int) (meterRowHeight / 2.0));
                mostCurrent._lblsswr.SetLayout((int) (meterWidth - meterWidth / 2.0), swrTop,
                        (int) (meterWidth / 2.0), meterRowHeight * 2);
                int pwrTop = swrTop + Common.PerYToCurrent(6.0F, mostCurrent.activityBA);
                mostCurrent._lblpwrname.SetLayout(0, pwrTop, meterWidth, meterRowHeight * 2);
                mostCurrent._pgbpwr.SetLayout(0, meterRowHeight * 2 + pwrTop, meterWidth,
                        (int) (meterRowHeight / 2.0));
                mostCurrent._lblpwr.SetLayout((int) (meterWidth - meterWidth / 2.0), pwrTop,
                        (int) (meterWidth / 2.0), meterRowHeight * 2);
                int alcTop = pwrTop + Common.PerYToCurrent(6.0F, mostCurrent.activityBA);
                mostCurrent._lblalcname.SetLayout(0, alcTop, meterWidth, meterRowHeight * 2);
                mostCurrent._pgbalc.SetLayout(0, meterRowHeight * 2 + alcTop, meterWidth,
                        (int) (meterRowHeight / 2.0));
                mostCurrent._lblalc.SetLayout((int) (meterWidth - meterWidth / 2.0), alcTop,
                        (int) (meterWidth / 2.0), meterRowHeight * 2);
                int modTop = alcTop + Common.PerYToCurrent(6.0F, mostCurrent.activityBA);
                mostCurrent._lblmodname.SetLayout(0, modTop, meterWidth, meterRowHeight * 2);
                mostCurrent._pgbmod.SetLayout(0, meterRowHeight * 2 + modTop, meterWidth,
                        (int) (meterRowHeight / 2.0));
                mostCurrent._lblmod.SetLayout((int) (meterWidth - meterWidth / 2.0), modTop,
                        (int) (meterWidth / 2.0), meterRowHeight * 2);
                mostCurrent._lblrds.SetLayout(0, Common.PerYToCurrent(41.0F, mostCurrent.activityBA), meterWidth,
                        Common.PerYToCurrent(35.0F, mostCurrent.activityBA));
                mostCurrent._lblpwrname.setVisible(false);
                mostCurrent._lblpwr.setVisible(false);
                mostCurrent._lblalcname.setVisible(false);
                mostCurrent._lblalc.setVisible(false);
                mostCurrent._lblmodname.setVisible(false);
                mostCurrent._lblmod.setVisible(false);
                mostCurrent._pgbpwr.setVisible(false);
                mostCurrent._pgbalc.setVisible(false);
                mostCurrent._pgbmod.setVisible(false);
                // Memory buttons in two rows of four
                int memTop = Common.PerYToCurrent(22.0F, mostCurrent.activityBA);
                Common.PerXToCurrent(0.5F, mostCurrent.activityBA);
                int memWidth = Common.PerXToCurrent(24.5F, mostCurrent.activityBA);
                int memHeight = Common.PerYToCurrent(5.0F, mostCurrent.activityBA);
                int memStep = Common.PerYToCurrent(0.5F, mostCurrent.activityBA) + memWidth;
                mostCurrent._btnm1.SetLayout(0, memTop, memWidth, memHeight);
                mostCurrent._btnm2.SetLayout(mostCurrent._btnm1.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm3.SetLayout(mostCurrent._btnm2.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm4.SetLayout(mostCurrent._btnm3.getLeft() + memStep, memTop, memWidth, memHeight);
                // The second row of four starts one button height plus 1% of the screen height
                // below the first.
                mostCurrent._btnm5.SetLayout(0,
                        memTop + memHeight + Common.PerYToCurrent(1.0F, mostCurrent.activityBA), memWidth, memHeight);
                mostCurrent._btnm6.SetLayout(mostCurrent._btnm5.getLeft() + memStep,
                        memTop + memHeight + Common.PerYToCurrent(1.0F, mostCurrent.activityBA), memWidth, memHeight);
                mostCurrent._btnm7.SetLayout(mostCurrent._btnm6.getLeft() + memStep,
                        memTop + memHeight + Common.PerYToCurrent(1.0F, mostCurrent.activityBA), memWidth, memHeight);
                mostCurrent._btnm8.SetLayout(memStep + mostCurrent._btnm7.getLeft(),
                        memTop + memHeight + Common.PerYToCurrent(1.0F, mostCurrent.activityBA), memWidth, memHeight);
                // Bottom row of function buttons
                int bottomRowTop = Common.PerYToCurrent(94.0F, mostCurrent.activityBA);
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA);
                int rowSpacing = Common.PerYToCurrent(2.0F, mostCurrent.activityBA) + memHeight;
                int buttonWidth = Common.PerXToCurrent(18.0F, mostCurrent.activityBA);
                int buttonHeight = Common.PerYToCurrent(6.0F, mostCurrent.activityBA);
                // These labels are two thirds of a button high plus 1% of the screen height: with
                // a 60 px button and a 1000 px screen that is 40 + 10 = 50 px.
                mostCurrent._lblshift.SetLayout(0, bottomRowTop - Common.PerYToCurrent(6.0F, mostCurrent.activityBA),
                        buttonWidth,
                        (int) (buttonHeight * 2 / 3.0 + Common.PerYToCurrent(1.0F, mostCurrent.activityBA)));
                mostCurrent._lblcode.SetLayout(Common.PerXToCurrent(2.0F, mostCurrent.activityBA) + buttonWidth,
                        bottomRowTop - Common.PerYToCurrent(6.0F, mostCurrent.activityBA), buttonWidth,
                        (int) (buttonHeight * 2 / 3.0 + Common.PerYToCurrent(1.0F, mostCurrent.activityBA)));
                mostCurrent._lblvfo.SetLayout(buttonWidth * 2 + Common.PerXToCurrent(4.0F, mostCurrent.activityBA),
                        bottomRowTop - Common.PerYToCurrent(6.0F, mostCurrent.activityBA), buttonWidth,
                        (int) (buttonHeight * 2 / 3.0 + Common.PerYToCurrent(1.0F, mostCurrent.activityBA)));
                mostCurrent._btnshift.SetLayout(0, bottomRowTop, buttonWidth, buttonHeight);
                mostCurrent._btncode.SetLayout(Common.PerXToCurrent(2.0F, mostCurrent.activityBA) + buttonWidth,
                        bottomRowTop, buttonWidth, buttonHeight);
                mostCurrent._btnvfo.SetLayout(buttonWidth * 2 + Common.PerXToCurrent(4.0F, mostCurrent.activityBA),
                        bottomRowTop, buttonWidth, buttonHeight);
                mostCurrent._btnspare1.SetLayout(buttonWidth * 3 + Common.PerXToCurrent(6.0F, mostCurrent.activityBA),
                        bottomRowTop, buttonWidth, buttonHeight);
                mostCurrent._btnfn.SetLayout(buttonWidth * 3 + Common.PerXToCurrent(6.0F, mostCurrent.activityBA),
                        bottomRowTop - Common.PerYToCurrent(6.0F, mostCurrent.activityBA), buttonWidth,
                        (int) (buttonHeight * 2 / 3.0 + Common.PerYToCurrent(1.0F, mostCurrent.activityBA)));
                mostCurrent._btnptt.SetLayout(Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                        bottomRowTop - Common.PerYToCurrent(6.0F, mostCurrent.activityBA), buttonWidth,
                        Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
                // Band and spare buttons beside the meters
                int rightButtonsTop = Common.PerYToCurrent(35.0F, mostCurrent.activityBA);
                int rightButtonsLeft = Common.PerXToCurrent(54.0F, mostCurrent.activityBA);
                int rightButtonWidth = Common.PerXToCurrent(20.0F, mostCurrent.activityBA);
                mostCurrent._btnband.SetLayout(rightButtonsLeft, rightButtonsTop, rightButtonWidth, buttonHeight);
                mostCurrent._btnspare2.SetLayout(
                        rightButtonsLeft + Common.PerXToCurrent(24.0F, mostCurrent.activityBA), rightButtonsTop,
                        rightButtonWidth, buttonHeight);
                // In portrait the on/off button is a square in the top-right corner, 10% of the
                // width on each side.
                mostCurrent._btnonoff.SetLayout(Common.PerXToCurrent(90.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA));
                // Brought to the front so it draws above any view it overlaps in this corner.
                mostCurrent._btnonoff.BringToFront();
                mostCurrent._btndown.SetLayout(Common.PerXToCurrent(54.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(43.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
                mostCurrent._btnup.SetLayout(Common.PerXToCurrent(88.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(43.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
                // Portrait wheel items are half the landscape item height: 4% of the screen height
                // instead of 8%.
                int wheelItemHeight = Common.PerYToCurrent(4.0F, mostCurrent.activityBA);
                _initwvmode(mostCurrent._pnlrxtx, modeList, Common.PerXToCurrent(54.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(75.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(20.0F, mostCurrent.activityBA), wheelItemHeight);
                _initwvstep(mostCurrent._pnlrxtx, stepList, Common.PerXToCurrent(78.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(75.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(20.0F, mostCurrent.activityBA), wheelItemHeight);
            }
            // The on/off image copies the bounds of _btnonoff, so both orientation branches must
            // lay out _btnonoff before this line.
            mostCurrent._imgbtnonoff.SetLayout(mostCurrent._btnonoff.getLeft(), mostCurrent._btnonoff.getTop(),
                    mostCurrent._btnonoff.getWidth(), mostCurrent._btnonoff.getHeight());
            // These setters run only after both branches have placed every view and created the
            // mode and step wheels through _initwvmode and _initwvstep.
            _setmodewheel();
            _setstepwheel();
            _setprefferedmode();
            _setrxtxfreq();
            _setvfo(_ivfo);
            mostCurrent._lblband.setText(_sband);
            // Connection status icon
            if (_isconnected) {
                // A live connection takes priority over offline mode; when neither applies the
                // connection-error icon is shown.
                mostCurrent._imgbt.setBitmap(_bmpbt.getObject());
            } else if (_bofflinemode) {
                mostCurrent._imgbt.setBitmap(_bmpoffline.getObject());
            } else {
                mostCurrent._imgbt.setBitmap(_bmpconnerror.getObject());
            }
            _setmemorybuttons();
            _setfnbutton();
            // Set only once the main screen has been fully arranged; nothing here clears it.
            _bisfirsttime = true;
        }
        // The font size is applied in both states, after all labels have their final layout.
        _settextfontsize();
        return "";
    }
}
