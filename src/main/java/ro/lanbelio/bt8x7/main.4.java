package ro.lanbelio.bt8x7;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;

/**
 * Main activity. Its state is static and shared, while mostCurrent is the instance whose views the
 * handlers lay out and update.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	
	public static Threading _thread1 = null;
	/**
	 * Released by _astream_newdata once a reply of the expected length has been gathered.
	 */
	public static anywheresoftware.b4a.agraham.threading.Threading.SemaphoreWrapper _lock_buffer = null;
	public static String _blandscape = "";
	public static anywheresoftware.b4a.objects.Timer _timduration = null;
	public static long _dfreq = 0L;
	public static float _fscaletextsize = 0f;
	public static boolean _bofflinemode = false;
	public static boolean _bon = false;
	/**
	 * While this equals _status_startup, incoming data is ignored.
	 */
	public static short _icurrentstatus = 0;
	public static short _status_startup = 0;
	public static boolean _blocked = false;
	public static short _tstep = 0;
	/**
	 * Set to _freqmin when the custom panel opens, selecting which limit field the keypad fills.
	 */
	public static short _iwriteto = 0;
	public static short _freqmin = 0;
	public static short _ibuttonpressed = 0;
	public static short _iduration = 0;
	public static short _button_down = 0;
	/**
	 * Reply collected as hex text, two characters per byte.
	 */
	public static String _srecbuffer = "";
	public static String _cmd_read_freq_and_mode = "";
	public static String _cmd_turn_on = "";
	public static String _cmd_toggle_vfo = "";
	public static String _cmd_turn_off = "";
	public static String _cmd_read_eeprom_data = "";
	public static String _cmd_read_tx_metering = "";
	public static String _cmd_read_tx_status = "";
	public static String _scmd = "";
	public static boolean _bloopinterrupt = false;

	/**
	 * Handles each chunk of bytes from the stream. It decides, from the length of the hex text
	 * gathered so far, when the reply to _scmd is complete.
	 */
	public static String  _astream_newdata(byte[] _buffer) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _b = null;
