package ro.lanbelio.bt8x7;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import java.util.Arrays;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static Threading _thread1 = null;
    public static Threading _thread2 = null;
    public static Threading.SemaphoreWrapper _lock_buffer = null;
    public static Threading.SemaphoreWrapper _lock_loop = null;
    public static Threading.SemaphoreWrapper _lock_execute = null;
    public static Threading.SemaphoreWrapper _lock_eeprom_data = null;
    public static String _sprogname = "";
    public static String _sprogversion = "";
    public static String _blandscape = "";
    public static Serial.BluetoothAdmin _admin = null;
    public static Serial _btserial = null;
    public static String _btmac = "";
    public static String _sbtdevicename = "";
    public static _nameandmac _connecteddevice = null;
    public static List _founddevices = null;
    public static ByteConverter _byteconverter = null;
    public static AsyncStreams _astream = null;
    public static Timer _timduration = null;
    public static long _dfreq = 0L;
    public static long _dfmin = 0L;
    public static long _dfmax = 0L;
    public static short _irxtxtype = 0;
    public static short _ft817 = 0;
    public static short _ft857 = 0;
    public static short _ft897 = 0;
    public static CanvasWrapper.BitmapWrapper _bmpft8x7 = null;
    public static CanvasWrapper.BitmapWrapper _bmpknobkg = null;
    public static CanvasWrapper.BitmapWrapper _bmpknob = null;
    public static Map _cfgfile = null;
    public static LayoutValues _lv = null;
    public static String _sdevicemodel = "";
    public static int _idevicetype = 0;
    public static byte _smartphone25 = 0;
    public static byte _smartphone3 = 0;
    public static byte _smartphone4 = 0;
    public static byte _smartphone5 = 0;
    public static byte _tab7 = 0;
    public static byte _tab77 = 0;
    public static byte _tab10 = 0;
    public static float _fscaletextsize = 0.0F;
    public static float _fscaletextheight = 0.0F;
    public static boolean _bofflinemode = false;
    public static short _dangle = 0;
    public static short _dlastangle = 0;
    public static short _dcurrentangle = 0;
    public static short _dprevangle = 0;
    public static CanvasWrapper.BitmapWrapper _bmpbt = null;
    public static CanvasWrapper.BitmapWrapper _bmpoffline = null;
    public static CanvasWrapper.BitmapWrapper _bmpconnerror = null;
    public static CanvasWrapper.BitmapWrapper _bmponoff = null;
    public static CanvasWrapper.RectWrapper _rectknob = null;
    public static boolean _bon = false;
    public static short _icurrentstatus = 0;
    public static short _status_startup = 0;
    public static short _status_main = 0;
    public static boolean _blocked = false;
    public static boolean _isconnected = false;
    public static short _iregion = 0;
    public static short _iaru1 = 0;
    public static short _iaru2 = 0;
    public static short _iaru3 = 0;
    public static short _tstep = 0;
    public static String _spmax = "";
    public static String _sband = "";
    public static String _smode = "";
    public static int _dkgry = 0;
    public static int _orange = 0;
    public static float _flastxknob = 0.0F;
    public static float _flastyknob = 0.0F;
    public static int _movecount = 0;
    public static short _iknob0 = 0;
    public static short _iwriteto = 0;
    public static short _writetonone = 0;
    public static short _freqmin = 0;
    public static short _freqmax = 0;
    public static short _writetodigits = 0;
    public static short _ibuttonpressed = 0;
    public static short _iduration = 0;
    public static boolean _bptt = false;
    public static boolean _bpttlock = false;
    public static long _lpttduration = 0L;
    public static boolean _brepeat = false;
    public static short _button_writetonone = 0;
    public static short _button_down = 0;
    public static short _button_up = 0;
    public static short _button_ptt = 0;
    public static short _itim = 0;
    public static String _srecbuffer = "";
    public static String _sdatabuffer = "";
    public static String _cmd_lock_on = "";
    public static String _cmd_set_freq = "";
    public static String _cmd_split_on = "";
    public static String _cmd_read_freq_and_mode = "";
    public static String _cmd_clarifier_on = "";
    public static String _cmd_set_mode = "";
    public static String _cmd_ptt_on = "";
    public static String _cmd_set_offset = "";
    public static String _cmd_set_dcs_ctcss = "";
    public static String _cmd_turn_on = "";
    public static String _cmd_read_tx_keyed_state = "";
    public static String _cmd_lock_off = "";
    public static String _cmd_toggle_vfo = "";
    public static String _cmd_split_off = "";
    public static String _cmd_ptt_off = "";
    public static String _cmd_turn_off = "";
    public static String _cmd_read_eeprom_data = "";
    public static String _cmd_write_eeprom_data = "";
    public static String _cmd_read_receiver_status = "";
    public static String _cmd_read_tx_metering = "";
    public static String _cmd_read_tx_status = "";
    /**
     * Memory table of rows by channel and columns by parameter; its size and index constants are
     * set in _process_globals.
     */
    public static String[][] _mem = (String[][]) null;
    public static short _mem_0 = 0;
    public static short _ilastx = 0;
    public static short _ilasty = 0;

    // Vertical swipe on the font size panel changes the text scale; applied on release.
    public static String _pnlfontsize_touch(int action, float x, float y) throws Exception {
        String result;
        // While blocked or powered off the touch is ignored and "true" is returned.
        if (!_blocked && _bon) {
            Object[] actions = new Object[3];
            actions[0] = ActivityWrapper.ACTION_DOWN;
            actions[1] = ActivityWrapper.ACTION_MOVE;
            actions[2] = ActivityWrapper.ACTION_UP;
            switch (BA.switchObjectToInt(action, actions)) {
                case 0:
                    _ilasty = (short) (int) y;
                    _ilastx = 0;
                    break;
                case 1:
                    // Each touch-down allows only one size change, because _ilastx is reset on
                    // down and incremented after the first change. Moving more than 5 px below the
                    // start point shrinks the text; moving more than 5 px above it enlarges it.
                    if (y > _ilasty + 5 && _ilastx == 0) {
                        _fscaletextsize -= 1.0F;
                        // Text size stays within 4..32.
                        if (_fscaletextsize < 4.0F) {
                            _fscaletextsize = 4.0F;
                        }
                        _ilastx++;
                        break;
                    }
                    if (y < _ilasty - 5 && _ilastx == 0) {
                        _fscaletextsize += 1.0F;
                        if (_fscaletextsize > 32.0F) {
                            _fscaletextsize = 32.0F;
                        }
                        _ilastx++;
                    }
                    break;
                case 2:
                    {
                        _settextfontsize();
                        break;
                    }
                default:
                    break;
            }
            result = "";
        } else {
            result = String.valueOf(true);
        }
        return result;
    }

    // Rotating the knob redraws it and tunes the frequency one step per 40 degrees.
    public static String _pnlknob_touch(int action, float x, float y) throws Exception {
        String result;
        // While blocked or powered off the knob neither redraws nor tunes, and "true" is returned.
        if (!_blocked && _bon) {
            Object[] actions = new Object[3];
            actions[0] = ActivityWrapper.ACTION_DOWN;
            actions[1] = ActivityWrapper.ACTION_MOVE;
            actions[2] = ActivityWrapper.ACTION_UP;
            switch (BA.switchObjectToInt(action, actions)) {
                case 0:
                    {
                        _delay(50L);
                        _flastxknob = x;
                        _flastyknob = y;
                        _dlastangle = _getangle(x, y);
                        // Step counting starts from the touch-down angle, not from the point where
                        // the previous drag ended.
                        _dprevangle = _dlastangle;
                        break;
                    }
                case 1:
                    {
                        short angle = _getangle(x, y);
                        // The drawn rotation is the angle committed at the last release plus the
                        // turn since touch down, so each drag continues from where the previous
                        // one left the knob.
                        _dangle = (short) (_dcurrentangle + _dlastangle - angle);
                        _movecount++;
                        mostCurrent._cvsknob.DrawColor(Colors.Transparent);
                        mostCurrent._cvsknob.DrawBitmapRotated(_bmpknob.getObject(), _rectknob.getObject(),
                                _rectknob.getObject(), _dangle);
                        mostCurrent._pnlknob.Invalidate2(_rectknob.getObject());
                        _movecount = 0;
                        // Angle change since the last applied step, folded into -180..180 so that
                        // crossing the 0/360 seam counts as a short turn. For example, a previous
                        // angle of 350 and a current angle of 10 give -340, which folds to +20.
                        int delta = (short) (angle - _dprevangle);
                        if (delta > 180) {
                            delta = (short) (delta - 360);
                        }
                        if (delta < -180) {
                            delta += 360;
                            delta = (short) delta;
                        }
                        // Small movements add up because _dprevangle only moves once a step is
                        // taken. A positive delta lowers the frequency: a delta of 100 gives
                        // Round(2.5) = 3, so steps is -3 and _dfreq drops by 3 * _tstep.
                        if (Common.Abs(delta) > 40) {
                            short steps = (short) (int) -Common.Round(delta / 40.0);
                            _dprevangle = angle;
                            _dfreq += (long) (steps * _tstep);
                            _setrxtxfreq();
                            _setprefferedmode();
                            break;
                        }
                        // Below the 40 degree threshold the move returns "true" instead of "" and
                        // leaves the frequency unchanged.
                        return String.valueOf(true);
                    }
                case 2:
                    _flastxknob = x;
                    _flastyknob = y;
                    // Commits this drag's turn into _dcurrentangle. Without it, the next drag
                    // would draw the knob from the old position.
                    _dcurrentangle = (short) (_dcurrentangle + _dlastangle - _getangle(x, y));
                    break;
                default:
                    break;
            }
            result = "";
        } else {
            result = String.valueOf(true);
        }
        return result;
    }

    public static String _process_globals() throws Exception {
        _thread1 = new Threading();
        _thread2 = new Threading();
        _lock_buffer = new Threading.SemaphoreWrapper();
        _lock_loop = new Threading.SemaphoreWrapper();
        _lock_execute = new Threading.SemaphoreWrapper();
        _lock_eeprom_data = new Threading.SemaphoreWrapper();
        _sprogname = "";
        _sprogversion = "";
        _sprogname = "Yaesu FT8x7 Bluetooth CAT for Android";
        _sprogversion = " v0.2";
        _blandscape = "";
        _admin = new Serial.BluetoothAdmin();
        _btserial = new Serial();
        _btmac = "";
        _sbtdevicename = "";
        _connecteddevice = new _nameandmac();
        _founddevices = new List();
        _byteconverter = new ByteConverter();
        _astream = new AsyncStreams();
        _timduration = new Timer();
        _dfreq = 0L;
        _dfmin = 0L;
        _dfmax = 0L;
        _irxtxtype = 0;
        _ft817 = 0;
        _ft817 = 0;
        _ft857 = 0;
        _ft857 = 1;
        _ft897 = 0;
        _ft897 = 2;
        _bmpft8x7 = new CanvasWrapper.BitmapWrapper();
        _bmpknobkg = new CanvasWrapper.BitmapWrapper();
        _bmpknob = new CanvasWrapper.BitmapWrapper();
        _cfgfile = new Map();
        _lv = new LayoutValues();
        _sdevicemodel = "";
        _idevicetype = 0;
        // Device type codes run from 1 to 7, so the initial 0 in _idevicetype matches none of
        // them.
        _smartphone25 = 0;
        _smartphone25 = 1;
        _smartphone3 = 0;
        _smartphone3 = 2;
        _smartphone4 = 0;
        _smartphone4 = 3;
        _smartphone5 = 0;
        _smartphone5 = 4;
        _tab7 = 0;
        _tab7 = 5;
        _tab77 = 0;
        _tab77 = 6;
        _tab10 = 0;
        _tab10 = 7;
        _fscaletextsize = 0.0F;
        _fscaletextheight = 0.0F;
        _bofflinemode = false;
        _dangle = 0;
        _dlastangle = 0;
        _dcurrentangle = 0;
        _dprevangle = 0;
        _bmpbt = new CanvasWrapper.BitmapWrapper();
        _bmpoffline = new CanvasWrapper.BitmapWrapper();
        _bmpknob = new CanvasWrapper.BitmapWrapper();
        _bmpknobkg = new CanvasWrapper.BitmapWrapper();
        _bmpconnerror = new CanvasWrapper.BitmapWrapper();
        _bmponoff = new CanvasWrapper.BitmapWrapper();
        _rectknob = new CanvasWrapper.RectWrapper();
        _bon = false;
        _icurrentstatus = 0;
        _status_startup = 0;
        _status_startup = 0;
        _status_main = 0;
        _status_main = 1;
        _blocked = false;
        _isconnected = false;
        _iregion = 0;
        _iaru1 = 0;
        _iaru1 = 0;
        _iaru2 = 0;
        _iaru2 = 1;
        _iaru3 = 0;
        _iaru3 = 2;
        _tstep = 0;
        _spmax = "";
        _sband = "";
        _smode = "";
        _dkgry = 0;
        _dkgry = Colors.RGB(50, 50, 50);
        _orange = 0;
        _orange = Colors.RGB(255, 165, 0);
        _flastxknob = 0.0F;
        _flastyknob = 0.0F;
        _movecount = 0;
        _iknob0 = 0;
        _iwriteto = 0;
        _writetonone = 0;
        _writetonone = 0;
        _freqmin = 0;
        _freqmin = 1;
        _freqmax = 0;
        _freqmax = 2;
        _writetodigits = 0;
        _writetodigits = 3;
        _ibuttonpressed = 0;
        _iduration = 0;
        _bptt = false;
        _bpttlock = false;
        _lpttduration = 0L;
        _brepeat = false;
        _button_writetonone = 0;
        _button_writetonone = 0;
        _button_down = 0;
        _button_down = 1;
        _button_up = 0;
        _button_up = 2;
        _button_ptt = 0;
        _button_ptt = 3;
        _itim = 0;
        _srecbuffer = "";
        _sdatabuffer = "";
        // Command opcodes are kept as two-digit hexadecimal strings.
        _cmd_lock_on = "";
        _cmd_lock_on = "00";
        _cmd_set_freq = "";
        _cmd_set_freq = "01";
        _cmd_split_on = "";
        _cmd_split_on = "02";
        _cmd_read_freq_and_mode = "";
        _cmd_read_freq_and_mode = "03";
        _cmd_clarifier_on = "";
        _cmd_clarifier_on = "05";
        _cmd_set_mode = "";
        _cmd_set_mode = "07";
        _cmd_ptt_on = "";
        _cmd_ptt_on = "08";
        _cmd_set_offset = "";
        _cmd_set_offset = "09";
        _cmd_set_dcs_ctcss = "";
        _cmd_set_dcs_ctcss = "0A";
        _cmd_turn_on = "";
        _cmd_turn_on = "0F";
        _cmd_read_tx_keyed_state = "";
        _cmd_read_tx_keyed_state = "10";
        _cmd_lock_off = "";
        _cmd_lock_off = "80";
        _cmd_toggle_vfo = "";
        _cmd_toggle_vfo = "81";
        _cmd_split_off = "";
        _cmd_split_off = "82";
        _cmd_ptt_off = "";
        _cmd_ptt_off = "88";
        _cmd_turn_off = "";
        _cmd_turn_off = "8F";
        _cmd_read_eeprom_data = "";
        _cmd_read_eeprom_data = "BB";
        _cmd_write_eeprom_data = "";
        _cmd_write_eeprom_data = "BC";
        _cmd_read_receiver_status = "";
        _cmd_read_receiver_status = "E7";
        _cmd_read_tx_metering = "";
        _cmd_read_tx_metering = "BD";
        _cmd_read_tx_status = "";
        _cmd_read_tx_status = "F7";
        // 40 memory rows of 15 empty strings each. Rows are indexed by _mem_0 to _mem_70cm (0..31)
        // and columns by _prm_none to _prm_pmax (0..10); _recallmemory reloads only columns 1..10.
        _mem = new String[40][];
        int length = _mem.length;
        for (int i = 0; i < length; i++) {
            _mem[i] = new String[15];
            Arrays.fill(_mem[i], "");
        }
        _mem_0 = 0;
        _mem_0 = 0;
        _mem_1 = 0;
        _mem_1 = 1;
        _mem_2 = 0;
        _mem_2 = 2;
        _mem_3 = 0;
        _mem_3 = 3;
        _mem_4 = 0;
        _mem_4 = 4;
        _mem_5 = 0;
        _mem_5 = 5;
        _mem_6 = 0;
        _mem_6 = 6;
        _mem_7 = 0;
        _mem_7 = 7;
        _mem_8 = 0;
        _mem_8 = 8;
        _mem_9 = 0;
        _mem_9 = 9;
        _mem_10 = 0;
        _mem_10 = 10;
        _mem_11 = 0;
        _mem_11 = 11;
        _mem_12 = 0;
        _mem_12 = 12;
        _mem_13 = 0;
        _mem_13 = 13;
        _mem_14 = 0;
        _mem_14 = 14;
        _mem_15 = 0;
        _mem_15 = 15;
        _mem_16 = 0;
        _mem_16 = 16;
        _mem_160m = 0;
        _mem_160m = 17;
        _mem_80m = 0;
        _mem_80m = 18;
        _mem_60m = 0;
        _mem_60m = 19;
        _mem_40m = 0;
        _mem_40m = 20;
        _mem_30m = 0;
        _mem_30m = 21;
        _mem_20m = 0;
        _mem_20m = 22;
        _mem_17m = 0;
        _mem_17m = 23;
        _mem_15m = 0;
        _mem_15m = 24;
        _mem_12m = 0;
        _mem_12m = 25;
        _mem_11m = 0;
        _mem_11m = 26;
        _mem_10m = 0;
        _mem_10m = 27;
        _mem_6m = 0;
        _mem_6m = 28;
        _mem_4m = 0;
        _mem_4m = 29;
        _mem_2m = 0;
        _mem_2m = 30;
        _mem_70cm = 0;
        _mem_70cm = 31;
        _prm_none = 0;
        _prm_none = 0;
        _prm_name = 0;
        _prm_name = 1;
        _prm_freq = 0;
        _prm_freq = 2;
        _prm_step = 0;
        _prm_step = 3;
        _prm_mode = 0;
        _prm_mode = 4;
        _prm_shift = 0;
        _prm_shift = 5;
        _prm_band = 0;
        _prm_band = 6;
        _prm_rds = 0;
        _prm_rds = 7;
        _prm_split = 0;
        _prm_split = 8;
        _prm_code = 0;
        _prm_code = 9;
        _prm_pmax = 0;
        _prm_pmax = 10;
        _eeprom_ = "";
        _tmr = 0.0;
        _movecount = 0;
        _ilastx = 0;
        _ilasty = 0;
        _bmultitouch = false;
        _lshift = 0L;
        _icode = 0;
        _bfn = false;
        _scmd = "";
        _icurrentmemory = 0;
        _bloopinterrupt = false;
        _seepromdata = "";
        _ivfo = 0;
        _vfo_a = 0;
        _vfo_a = 0;
        _vfo_b = 0;
        _vfo_b = 1;
        _vfo_mem = 0;
        _vfo_mem = 2;
        _rpt_sign_bit = 0L;
        // Repeater flag bits lie above the low 24 bits: 16777216 = 1<<24 (sign), 33554432 = 1<<25
        // (on/off), 67108864 = 1<<26 (reverse).
        _rpt_sign_bit = 16777216L;
        _rpt_onoff_bit = 0L;
        _rpt_onoff_bit = 33554432L;
        _rpt_reverse_bit = 0L;
        _rpt_reverse_bit = 67108864L;
        _lglobaltime = 0L;
        _bsplit = false;
        _bisfirsttime = false;
        _breadeeprom = "";
        _timunlock = "";
        _ph = new Phone();
        return "";
    }

    // Requests EEPROM data at the given address and waits up to 5 s for the reply.
    public static String _readeepromdata(String address) throws Exception {
        String result;
        // Returns "" without sending anything when disconnected, in offline mode or with power
        // off.
        if (_isconnected && !_bofflinemode && _bon) {
            // Set before the request is sent, so the flag is already "true" when the reply
            // arrives. It is a string, not a boolean, and it stays "true" when the wait times out.
            _breadeeprom = String.valueOf(true);
            // Gives _thread1 up to 200 ms to finish before the request goes out.
            _thread1.Join(200);
            // The command payload is the address followed by "0000".
            _sendrxtxcommand(address + "0000", _cmd_read_eeprom_data);
            // Blocks the calling thread for up to 5000 ms until the semaphore is released. On
            // timeout "ERROR" is returned instead of data.
            if (!_lock_eeprom_data.WaitFor(5000)) {
                result = "ERROR";
            } else {
                _breadeeprom = String.valueOf(false);
                result = _seepromdata;
            }
        } else {
            result = "";
        }
        return result;
    }

    // Loads a stored memory channel from the configuration and applies it to the radio and the UI.
    public static String _recallmemory(short memory) throws Exception {
        String result;
        // A slot whose stored name is still the default "M<n>" (e.g. "M5" for memory 5) counts as
        // empty. In that case the call returns "true" without touching the radio.
        if (!_blocked && _bon && !_mem[memory][_prm_name].equals("M" + BA.NumberToString(memory))) {
            // Recall does nothing while the frequency, custom or numeric keypad panel is visible.
            if (!mostCurrent._pnlfreq.getVisible() && !mostCurrent._pnlcustom.getVisible()
                    && !mostCurrent._pnlnumkeypad.getVisible()) {
                try {
                    // Columns 1..10 (_prm_name to _prm_pmax) are reloaded from config keys of the
                    // form "Mem<memory>-<index>". For example, "Mem5-2" is the frequency of memory
                    // 5. A missing key yields "".
                    for (short index = 1; index <= 10; index++) {
                        _mem[memory][index] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memory)
                                + "-" + BA.NumberToString(index), ""));
                    }
                    // Checked again after reloading, since the config may hold the default name
                    // even when the cached row did not.
                    if (_mem[memory][_prm_name].equals("M" + BA.NumberToString(memory))) {
                        return String.valueOf(true);
                    }
                    // Stored numbers are parsed as doubles and then truncated, so "7050000.0" and
                    // "7050000" give the same value. An empty or non-numeric entry throws.
                    _dfreq = (long) Double.parseDouble(_mem[memory][_prm_freq]);
                    _tstep = (short) (int) Double.parseDouble(_mem[memory][_prm_step]);
                    _sband = _mem[memory][_prm_band];
                    _lshift = (long) Double.parseDouble(_mem[memory][_prm_shift]);
                    _icode = (int) Double.parseDouble(_mem[memory][_prm_code]);
                    _spmax = _mem[memory][_prm_pmax];
                } catch (Exception e) {
                    processBA.setLastException(e);
                    return "";
                }
                // Reached only when all six parsed fields succeeded.
                _setstepwheel();
                _setmodewheel();
                _setrxtxfreq();
                mostCurrent._lblcode.setText(_icode);
                _setshiftlabel();
                mostCurrent._lblband.setText(_sband);
                mostCurrent._lblpmax.setText(_spmax);
                mostCurrent._lblrds.setText(_mem[memory][_prm_rds]);
                return "";
            }
            result = "";
        } else {
            result = String.valueOf(true);
        }
        return result;
    }
}
