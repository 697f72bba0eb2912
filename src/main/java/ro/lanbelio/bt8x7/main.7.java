package ro.lanbelio.bt8x7;

import android.app.Activity;
import android.graphics.Rect;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static Threading _thread1 = null;
	public static String _btmac = "";
	public static String _sbtdevicename = "";
	public static AsyncStreams _astream = null;
	public static long _dfreq = 0L;
	public static long _dfmin = 0L;
	public static long _dfmax = 0L;
	public static Map _cfgfile = null;
	public static String _sdevicemodel = "";
	public static float _fscaletextsize = 0.0F;
	public static boolean _bofflinemode = false;
	public static boolean _bon = false;
	public static short _icurrentstatus = 0;
	public static boolean _blocked = false;
	public static boolean _isconnected = false;
	public static short _iregion = 0;
	public static short _tstep = 0;
	public static String _spmax = "";
	public static String _sband = "";
	public static String _smode = "";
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
	public static short _mem_4m = 0;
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
	public static boolean _bfn = false;
	public static String _scmd = "";
	public static short _icurrentmemory = 0;
	public static boolean _bloopinterrupt = false;
	public static short _ivfo = 0;
	public static boolean _bsplit = false;

// Draws the bitmap into a new mutable bitmap of the given size; when _ar is set the height follows the aspect ratio.
public static CanvasWrapper.BitmapWrapper  _resizebm(CanvasWrapper.BitmapWrapper _bm,int _w,int _h,boolean _ar) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
CanvasWrapper.BitmapWrapper _newbm = new CanvasWrapper.BitmapWrapper();
CanvasWrapper _c = new CanvasWrapper();
if (_ar) { 
// The ratio is computed in double and truncated, e.g. a 200x100 bitmap with _w 50 gives _h 25.
// Without _ar the image is stretched to _w by _h.
_h = (int) ((double) _w / ((double) _bm.getWidth() / _bm.getHeight()));};
_r.Initialize(0, 0, _w, _h);
_newbm.InitializeMutable(_w, _h);
_c.Initialize2(_newbm.getObject());
// A null source rectangle draws the whole bitmap scaled into _r.
_c.DrawBitmap(_bm.getObject(), (Rect) Common.Null, _r.getObject());
return _newbm;
}
public static String  _savebanddata() throws Exception{
short _i = (short)0;
short _j = (short)0;
// Reload all memory slots from the configuration map.
for (_i = 0; _i <= 31; _i++) {
// Keys look like "Mem5-3"; a missing key becomes "". This needs _mem to be at least 32 by 11, and
// it drops any unsaved changes in _mem.
for (_j = 0; _j <= 10; _j++) {
_mem[_i][_j] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(_i) + "-" + BA.NumberToString(_j), ""));
 }
 }
// Matching is exact and case-sensitive; any other band string gives slot 0.
switch (BA.switchObjectToInt(_sband,"160m","80m","60m","40m","30m","20m","17m","15m","12m","11m","10m","6m","4m","2m","70cm")) {
case 0: {
_i = _mem_160m;
 break; }
case 1: {
_i = _mem_80m;
 break; }
case 2: {
_i = _mem_60m;
 break; }
case 3: {
_i = _mem_40m;
 break; }
case 4: {
_i = _mem_30m;
 break; }
case 5: {
_i = _mem_20m;
 break; }
case 6: {
_i = _mem_17m;
 break; }
case 7: {
_i = _mem_15m;
 break; }
case 8: {
_i = _mem_12m;
 break; }
case 9: {
_i = _mem_11m;
 break; }
case 10: {
_i = _mem_10m;
 break; }
case 11: {
_i = _mem_6m;
 break; }
case 12: {
_i = _mem_4m;
 break; }
case 13: {
_i = _mem_2m;
 break; }
case 14: {
_i = _mem_70cm;
 break; }
default: {
_i = 0;
 break; }
}
;
// Store the current band settings in the band's memory slot and persist them.
if (_i!=0) { 
// The _prm_ indices must be distinct and no more than 10, or they overwrite each other or go out
// of range.
_mem[_i][_prm_freq] = BA.NumberToString(_dfreq);
_mem[_i][_prm_step] = BA.NumberToString(_tstep);
_mem[_i][_prm_mode] = _smode;
_mem[_i][_prm_shift] = BA.NumberToString(_lshift);
_mem[_i][_prm_band] = _sband;
_mem[_i][_prm_code] = BA.NumberToString(_icode);
_mem[_i][_prm_pmax] = _spmax;
_savecfgkey("Mem" + BA.NumberToString(_i) + "-" + BA.NumberToString(_prm_freq),(Object)(_dfreq));
_savecfgkey("Mem" + BA.NumberToString(_i) + "-" + BA.NumberToString(_prm_step),(Object)(_tstep));
_savecfgkey("Mem" + BA.NumberToString(_i) + "-" + BA.NumberToString(_prm_mode),(Object)(_smode));
_savecfgkey("Mem" + BA.NumberToString(_i) + "-" + BA.NumberToString(_prm_shift),(Object)(_lshift));
_savecfgkey("Mem" + BA.NumberToString(_i) + "-" + BA.NumberToString(_prm_band),(Object)(_sband));
_savecfgkey("Mem" + BA.NumberToString(_i) + "-" + BA.NumberToString(_prm_code),(Object)(_icode));
_savecfgkey("Mem" + BA.NumberToString(_i) + "-" + BA.NumberToString(_prm_pmax),(Object)(_spmax));
 };