Object[] _param = null;
int _nbytes = 0;
_b = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_param = new Object[(int) (1)];
{
int d0 = _param.length;
for (int i0 = 0;i0 < d0;i0++) {
_param[i0] = new Object();
}
}
;
// PerformActions receives the pending command as its only argument. _scmd must be set before the
// reply arrives, since it also selects the expected length below.
_param[(int) (0)] = (Object)(_scmd);
// During startup incoming data is dropped without touching the buffer or the thread.
if (_icurrentstatus==_status_startup) { 
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
// A stopped thread means no reply is in progress, so the thread is started with the current
// command and the buffer restarts from this chunk. While the thread runs, chunks are appended, so
// a reply split over several events is rebuilt in arrival order.
if (_thread1.getRunning()==anywheresoftware.b4a.keywords.Common.False) { 
_thread1.Start(getObject(),"PerformActions",_param);
_srecbuffer = _b.HexFromBytes(_buffer);
 }else {
_srecbuffer = _srecbuffer+_b.HexFromBytes(_buffer);
 };
 // expected reply length (in hex characters) for the pending command
switch (BA.switchObjectToInt(_scmd,_cmd_read_freq_and_mode,_cmd_read_eeprom_data,_cmd_read_tx_metering,_cmd_turn_off,_cmd_turn_on,_cmd_toggle_vfo,_cmd_read_tx_status)) {
// Lengths are in hex characters, two per byte, so 10 means a 5-byte reply, 4 means 2 bytes and 2
// means 1 byte. Cases follow the argument order of switchObjectToInt: 5 is _cmd_toggle_vfo, while
// 4 and 6 are _cmd_turn_on and _cmd_read_tx_status. A command matching none of them also expects
// 2.
case 0: {
_nbytes = (int) (10);
 break; }
case 1: {
_nbytes = (int) (4);
 break; }
case 2: {
_nbytes = (int) (4);
 break; }
case 3: {
_nbytes = (int) (0);
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.Log("togbytes="+_srecbuffer);
_nbytes = (int) (2);
 break; }
case 4: case 6: default: {
_nbytes = (int) (2);
 break; }
}
;
// A full reply unlocks _lock_buffer so the waiting side can read _srecbuffer, and a shorter one
// just waits for the next chunk. Anything longer is discarded: the buffer is cleared, the thread
// is interrupted and _bloopinterrupt is reset. With an expected length of 0, any received byte
// already counts as too long, so that command never reaches the unlock.
if (_srecbuffer.length()==_nbytes) { 
_lock_buffer.Unlock();
 }else if(_srecbuffer.length()>_nbytes) { 
_srecbuffer = "";
_thread1.Interrupt();
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return "";
}
public static String  _btn0_click() throws Exception{
_enterdigit("0");
return "";
}
public static String  _btn1_click() throws Exception{
_enterdigit("1");
return "";
}
public static String  _btn10m_click() throws Exception{
_setband("10m");
return "";
}
/**
 * A long press selects "CB" rather than the 10 m band.
 */
public static String  _btn10m_longclick() throws Exception{
_setband("CB");
return "";
}
public static String  _btn12m_click() throws Exception{
_setband("12m");
return "";
}
public static String  _btn15m_click() throws Exception{
_setband("15m");
return "";
}
public static String  _btn160m_click() throws Exception{
_setband("160m");
return "";
}
public static String  _btn17m_click() throws Exception{
_setband("17m");
return "";
}
public static String  _btn2_click() throws Exception{
_enterdigit("2");
return "";
}
public static String  _btn20m_click() throws Exception{
_setband("20m");
return "";
}
public static String  _btn2m_click() throws Exception{
_setband("2m");
return "";
}
public static String  _btn3_click() throws Exception{
_enterdigit("3");
return "";
}
public static String  _btn30m_click() throws Exception{
_setband("30m");
return "";
}
public static String  _btn4_click() throws Exception{
_enterdigit("4");
return "";
}
public static String  _btn40m_click() throws Exception{
_setband("40m");
return "";
}
public static String  _btn5_click() throws Exception{
_enterdigit("5");
return "";
}
public static String  _btn6_click() throws Exception{
_enterdigit("6");
return "";
}
public static String  _btn60m_click() throws Exception{
_setband("60m");
return "";
}
public static String  _btn6m_click() throws Exception{
_setband("6m");
return "";
}
public static String  _btn7_click() throws Exception{
_enterdigit("7");
return "";
}
public static String  _btn70cm_click() throws Exception{
_setband("70cm");
return "";
}
public static String  _btn8_click() throws Exception{
_enterdigit("8");
return "";
}
public static String  _btn80m_click() throws Exception{
_setband("80m");
return "";
}
public static String  _btn9_click() throws Exception{
_enterdigit("9");
return "";
}
public static String  _btnband_click() throws Exception{
// Ignored while locked or while _bon is false; several handlers below open with the same guard.
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
// Raised while the band panel is shown. _btncustom_longclick, _btndown_up and an overlong reply
// clear it again.
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pnlfreq.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98),mostCurrent.activityBA));
mostCurrent._pnlfreq.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98),mostCurrent.activityBA));
// Both layouts keep the panel centred. In landscape it takes 20 + 60 + 20 percent across and 10 +
// 80 + 10 down; portrait uses the transposed split.
if (_blandscape.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._pnlfreq.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
 }else {
mostCurrent._pnlfreq.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
 };
mostCurrent._lblselectband.setTextSize((float) (_fscaletextsize*1.2));
// Height -2 is Android's wrap-content value, so the title takes the full panel width and only the
// height its text needs.
mostCurrent._lblselectband.SetLayout((int) (0),(int) (mostCurrent._pnlfreq.getHeight()/(double)24),mostCurrent._pnlfreq.getWidth(),(int) (-2));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lblselectband.getObject()))));
int _top1 = 0;
int _top2 = 0;
int _left1 = 0;
int _left2 = 0;
int _buttonheight = 0;
int _buttonhight2 = 0;
// Worked grid for a 480 x 480 panel: buttons are 120 wide and 60 high, with columns at 30, 180 and
// 330, the last ending at 450. Rows are 80 apart starting at 80, so the fifth row ends at 460 and
// stays inside the panel.
_buttonheight = (int) (mostCurrent._pnlfreq.getHeight()/(double)8);
_buttonhight2 = (int) (mostCurrent._pnlfreq.getHeight()/(double)6);
_left1 = (int) (mostCurrent._pnlfreq.getWidth()/(double)4);
_top2 = (int) (mostCurrent._pnlfreq.getHeight()/(double)6);
_left2 = (int) (mostCurrent._pnlfreq.getWidth()/(double)16);
_top1 = _top2;
 // three columns, each shifted by five left margins
