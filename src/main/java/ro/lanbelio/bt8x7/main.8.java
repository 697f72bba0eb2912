package ro.lanbelio.bt8x7;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Activity for the radio controller. All state is static and shared by the whole process;
 * mostCurrent is the instance whose views _setband updates, so it must be set before a band switch
 * reaches the label and panel updates.
 */
public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static BA processBA;
    /**
     * Current frequency. _setband sets it from the slot, or from the middle of _dfmin.._dfmax for
     * the custom band.
     */
    public static long _dfreq = 0L;
    /**
     * Lower and upper limits for the active band. They are reassigned only by the named bands, so
     * "custom" inherits whatever range was set last.
     */
    public static long _dfmin = 0L;
    public static long _dfmax = 0L;
    public static Map _cfgfile = null;
    public static short _icurrentstatus = 0;
    public static short _status_main = 0;
    public static boolean _blocked = false;
    public static short _tstep = 0;
    public static String _spmax = "";
    public static String _sband = "";
    public static String _smode = "";
    /**
     * Band memory table indexed as _mem[slot][parameter]: the _mem_* fields give the slot and the
     * _prm_* fields give the column. It must be allocated with enough rows and columns for every
     * index before _setband runs. Any bad index is caught there and reported as a failure.
     */
    public static String[][] _mem = (String[][]) null;
    public static short _mem_160m = 0;
    public static short _mem_80m = 0;
    public static short _mem_60m = 0;
    public static short _mem_40m = 0;
    public static short _mem_30m = 0;
    public static short _mem_20m = 0;
    public static short _mem_17m = 0;
    public static short _mem_15m = 0;
    public static short _mem_12m = 0;
    public static short _mem_11m = 0;
    public static short _mem_10m = 0;
    public static short _mem_6m = 0;
    public static short _mem_2m = 0;
    public static short _mem_70cm = 0;
    public static short _prm_freq = 0;
    public static short _prm_step = 0;
    public static short _prm_mode = 0;
    public static short _prm_shift = 0;
    public static short _prm_band = 0;
    public static short _prm_code = 0;
    public static short _prm_pmax = 0;
    public static long _lshift = 0L;
    public static int _icode = 0;
    public static boolean _bloopinterrupt = false;
    public static long _rpt_sign_bit = 0L;

    // Switches to the given band: loads the band's memory slot (with defaults) and updates the radio.
    public static String _setband(String band) throws Exception {
        String result;
        // Returns "true" when the switch is refused (_blocked) or fails, and "" on success. A
        // blocked call changes nothing, not even the saved band data.
        if (_blocked) {
            result = String.valueOf(true);
        } else {
            // Runs before anything is overwritten, so _sband, _dfreq and the other fields still
            // hold the previous band's values at this point.
            _savebanddata();
            try {
                short memIndex;
                // The case numbers below are positions in this list. Inserting or removing a name
                // shifts every later case. Any name not listed, including a different letter case,
                // lands in default.
                switch (BA.switchObjectToInt(band, "160m", "80m", "60m", "40m", "30m", "20m", "17m", "15m", "12m", "CB",
                        "10m", "6m", "4m", "2m", "70cm", "custom")) {
                    case 0:
                        memIndex = _mem_160m;
                        _dfmin = 180000L;
                        _dfmax = 200000L;
                        // Each row is rebuilt from the config map on every switch. A stored key
                        // such as "Mem3-1" (slot 3, parameter 1) wins; otherwise the literal
                        // default is used. Anything held only in _mem for this slot is replaced.
                        // Every value is stored as a string.
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "160m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(190000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "LSB"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(50)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 1:
                        memIndex = _mem_80m;
                        _dfmin = 350000L;
                        _dfmax = 400000L;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "80m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(370500)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "LSB"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(50)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 2:
                        _dfmin = 526000L;
                        _dfmax = 540500L;
                        memIndex = _mem_60m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "60m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(528000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "CW"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(50)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 3:
                        _dfmin = 700000L;
                        _dfmax = 730000L;
                        memIndex = _mem_40m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "40m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(713000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "LSB"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(50)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 4:
                        _dfmin = 1010000L;
                        _dfmax = 1015000L;
                        memIndex = _mem_30m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "30m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(1012000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "USB"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(50)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 5:
                        _dfmin = 1400000L;
                        _dfmax = 1435000L;
                        memIndex = _mem_20m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "30m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(1412000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "USB"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(50)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        // Builds the same key as the other rows, because memIndex equals _mem_20m
                        // in this case.
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(_mem_20m)
                                + "-" + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 6:
                        _dfmin = 1809500L;
                        _dfmax = 1816800L;
                        memIndex = _mem_17m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "30m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(1811000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "USB"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(50)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 7:
                        _dfmin = 2100000L;
                        _dfmax = 2145000L;
                        memIndex = _mem_15m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "30m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(2121000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "USB"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(50)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 8:
                        _dfmin = 2489000L;
                        _dfmax = 2499000L;
                        memIndex = _mem_12m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "30m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(2492000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "USB"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(100)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 9:
                        _dfmin = 2696500L;
                        _dfmax = 2740500L;
                        memIndex = _mem_11m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "30m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(2722500)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "FM"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(500)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 10:
                        _dfmin = 2800000L;
                        _dfmax = 2970000L;
                        memIndex = _mem_10m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "30m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(2850000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "USB"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(250)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 11:
                        _dfmin = 5000000L;
                        _dfmax = 5390000L;
                        memIndex = _mem_6m;
                        _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_band), "30m"));
                        _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_freq), Integer.valueOf(5200000)));
                        _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_mode), "FM"));
                        _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_step), Integer.valueOf(500)));
                        _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                        _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_shift), Integer.valueOf(0)));
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                        break;
                    case 12:
                        memIndex = 0;
                        break;
                    case 13:
                        {
                            _dfmin = 14400000L;
                            _dfmax = 14600000L;
                            memIndex = _mem_2m;
                            _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_band), "30m"));
                            _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_freq), Integer.valueOf(14522500)));
                            _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_mode), "FM"));
                            _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_step), Integer.valueOf(1250)));
                            _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                            String[] row = _mem[memIndex];
                            short shiftIndex = _prm_shift;
                            Map map = _cfgfile;
                            String shiftKey = "Mem" + BA.NumberToString(memIndex) + "-" + BA.NumberToString(_prm_shift);
                            // default repeater shift, flagged with the sign bit
                            row[shiftIndex] = String.valueOf(map.GetDefault(shiftKey,
                                    Integer.valueOf(Bit.Or(60000, (int) _rpt_sign_bit))));
                            _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                            break;
                        }
                    case 14:
                        {
                            _dfmin = 43000000L;
                            _dfmax = 44000000L;
                            memIndex = _mem_70cm;
                            _mem[memIndex][_prm_band] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_band), "30m"));
                            _mem[memIndex][_prm_freq] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_freq), Integer.valueOf(43270000)));
                            _mem[memIndex][_prm_mode] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_mode), "FM"));
                            _mem[memIndex][_prm_step] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_step), Integer.valueOf(2500)));
                            _mem[memIndex][_prm_code] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_code), Integer.valueOf(0)));
                            String[] row = _mem[memIndex];
                            short shiftIndex = _prm_shift;
                            Map map = _cfgfile;
                            String shiftKey = "Mem" + BA.NumberToString(memIndex) + "-" + BA.NumberToString(_prm_shift);
                            // default repeater shift, flagged with the sign bit
                            row[shiftIndex] = String.valueOf(map.GetDefault(shiftKey,
                                    Integer.valueOf(Bit.Or(760000, (int) _rpt_sign_bit))));
                            _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                            break;
                        }
                    case 15:
                        // custom band: tune to the middle of the current range
                        _dfreq = (long) ((_dfmin + _dfmax) / 2.0);
                    // "custom" falls through to here and ends with slot 0. The load below is
                    // skipped for "custom", so in that case only _dfreq changes.
                    default:
                        memIndex = 0;
                        break;
                }
                // Copies the slot into the live fields. Each numeric field is updated only when
                // its string parses as a number, so a bad or empty entry keeps the previous band's
                // value for that field.
                if (!band.equals("custom")) {
                    if (Common.IsNumber(_mem[memIndex][_prm_freq])) {
                        // Parsed as double and then truncated, so "190000.5" becomes 190000.
                        _dfreq = (long) Double.parseDouble(_mem[memIndex][_prm_freq]);
                    }
                    // This is overwritten by the requested band name just after the try block, so
                    // the stored band field never reaches _sband.
                    _sband = _mem[memIndex][_prm_band];
                    _smode = _mem[memIndex][_prm_mode];
                    if (Common.IsNumber(_mem[memIndex][_prm_step])) {
                        // The value is narrowed to short, so steps must stay within -32768..32767.
                        // For example, 40000 would wrap to -25536.
                        _tstep = (short) (int) Double.parseDouble(_mem[memIndex][_prm_step]);
                    }
                    if (Common.IsNumber(_mem[memIndex][_prm_code])) {
                        _icode = (int) Double.parseDouble(_mem[memIndex][_prm_code]);
                    }
                    if (Common.IsNumber(_mem[memIndex][_prm_shift])) {
                        // When the 2m or 70cm default was used, the repeater flag bit stays in
                        // _lshift exactly as read.
                        _lshift = (long) Double.parseDouble(_mem[memIndex][_prm_shift]);
                    }
                    // This one is copied without a numeric check, so any string, including an
                    // empty one, reaches _spmax.
                    _spmax = _mem[memIndex][_prm_pmax];
                }
            } catch (Exception e) {
                // Failures reach here from the table or config lookups. By this point
                // _savebanddata has already run, and any fields assigned before the failure (for
                // example _dfmin and _dfmax) keep their new values. The label, panel and radio are
                // not updated, and _bloopinterrupt is left as it was.
                processBA.setLastException(e);
                return String.valueOf(true);
            }
            // Shows the name exactly as passed in, including "custom" and names not in the list.
            mostCurrent._lblband.setText(band);
            _sband = band;
            mostCurrent._pnlfreq.setVisible(false);
            // The wheels and radio are refreshed only on the main screen. On other screens, only
            // the fields, label and panel change.
            if (_icurrentstatus == _status_main) {
                _setmodewheel();
                _setstepwheel();
                // Each command is followed by a 100 ms _delay before the next one is sent. Keep
                // this spacing when reordering these calls.
                _delay(100L);
                _setrxtxfreq();
                _delay(100L);
                _setrxtxmode();
                _delay(100L);
                _setrxtxmode();
            }
            // Cleared only on the success path. The blocked and failure returns leave it
            // unchanged.
            _bloopinterrupt = false;
            result = "";
        }
        return result;
    }
}