return "";
}
// Puts one key into the configuration map and writes the whole map to the config file.
public static String  _savecfgkey(String _key,Object _ikeyval) throws Exception{
_cfgfile.Put(_key, _ikeyval);
// Every call rewrites the whole file, so _saveconfig writes it 18 times, once per key.
File.WriteMap(File.getDirInternal(), "bt8x7.cfg", _cfgfile);
return "";
}
public static String  _saveconfig() throws Exception{
_savecfgkey("iVFO",(Object)(_ivfo));
_savecfgkey("iRegion",(Object)(_iregion));
_savecfgkey("sBTDeviceName",(Object)(_sbtdevicename));
_savecfgkey("sDeviceModel",(Object)(_sdevicemodel));
_savecfgkey("btMAC",(Object)(_btmac));
_savecfgkey("dFreq",(Object)(_dfreq));
_savecfgkey("sBand",(Object)(_sband));
_savecfgkey("dFmin",(Object)(_dfmin));
_savecfgkey("dFmax",(Object)(_dfmax));
_savecfgkey("tStep",(Object)(_tstep));
_savecfgkey("sMode",(Object)(_smode));
_savecfgkey("sPmax",(Object)(_spmax));
_savecfgkey("lShift",(Object)(_lshift));
_savecfgkey("bSplit",(Object)(_bsplit));
_savecfgkey("iCode",(Object)(_icode));
_savecfgkey("iCurrentStatus",(Object)(_icurrentstatus));
_savecfgkey("fScaleTextSize",(Object)(_fscaletextsize));
_savecfgkey("bFN",(Object)(_bfn));
return "";
}
// Opens the input box with the memory's name and description so the user can edit them.
public static String  _savememory(short _index) throws Exception{
String _result;
// While blocked or powered off, nothing opens and "true" is returned.
if (!_blocked && _bon) { 
_icurrentmemory = _index;
String _prompt;
if (mostCurrent._lblrds.getText().trim().equals("")) { 
_prompt = "<Memory Name, Description>";
} else {
String _text;
// Memories 1-8 and 9-16 share the same eight buttons.
switch (BA.switchObjectToInt(_icurrentmemory,(short) 1,(short) 9,(short) 2,(short) 10,(short) 3,(short) 11,(short) 4,(short) 12,(short) 5,(short) 13,(short) 6,(short) 14,(short) 7,(short) 15,(short) 8,(short) 16)) {
case 0:
case 1: {
_text = mostCurrent._btnm1.getText();
 break; }
case 2:
case 3: {
_text = mostCurrent._btnm2.getText();
 break; }
case 4:
case 5: {
_text = mostCurrent._btnm3.getText();
 break; }
case 6:
case 7: {
_text = mostCurrent._btnm4.getText();
 break; }
case 8:
case 9: {
_text = mostCurrent._btnm5.getText();
 break; }
case 10:
case 11: {
_text = mostCurrent._btnm6.getText();
 break; }
case 12:
case 13: {
_text = mostCurrent._btnm7.getText();
 break; }
case 14:
case 15: {
_text = mostCurrent._btnm8.getText();
 break; }
// An index outside 1-16 gives empty text, so the prompt starts with a comma.
default: {
_text = "";
 break; }
}
// The prompt takes the form "button text,description", with both parts in one field.
_prompt = _text + "," + mostCurrent._lblrds.getText().trim();
}
mostCurrent._txtinput.setText(_prompt);
mostCurrent._txtinput.setVisible(true);
mostCurrent._txtinput.SelectAll();
mostCurrent._ime.Initialize("IME");
mostCurrent._ime.AddHandleActionEvent(mostCurrent._txtinput.getObject(), mostCurrent.activityBA);
// Input type 1 is plain text.
mostCurrent._ime.SetCustomFilter(mostCurrent._txtinput.getObject(), 1, "0123456789.-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz,.*:/@;%#()[]_ ");
mostCurrent._ime.ShowKeyboard(mostCurrent._txtinput.getObject());
_result = "";
} else {
_result = String.valueOf(true);
}
return _result;
}
public static String  _sendcommand(byte _cmd,byte _p1,byte _p2,byte _p3,byte _p4) throws Exception{
return "";
}
// Sends the hex encoded prefix and command to the radio after the polling thread has paused.
public static String  _sendrxtxcommand(String _prefix,String _command) throws Exception{
String _result;
// Offline or disconnected, nothing is sent and "true" is returned; otherwise the result is "".
if (!_bofflinemode && _isconnected) { 
ByteConverter _converter = new ByteConverter();
// The flag is raised before the join so the polling thread can leave its loop; Join waits at most
// 1000 ms, and the write goes ahead even if the thread is still running.
_bloopinterrupt = true;
_scmd = _command;
// Prefix and command are joined before conversion, so together they must form an even-length hex
// string, e.g. "01" + "02A0" gives the three bytes 01 02 A0.
byte[] _data = _converter.HexToBytes(_prefix + _scmd);
_thread1.Join(1000);
_astream.Write(_data);
_result = "";
} else {
_result = String.valueOf(true);
}
return _result;
}
}