mostCurrent._btn160m.SetLayout(_left2,_top1,_left1,_buttonheight);
mostCurrent._btn80m.SetLayout((int) (_left2+_left2*5),_top1,_left1,_buttonheight);
mostCurrent._btn60m.SetLayout((int) (_left2+_left2*10),_top1,_left1,_buttonheight);
mostCurrent._btn40m.SetLayout(_left2,(int) (_top1+_buttonhight2),_left1,_buttonheight);
mostCurrent._btn30m.SetLayout((int) (_left2+_left2*5),(int) (_top1+_buttonhight2),_left1,_buttonheight);
mostCurrent._btn20m.SetLayout((int) (_left2+_left2*10),(int) (_top1+_buttonhight2),_left1,_buttonheight);
mostCurrent._btn17m.SetLayout(_left2,(int) (_top1+_buttonhight2*2),_left1,_buttonheight);
mostCurrent._btn15m.SetLayout((int) (_left2+_left2*5),(int) (_top1+_buttonhight2*2),_left1,_buttonheight);
mostCurrent._btn12m.SetLayout((int) (_left2+_left2*10),(int) (_top1+_buttonhight2*2),_left1,_buttonheight);
mostCurrent._btn10m.SetLayout(_left2,(int) (_top1+_buttonhight2*3),_left1,_buttonheight);
mostCurrent._btn6m.SetLayout((int) (_left2+_left2*5),(int) (_top1+_buttonhight2*3),_left1,_buttonheight);
mostCurrent._btn4m.SetLayout((int) (_left2+_left2*10),(int) (_top1+_buttonhight2*3),_left1,_buttonheight);
mostCurrent._btn2m.SetLayout(_left2,(int) (_top1+_buttonhight2*4),_left1,_buttonheight);
mostCurrent._btn70cm.SetLayout((int) (_left2+_left2*5),(int) (_top1+_buttonhight2*4),_left1,_buttonheight);
mostCurrent._btncustom.SetLayout((int) (_left2+_left2*10),(int) (_top1+_buttonhight2*4),_left1,_buttonheight);
mostCurrent._btn160m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn80m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn60m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn40m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn30m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn20m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn17m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn15m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn12m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn10m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn6m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn4m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn2m.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btn70cm.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._btncustom.setTextSize((float) (1.5*_fscaletextsize));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn160m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn80m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn60m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn40m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn30m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn20m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn17m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn15m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn12m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn10m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn6m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn4m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn2m.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btn70cm.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btncustom.getObject()))));
 // show the band panel on top and hide the custom range panel
mostCurrent._pnlfreq.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlfreq.BringToFront();
mostCurrent._pnlcustom.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnclr_click() throws Exception{
_enterdigit("CLR");
return "";
}
/**
 * A long press sends "CLRA" where a tap sends "CLR".
 */
