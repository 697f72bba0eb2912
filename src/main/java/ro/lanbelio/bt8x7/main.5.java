package ro.lanbelio.bt8x7;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.gestures.Gestures;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import derez.libs.WheelView;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    private static boolean processGlobalsRun = false;
    public static String _blandscape = "";
    public static long _dfreq = 0L;
    public static short _irxtxtype = 0;
    public static short _ft817 = 0;
    public static LayoutValues _lv = null;
    public static String _sdevicemodel = "";
    public static float _fscaletextsize = 0.0F;
    public static boolean _bon = false;
    public static boolean _blocked = false;
    public static short _iwriteto = 0;
    public static short _freqmin = 0;
    public static short _freqmax = 0;
    public static short _writetodigits = 0;
    public static String _seepromdata = "";

    // Converts a signed byte to its unsigned value (0..255).
    public static int _byte2int(byte b) throws Exception {
        return b >= 0 ? (int) b : b + 256;
    }

    // Picks a device model description and text scale from the screen size.
    public static String _checkdevicetype() throws Exception {
        _lv = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
        _getorientation();
        int majorSize;
        int minorSize;
        // _blandscape holds the text "true" or "false", so _getorientation must run first, as it
        // does above. In landscape both sides come from the layout values; in portrait the
        // activity height is taken as the major side.
        if (BA.ObjectToBoolean(_blandscape)) {
            majorSize = _lv.Width;
            minorSize = _lv.Height;
        } else {
            majorSize = mostCurrent._activity.getHeight();
            minorSize = mostCurrent._activity.getWidth();
        }
        // Sizes are matched exactly and the first matching rule wins, so a device whose size is
        // not listed falls through to "Not known" with the smallest text scale, 6. Both 1024x552
        // and 1024x600 get the same label and scale.
        if (majorSize == 1280 && minorSize > 750) {
            _sdevicemodel = "TAB7.7/10 - Landscape";
            _fscaletextsize = 28.0F;
        } else if (majorSize == 1232 && minorSize == 800) {
            _sdevicemodel = "TAB7.7/10 - Portrait";
            _fscaletextsize = 28.0F;
        } else if (majorSize == 1280 && minorSize == 720) {
            _sdevicemodel = "S3";
            _fscaletextsize = 18.0F;
        } else if (majorSize == 1024 && minorSize == 552) {
            _sdevicemodel = "TAB7 - Landscape";
            _fscaletextsize = 22.0F;
        } else if (majorSize == 1024 && minorSize == 600) {
            _sdevicemodel = "TAB7 - Landscape";
            _fscaletextsize = 22.0F;
        } else if (majorSize == 800 && minorSize > 400) {
            _sdevicemodel = "S2";
            _fscaletextsize = 11.0F;
        } else if (majorSize == 480 && minorSize == 320) {
            _sdevicemodel = "HTC Explorer";
            _fscaletextsize = 8.0F;
        } else if (majorSize == 320 && minorSize == 240) {
            _sdevicemodel = "Cheap 3.5";
            _fscaletextsize = 12.0F;
        } else {
            _sdevicemodel = "Not known";
            _fscaletextsize = 6.0F;
        }
        return "";
    }

    // Clamps the frequency into the ranges supported by the FT-817.
    public static String _checkfrequency() throws Exception {
        // Only the FT817 type is clamped; other types keep _dfreq unchanged. The ranges do not
        // overlap, and each snapped value is a range edge that no later test matches, so one pass
        // is enough.
        if (_irxtxtype == _ft817) {
            if (_dfreq < 10000L) {
                _dfreq = 10000L;
            }
            // Each unsupported gap is split in two: the lower part snaps down to the band below,
            // the upper part snaps up to the band above. For example 6600000 becomes 5600000 but
            // 6600001 becomes 7600000, and 28000000 becomes 15400000 but 28000001 becomes
            // 42000000.
            if (_dfreq > 5600000L && _dfreq <= 6600000L) {
                _dfreq = 5600000L;
            }
            if (_dfreq > 6600000L && _dfreq < 7600000L) {
                _dfreq = 7600000L;
            }
            if (_dfreq > 15400000L && _dfreq <= 28000000L) {
                _dfreq = 15400000L;
            }
            if (_dfreq > 28000000L && _dfreq < 42000000L) {
                _dfreq = 42000000L;
            }
            if (_dfreq > 47000000L) {
                _dfreq = 47000000L;
            }
        }
        return "";
    }

    // Places the numeric keypad panel inside the given parent and lays out its buttons on a grid.
    public static String _createnumerickeypad(PanelWrapper parent, int left, int top, int width, int height) throws Exception {
        Common.PerXToCurrent(31.0F, mostCurrent.activityBA);
        Common.PerYToCurrent(23.0F, mostCurrent.activityBA);
        // An Android view can have only one parent, so the keypad is detached before being added
        // again; adding it while still attached would throw.
        mostCurrent._pnlnumkeypad.RemoveView();
        parent.AddView(mostCurrent._pnlnumkeypad.getObject(), left, top, width, height);
        // The panel is divided into a 36 x 47 unit grid. Keys are 10 units square with 1-unit gaps
        // and a 2-unit margin: columns start at 2, 13 and 24 and the last ends at 34; rows start
        // at 2, 13, 24 and 35 and the last ends at 45. With width 360 one unit is 10 px and a key
        // is 100 px wide.
        float unitX = (float) (width / 36.0);
        float unitY = (float) (height / 47.0);
        int keyWidth = (int) (10.0F * unitX);
        int keyHeight = (int) (10.0F * unitY);
        mostCurrent._btn1.SetLayout((int) (2.0F * unitX), (int) (2.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btn2.SetLayout((int) (13.0F * unitX), (int) (2.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btn3.SetLayout((int) (24.0F * unitX), (int) (2.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btn4.SetLayout((int) (2.0F * unitX), (int) (13.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btn5.SetLayout((int) (13.0F * unitX), (int) (13.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btn6.SetLayout((int) (24.0F * unitX), (int) (13.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btn7.SetLayout((int) (2.0F * unitX), (int) (24.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btn8.SetLayout((int) (13.0F * unitX), (int) (24.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btn9.SetLayout((int) (24.0F * unitX), (int) (24.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btndot.SetLayout((int) (2.0F * unitX), (int) (35.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btn0.SetLayout((int) (13.0F * unitX), (int) (35.0F * unitY), keyWidth, keyHeight);
        mostCurrent._btnclr.SetLayout((int) (unitX * 24.0F), (int) (unitY * 35.0F), keyWidth, keyHeight);
        // Text size depends on _fscaletextsize, so _checkdevicetype must already have run.
        mostCurrent._btn1.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btn2.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btn3.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btn4.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btn5.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btn6.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btn7.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btn8.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btn9.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btn0.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btnclr.setTextSize(_fscaletextsize * 1.5F);
        mostCurrent._btndot.setTextSize(1.5F * _fscaletextsize);
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn1.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn2.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn3.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn4.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn5.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn6.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn7.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn8.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn9.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btn0.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btnclr.getObject()));
        _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._btndot.getObject()));
        mostCurrent._pnlnumkeypad.setVisible(true);
        // Brought to front so the keypad covers the parent's other children.
        mostCurrent._pnlnumkeypad.BringToFront();
        return "";
    }

    // Busy-waits for the given number of milliseconds while still processing events.
    public static String _delay(long milliseconds) throws Exception {
        // Zero or negative values return at once. DoEvents lets other UI events run during the
        // wait, so handlers may change shared state before this returns.
        long endTime = DateTime.getNow() + milliseconds;
        while (true) {
            if (DateTime.getNow() >= endTime) {
                return "";
            }
            Common.DoEvents();
        }
    }

    // Applies a keypad entry (digit, ".", "CLR" or "CLRA") to the currently selected label.
    public static String _enterdigit(String digit) throws Exception {
        String result;
        // Keypad input is ignored while _blocked is set or _bon is clear.
        if (!_blocked && _bon) {
            String text;
            // switchObjectToInt gives the index of the first listed value equal to _iwriteto (0 =
            // min, 1 = max, 2 = digits) or -1 when none matches, which leaves every label
            // untouched.
            switch (BA.switchObjectToInt(_iwriteto, _freqmin, _freqmax, _writetodigits)) {
                case 0:
                    text = mostCurrent._lblfreqmin.getText();
                    break;
                case 1:
                    text = mostCurrent._lblfreqmax.getText();
                    break;
                case 2:
                    text = mostCurrent._lbldigits.getText();
                    break;
                default:
                    return "";
            }
            // Any "|" characters and surrounding spaces are removed before editing.
            String value = text.trim().replace("|", "");
            // A second decimal point is ignored.
            if (digit.equals(".")) {
                if (!value.contains(".")) {
                    value = value + ".";
                }
            } else if (digit.equals("CLR")) {
                // Deleting the last remaining character, or editing an empty value, leaves "0"
                // rather than an empty label.
                if (value.length() > 1) {
                    value = value.substring(0, value.length() - 1);
                } else {
                    value = "0";
                }
            } else if (digit.equals("CLRA")) {
                value = "0";
            } else {
                value = value + digit;
            }
            // An entry longer than 9 characters is rejected: the label keeps its old text and
            // "true" is returned. Accepted entries return "".
            if (value.length() > 9) {
                result = String.valueOf(true);
            } else {
                // One leading zero is dropped unless a point follows it, so "05" becomes "5" while
                // "0.5" is kept.
                if (value.length() > 1 && value.startsWith("0") && !value.substring(1, 2).equals(".")) {
                    value = value.substring(1);
                }
                if (!value.equals("")) {
                    value = value.replace("|", "").replace("CLR", "").replace("CLRA", "");
                }
                switch (BA.switchObjectToInt(_iwriteto, _freqmin, _freqmax, _writetodigits)) {
                    case 0:
                        mostCurrent._lblfreqmin.setText(value);
                        break;
                    case 1:
                        mostCurrent._lblfreqmax.setText(value);
                        break;
                    case 2:
                        // The digits label accepts at most three digits before the point: "123.4"
                        // and "123" pass, while "1234" and "1234.5" are rejected with "true".
                        if (value.indexOf(".") <= 3 && (value.length() <= 3 || value.indexOf(".") != -1)) {
                            mostCurrent._lbldigits.setText(value);
                            break;
                        }
                        return String.valueOf(true);
                    default:
                        break;
                }
                result = "";
            }
        } else {
            result = "";
        }
        return result;
    }

    // Angle in degrees (0..359) of the touch point around the knob centre, using the law of cosines
    // against the reference point at the right edge of the knob.
    public static short _getangle(float x, float y) throws Exception {
        float centerX = (float) (mostCurrent._pnlknob.getWidth() / 2.0);
        float centerY = (float) (mostCurrent._pnlknob.getHeight() / 2.0);
        // Screen y grows downward, so a touch below the centre gets a negative angle that is then
        // mapped to 180..359.
        int sign = y > centerY ? -1 : 1;
        // The reference point is the middle of the right edge (width, height / 2), which lies
        // exactly one radius from the centre.
        float distToReference = (float) Common.Sqrt(Common.Power(x - mostCurrent._pnlknob.getWidth(), 2.0)
                + Common.Power(y - mostCurrent._pnlknob.getHeight() / 2.0, 2.0));
        float radius = (float) Common.Sqrt(Common.Power(mostCurrent._pnlknob.getWidth() - centerX, 2.0)
                + Common.Power(mostCurrent._pnlknob.getHeight() / 2.0 - centerY, 2.0));
        double dxSquared = Common.Power(x - centerX, 2.0);
        float distToCenter = (float) Common.Sqrt(Common.Power(y - centerY, 2.0) + dxSquared);
        // Law of cosines: cos θ = (r² + d² - ref²) / (2 r d). A touch straight above the centre
        // gives 90; straight below gives -90, stored as 270. A touch exactly at the centre makes d
        // zero, the result NaN, and the int cast turns it into 0. Fractions are truncated toward
        // zero.
        int angle = (short) (int) (sign * Common.ACosD((Common.Power(radius, 2.0) + Common.Power(distToCenter, 2.0) - Common.Power(distToReference, 2.0))
                / (distToCenter * (2.0F * radius))) % 360.0);
        if (angle < 0) {
            angle += 360;
            angle = (short) angle;
        }
        return (short) angle;
    }

    public static String _getorientation() throws Exception {
        // A square activity counts as portrait.
        if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
            _blandscape = String.valueOf(true);
        } else {
            _blandscape = String.valueOf(false);
        }
        return "";
    }

    public static String _getvfoandmem() throws Exception {
        // _readeepromdata is expected to fill _seepromdata. Only its first character is used, read
        // as one hex digit (0..15); an empty result makes charAt throw.
        _readeepromdata("0055");
        short vfoIndex = (short) Bit.ParseInt(String.valueOf(_seepromdata.charAt(0)), 16);
        mostCurrent._lblvfo.setText(vfoIndex);
        return "";
    }

    public static void initializeProcessGlobals() {
        // The flag is set before the call, so the process globals run at most once per process,
        // even if that run throws. A checked exception is rethrown unchecked.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static boolean isAnyActivityVisible() {
        // True whenever an activity instance is recorded in mostCurrent.
        return mostCurrent != null | false;
    }

    public static String _globals() throws Exception {
        // Every view and helper field on mostCurrent is replaced by a new empty wrapper, so
        // mostCurrent must be set before this runs. Old wrapper references held elsewhere are not
        // updated.
        mostCurrent._btn0 = new ButtonWrapper();
        mostCurrent._btn1 = new ButtonWrapper();
        mostCurrent._btn10m = new ButtonWrapper();
        mostCurrent._btn12m = new ButtonWrapper();
        mostCurrent._btn15m = new ButtonWrapper();
        mostCurrent._btn160m = new ButtonWrapper();
        mostCurrent._btn17m = new ButtonWrapper();
        mostCurrent._btn2 = new ButtonWrapper();
        mostCurrent._btn20m = new ButtonWrapper();
        mostCurrent._btn2m = new ButtonWrapper();
        mostCurrent._btn3 = new ButtonWrapper();
        mostCurrent._btn30m = new ButtonWrapper();
        mostCurrent._btn4 = new ButtonWrapper();
        mostCurrent._btn40m = new ButtonWrapper();
        mostCurrent._btn4m = new ButtonWrapper();
        mostCurrent._btn5 = new ButtonWrapper();
        mostCurrent._btn6 = new ButtonWrapper();
        mostCurrent._btn60m = new ButtonWrapper();
        mostCurrent._btn6m = new ButtonWrapper();
        mostCurrent._btn7 = new ButtonWrapper();
        mostCurrent._btn70cm = new ButtonWrapper();
        mostCurrent._btn8 = new ButtonWrapper();
        mostCurrent._btn80m = new ButtonWrapper();
        mostCurrent._btn9 = new ButtonWrapper();
        mostCurrent._btnband = new ButtonWrapper();
        mostCurrent._btnclr = new ButtonWrapper();
        mostCurrent._btncustom = new ButtonWrapper();
        mostCurrent._btndot = new ButtonWrapper();
        mostCurrent._btnm1 = new ButtonWrapper();
        mostCurrent._btnm2 = new ButtonWrapper();
        mostCurrent._btnm3 = new ButtonWrapper();
        mostCurrent._btnm4 = new ButtonWrapper();
        mostCurrent._btnm5 = new ButtonWrapper();
        mostCurrent._btnm6 = new ButtonWrapper();
        mostCurrent._btnm7 = new ButtonWrapper();
        mostCurrent._btnm8 = new ButtonWrapper();
        mostCurrent._btnonoff = new ButtonWrapper();
        mostCurrent._btnshift = new ButtonWrapper();
        mostCurrent._btnrun = new ButtonWrapper();
        mostCurrent._btnvfo = new ButtonWrapper();
        mostCurrent._btnsetcustom = new ButtonWrapper();
        mostCurrent._btnspare1 = new ButtonWrapper();
        mostCurrent._btnfn = new ButtonWrapper();
        mostCurrent._btnstartapp = new ButtonWrapper();
        mostCurrent._btnptt = new ButtonWrapper();
        mostCurrent._btncode = new ButtonWrapper();
        mostCurrent._btndown = new ButtonWrapper();
        mostCurrent._btnup = new ButtonWrapper();
        mostCurrent._btnspare2 = new ButtonWrapper();
        mostCurrent._lblappname = new LabelWrapper();
        mostCurrent._lbldigits = new LabelWrapper();
        mostCurrent._lblfm = new LabelWrapper();
        mostCurrent._lblfmx = new LabelWrapper();
        mostCurrent._lblfreqmax = new LabelWrapper();
        mostCurrent._lblfreqmin = new LabelWrapper();
        mostCurrent._lblmhz = new LabelWrapper();
        mostCurrent._lblmodewheel = new LabelWrapper();
        mostCurrent._lblpmax = new LabelWrapper();
        mostCurrent._lblrds = new LabelWrapper();
        mostCurrent._lblmod = new LabelWrapper();
        mostCurrent._lblmodname = new LabelWrapper();
        mostCurrent._lblcode = new LabelWrapper();
        mostCurrent._lblsqlptt = new LabelWrapper();
        mostCurrent._lblvfo = new LabelWrapper();
        mostCurrent._lblselectband = new LabelWrapper();
        mostCurrent._lblinfo = new LabelWrapper();
        mostCurrent._lblband = new LabelWrapper();
        mostCurrent._lblprefmode = new LabelWrapper();
        mostCurrent._lblsswr = new LabelWrapper();
        mostCurrent._lblpwr = new LabelWrapper();
        mostCurrent._lblalc = new LabelWrapper();
        mostCurrent._lblsswrname = new LabelWrapper();
        mostCurrent._lblpwrname = new LabelWrapper();
        mostCurrent._lblalcname = new LabelWrapper();
        mostCurrent._lblshift = new LabelWrapper();
        mostCurrent._pgbalc = new ProgressBarWrapper();
        mostCurrent._pgbpwr = new ProgressBarWrapper();
        mostCurrent._pgbswr = new ProgressBarWrapper();
        mostCurrent._pgbmod = new ProgressBarWrapper();
        mostCurrent._pnlcustom = new PanelWrapper();
        mostCurrent._pnlfreq = new PanelWrapper();
        mostCurrent._pnlknob = new PanelWrapper();
        mostCurrent._pnlknobkg = new PanelWrapper();
        mostCurrent._pnlnumkeypad = new PanelWrapper();
        mostCurrent._pnlrxtx = new PanelWrapper();
        mostCurrent._pnlstartup = new PanelWrapper();
        mostCurrent._imgbt8x7 = new ImageViewWrapper();
        mostCurrent._imgbt = new ImageViewWrapper();
        mostCurrent._imgbtnonoff = new ImageViewWrapper();
        mostCurrent._cvsknob = new CanvasWrapper();
        mostCurrent._cvsknobkg = new CanvasWrapper();
        mostCurrent._pnlwheelmode = new PanelWrapper();
        mostCurrent._pnlwheelstep = new PanelWrapper();
        mostCurrent._pnlfontsize = new PanelWrapper();
        mostCurrent._wv_mode = new WheelView();
        mostCurrent._wv_step = new WheelView();
        mostCurrent._gesture = new Gestures();
        mostCurrent._txtinput = new EditTextWrapper();
        mostCurrent._ime = new IME();
        return "";
    }
}