public static String  _btnclr_longclick() throws Exception{
_enterdigit("CLRA");
return "";
}
public static String  _btncode_click() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
// Ignored while the band, custom or keypad panel is open, so a tap behind an overlay does nothing.
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
// Only offline mode changes anything here. With the button labelled "EN/DI", the label colour
// toggles between yellow and black. Otherwise the label switches between CTCSS and DCS, and only
// while it is yellow.
if (_bofflinemode==anywheresoftware.b4a.keywords.Common.True) { 
if ((mostCurrent._btncode.getText()).equals("EN/DI")) { 
if (mostCurrent._lblcode.getTextColor()==anywheresoftware.b4a.keywords.Common.Colors.Yellow) { 
mostCurrent._lblcode.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
mostCurrent._lblcode.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
 }else {
if (mostCurrent._lblcode.getTextColor()==anywheresoftware.b4a.keywords.Common.Colors.Yellow) { 
if ((mostCurrent._lblcode.getText()).equals("CTCSS")) { 
mostCurrent._lblcode.setText("DCS");
 }else {
mostCurrent._lblcode.setText("CTCSS");
 };
 };
 };
 };
return "";
}
public static String  _btncode_longclick() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
return "";
}
public static String  _btncustom_click() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._pnlfreq.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_blandscape.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._pnlcustom.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
_createnumerickeypad(mostCurrent._pnlrxtx,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
 }else {
mostCurrent._pnlcustom.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
_createnumerickeypad(mostCurrent._pnlrxtx,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
 };
mostCurrent._lblfm.SetLayout((int) (mostCurrent._pnlcustom.getWidth()/(double)16),(int) (mostCurrent._pnlcustom.getHeight()/(double)5),(int) (-2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lblfmx.SetLayout((int) (mostCurrent._pnlcustom.getWidth()/(double)16),(int) (mostCurrent._pnlcustom.getHeight()*3/(double)5),(int) (-2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lblfreqmin.SetLayout((int) (mostCurrent._pnlcustom.getWidth()/(double)3),(int) (mostCurrent._pnlcustom.getHeight()/(double)6),(int) (mostCurrent._pnlcustom.getWidth()/(double)3.3),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lblfreqmax.SetLayout((int) (mostCurrent._pnlcustom.getWidth()/(double)3),(int) (mostCurrent._pnlcustom.getHeight()*4/(double)7),(int) (mostCurrent._pnlcustom.getWidth()/(double)3.3),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btnsetcustom.SetLayout((int) (mostCurrent._pnlcustom.getWidth()*2/(double)3),(int) (mostCurrent._pnlcustom.getHeight()/(double)5),(int) (mostCurrent._pnlcustom.getWidth()/(double)3.5),(int) (mostCurrent._pnlcustom.getHeight()*3/(double)5));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnsetcustom.getObject()))));
// Both limits restart at "0" each time the panel opens, so earlier entries are not kept.
mostCurrent._lblfreqmin.setText("0");
mostCurrent._lblfreqmax.setText("0");
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lblfreqmin.getObject()))));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lblfreqmax.getObject()))));
mostCurrent._lblfm.setTextSize((float) (_fscaletextsize*1.1));
mostCurrent._lblfmx.setTextSize((float) (_fscaletextsize*1.1));
mostCurrent._btnsetcustom.setTextSize((float) (_fscaletextsize*1.5));
mostCurrent._lblfreqmin.setTextSize((float) (_fscaletextsize*1.2));
mostCurrent._lblfreqmax.setTextSize((float) (_fscaletextsize*1.2));
 // keypad input goes to the minimum frequency first, which is highlighted
_iwriteto = _freqmin;
mostCurrent._lblfreqmin.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The grey field is the one not receiving keypad input.
mostCurrent._lblfreqmax.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (140),(int) (140),(int) (140)));
mostCurrent._pnlcustom.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlcustom.BringToFront();
return "";
}
public static String  _btncustom_longclick() throws Exception{
// Closes the keypad and the band panel but leaves the custom panel's visibility as it is.
mostCurrent._pnlnumkeypad.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlfreq.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _btndot_click() throws Exception{
_enterdigit(".");
return "";
}
/**
 * A long press on the dot closes the keypad instead of entering a character, then redraws the
 * display.
 */
public static String  _btndot_longclick() throws Exception{
mostCurrent._pnlnumkeypad.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlnumkeypad.SendToBack();
_setdisplay();
return "";
}
public static String  _btndown_down() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.True;
_setdisplay();
// The display is refreshed and _delay(100) runs before the frequency changes, so the step lands
// only after that pause.
_delay((long) (100));
// One step of _tstep per press. _dfreq is a long, so the short step is widened before subtracting.
_dfreq = (long) (_dfreq-_tstep);
_setrxtxfreq();
 // the duration timer repeats the step while the button is held
_ibuttonpressed = _button_down;
_iduration = (short) (0);
_timduration.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btndown_up() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
// Releasing stops the repeat timer and clears the flag raised on press. The lock guard above also
// applies here, so a release while locked or off leaves both unchanged.
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.False;
_timduration.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
