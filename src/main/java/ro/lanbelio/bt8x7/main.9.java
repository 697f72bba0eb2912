package ro.lanbelio.bt8x7;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;

/**
 * This is the main activity. State is kept in static fields, and views are reached through
 * mostCurrent. Each routine returns a String, which is "" unless noted.
 */
public class main extends android.app.Activity implements B4AActivity{
	public static main mostCurrent;
	public static String _blandscape = "";
	public static long _dfreq = 0L;
	public static anywheresoftware.b4a.objects.collections.Map _cfgfile = null;
	public static boolean _bofflinemode = false;
	public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpoffline = null;
	public static short _iregion = 0;
	public static short _iaru1 = 0;
	public static short _iaru2 = 0;
	public static short _iaru3 = 0;
	public static String _sband = "";
	public static String _smode = "";
	public static int _dkgry = 0;
	public static boolean _bptt = false;
	public static boolean _bpttlock = false;
	public static String _cmd_set_freq = "";
	public static String[][] _mem = null;
	public static short _prm_name = 0;
	public static long _lshift = 0L;
	public static boolean _bfn = false;
	public static long _rpt_sign_bit = 0L;


public static String  _setdisplay() throws Exception{
String _vcurrent = "";
// The frequency is checked before it is shown or used for the band lookup.
_checkfrequency();
_vcurrent = mostCurrent._lbldigits.getText().trim();
if ((_vcurrent).equals("")) { 
// An empty label is replaced by a number because Double.parseDouble throws on an empty string.
_vcurrent = "99999999";
 };
if (_dfreq!=(double)(Double.parseDouble(_vcurrent))) { 
// dFreq is in 10 Hz units, so dividing by 100000 gives MHz with exactly 5 decimals and no
// grouping. For example, 1407400 is shown as "14.07400".
mostCurrent._lbldigits.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(_dfreq/(double)100000.0,(int) (1),(int) (5),(int) (5),anywheresoftware.b4a.keywords.Common.False));
// Any change of frequency clears the RDS text.
mostCurrent._lblrds.setText("");
 };
_setprefferedmode();
return "";
}
public static String  _setfnbutton() throws Exception{
if (_bfn==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._btncode.setText("EN/DI");
mostCurrent._btnfn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnshift.setText("RPEAT");
mostCurrent._btnfn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 }else {
mostCurrent._btncode.setText("CT/DC");
mostCurrent._btnshift.setText("SPLIT");
mostCurrent._btnfn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// With FN on, the FN text sits at the bottom of the button instead of centred.
mostCurrent._btnfn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 };
// The shift label and memory buttons depend on _bFn, so they are redrawn after each FN change.
_setshiftlabel();
_setmemorybuttons();
return "";
}
public static String  _setmemorybuttons() throws Exception{
short _d1 = (short) 0;
short _d2 = (short) 0;
// FN off shows memories 1..8, FN on shows memories 9..16
if (_bfn==anywheresoftware.b4a.keywords.Common.False) { 
{
final int step3 = 1;
final int limit3 = (int) (8);
for (_d1 = (short) (1); (step3 > 0 && _d1 <= limit3) || (step3 < 0 && _d1 >= limit3); _d1 = ((short)(0 + _d1 + step3))) {
// The config key is "Mem<n>-<_prm_name>". For example, memory 3 with _prm_name 0 reads "Mem3-0". A
// missing or blank value falls back to "M3". _mem needs at least 17 rows because indexes 1..16 are
// used.
_mem[_d1][_prm_name] = BA.ObjectToString(_cfgfile.GetDefault("Mem"+BA.NumberToString(_d1)+"-"+BA.NumberToString(_prm_name),(Object)("")));
if (_mem[_d1][_prm_name].trim().equals("")) { 
_mem[_d1][_prm_name] = "M"+BA.NumberToString(_d1);
 };
 }
};
// The 8 buttons always show one bank of 8, so button 1 means memory 1 or memory 9 depending on FN.
mostCurrent._btnm1.setText(_mem[(int) (1)][_prm_name]);
mostCurrent._btnm2.setText(_mem[(int) (2)][_prm_name]);
mostCurrent._btnm3.setText(_mem[(int) (3)][_prm_name]);
mostCurrent._btnm4.setText(_mem[(int) (4)][_prm_name]);
mostCurrent._btnm5.setText(_mem[(int) (5)][_prm_name]);
mostCurrent._btnm6.setText(_mem[(int) (6)][_prm_name]);
mostCurrent._btnm7.setText(_mem[(int) (7)][_prm_name]);
mostCurrent._btnm8.setText(_mem[(int) (8)][_prm_name]);
 }else {
{
final int step15 = 1;
final int limit15 = (int) (16);
for (_d2 = (short) (9); (step15 > 0 && _d2 <= limit15) || (step15 < 0 && _d2 >= limit15); _d2 = ((short)(0 + _d2 + step15))) {
_mem[_d2][_prm_name] = BA.ObjectToString(_cfgfile.GetDefault("Mem"+BA.NumberToString(_d2)+"-"+BA.NumberToString(_prm_name),(Object)("")));
if (_mem[_d2][_prm_name].trim().equals("")) { 
_mem[_d2][_prm_name] = "M"+BA.NumberToString(_d2);
 };
 }
};
mostCurrent._btnm1.setText(_mem[(int) (9)][_prm_name]);
mostCurrent._btnm2.setText(_mem[(int) (10)][_prm_name]);
mostCurrent._btnm3.setText(_mem[(int) (11)][_prm_name]);
mostCurrent._btnm4.setText(_mem[(int) (12)][_prm_name]);
mostCurrent._btnm5.setText(_mem[(int) (13)][_prm_name]);
mostCurrent._btnm6.setText(_mem[(int) (14)][_prm_name]);
mostCurrent._btnm7.setText(_mem[(int) (15)][_prm_name]);
mostCurrent._btnm8.setText(_mem[(int) (16)][_prm_name]);
 };
return "";
}
public static String  _setmodewheel() throws Exception{
short _d = (short) 0;
if (mostCurrent._wv_mode.IsInitialized()) { 
{
final int step2 = 1;
final int limit2 = (int) (9);
// Positions 0..9 are tried in turn. If none matches _sMode, the wheel is left at position 9.
for (_d = (short) (0); (step2 > 0 && _d <= limit2) || (step2 < 0 && _d >= limit2); _d = ((short)(0 + _d + step2))) {
mostCurrent._wv_mode.SetToValue(_d);
// stop on the wheel position that shows the current mode
if ((mostCurrent._wv_mode.ReadWheel()).equals(_smode)) { 
if (true) return "";};
 }
};
 }else {
// An uninitialised wheel returns the string form of True, and every other path returns "".
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _setofflinemode() throws Exception{
// The offline image is shown and the flag is set before any folder is created.
mostCurrent._imgbt.setBitmap(_bmpoffline.getObject());
_bofflinemode = anywheresoftware.b4a.keywords.Common.True;
// File.Exists with an empty name tests the folder itself. Without an external root, an internal
// "data" folder is created; otherwise a "bt8x7" folder is created under the external root.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"")==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/data","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data");
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/bt8x7","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"bt8x7");
 };
 };
return "";
}
public static String  _setpadding(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_v.getObject());
Object[] _args = null;
_args = new Object[(int) (4)];
;
_args[(int) (0)] = (Object)(0);
_args[(int) (1)] = (Object)(0);
_args[(int) (2)] = (Object)(0);
_args[(int) (3)] = (Object)(0);
String[] _s = null;
_s = new String[(int) (4)];
;
_s[(int) (0)] = "java.lang.int";
_s[(int) (1)] = "java.lang.int";
_s[(int) (2)] = "java.lang.int";
_s[(int) (3)] = "java.lang.int";
// This calls the view's setPadding with all four sides set to 0, removing all padding.
_r.RunMethod4("setPadding",_args,_s);
return "";
}
public static String  _setprefferedmode() throws Exception{
// dFreq is in 10 Hz steps; the band plan applies only when iRegion matches iAru2 (index 1)
switch (BA.switchObjectToInt(_iregion,_iaru1,_iaru2,_iaru3)) {
// Any other region leaves the band label, the mode label, _lShift and _sBand as they were.
case 1: {
// 1800*100 is 180000 units, which is 1.8 MHz. Within a band the first matching sub-range wins, so
// the order of the else-if branches matters where ranges overlap. If no sub-range matches, the
// preferred-mode label keeps its previous text.
if (_dfreq>=1800*100 && _dfreq<2000*100) { 
mostCurrent._lblband.setText("160m");
// HF bands and CB always set a zero repeater shift.
_lshift = (long) (0);
if (_dfreq>=1800*100 && _dfreq<1800*100+1000) { 
mostCurrent._lblprefmode.setText("DIG");
 }else if(_dfreq>=1800*100+1000 && _dfreq<1800*100+4000) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=1800*100+4000 && _dfreq<1800*100+5000) { 
mostCurrent._lblprefmode.setText("SSB");
 }else if(_dfreq>=1800*100+5000 && _dfreq<1800*100+19000) { 
mostCurrent._lblprefmode.setText("ALL");
 }else if(_dfreq>=1800*100+19000 && _dfreq<1800*100+20000) { 
mostCurrent._lblprefmode.setText("BCN");
 };
 }else if(_dfreq>=3500*100 && _dfreq<4000*100) { 
mostCurrent._lblband.setText("80m");
_lshift = (long) (0);
if (_dfreq>=3500*100 && _dfreq<3500*100+8000) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=3500*100+8000 && _dfreq<3500*100+10000) { 
mostCurrent._lblprefmode.setText("CWD");
 }else if(_dfreq>=3500*100+10000 && _dfreq<3500*100+50000) { 
mostCurrent._lblprefmode.setText("ALL");
 };
 }else if(_dfreq>=7000*100 && _dfreq<7300*100) { 
mostCurrent._lblband.setText("40m");
_lshift = (long) (0);
if (_dfreq>=7000*100 && _dfreq<7000*100+3500) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=7000*100+3500 && _dfreq<7000*100+4000) { 
mostCurrent._lblprefmode.setText("CWD");
 }else if(_dfreq>=7000*100+4000 && _dfreq<7300*100) { 
mostCurrent._lblprefmode.setText("ALL");
 };
 }else if(_dfreq>=10100*100 && _dfreq<=10150*100) { 
mostCurrent._lblband.setText("30m");
_lshift = (long) (0);
if (_dfreq>=10100*100 && _dfreq<10100*100+3000) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=10100*100+3000 && _dfreq<10100*100+5000) { 
mostCurrent._lblprefmode.setText("CWD");
 };
 }else if(_dfreq>=14000*100 && _dfreq<=14350*100) { 
mostCurrent._lblband.setText("20m");
_lshift = (long) (0);
if (_dfreq>=14000*100 && _dfreq<14000*100+7000) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=14000*100+7000 && _dfreq<14000*100+9900) { 
mostCurrent._lblprefmode.setText("CWD");
 }else if(_dfreq>=14000*100+9900 && _dfreq<14000*100+10100) { 
mostCurrent._lblprefmode.setText("BCN");
 }else if(_dfreq>=14000*100+10100 && _dfreq<14000*100+35000) { 
mostCurrent._lblprefmode.setText("ALL");
 };
 }else if(_dfreq>=18068*100 && _dfreq<=18168*100) { 
mostCurrent._lblband.setText("17m");
_lshift = (long) (0);
if (_dfreq>=18068*100 && _dfreq<18068*100+2800) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=18068*100+2700 && _dfreq<18068*100+4100) { 
mostCurrent._lblprefmode.setText("CWD");
 }else if(_dfreq>=18068*100+4100 && _dfreq<18068*100+4300) { 
mostCurrent._lblprefmode.setText("BCN");
 }else if(_dfreq>=18068*100+4300 && _dfreq<18068*100+10000) { 
mostCurrent._lblprefmode.setText("ALL");
 };
 }else if(_dfreq>=21000*100 && _dfreq<=21450*100) { 
mostCurrent._lblband.setText("15m");
_lshift = (long) (0);
if (_dfreq>=21000*100 && _dfreq<21000*100+7000) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=21000*100+7000 && _dfreq<21000*100+14900) { 
mostCurrent._lblprefmode.setText("CWD");
 }else if(_dfreq>=21000*100+14900 && _dfreq<21000*100+15100) { 
mostCurrent._lblprefmode.setText("BCN");
 }else if(_dfreq>=21000*100+15100 && _dfreq<21000*100+45000) { 
mostCurrent._lblprefmode.setText("ALL");
 };
 }else if(_dfreq>=24890*100 && _dfreq<=24990*100) { 
mostCurrent._lblband.setText("12m");
_lshift = (long) (0);
if (_dfreq>=24890*100 && _dfreq<24890*100+2500) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=24890*100+2500 && _dfreq<24890*100+3900) { 
mostCurrent._lblprefmode.setText("CWD");
 }else if(_dfreq>=24890*100+3900 && _dfreq<24890*100+4100) { 
mostCurrent._lblprefmode.setText("BCN");
 }else if(_dfreq>=24890*100+4100 && _dfreq<24890*100+10000) { 
mostCurrent._lblprefmode.setText("ALL");
 };
 }else if(_dfreq>=26965*100 && _dfreq<=27405*100) { 
mostCurrent._lblband.setText("CB");
_lshift = (long) (0);
mostCurrent._lblprefmode.setText("FM");
 }else if(_dfreq>=28000*100 && _dfreq<=29700*100) { 
mostCurrent._lblband.setText("10m");
_lshift = (long) (0);
if (_dfreq>=28000*100 && _dfreq<28000*100+7000) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=28000*100+7000 && _dfreq<28000*100+19000) { 
mostCurrent._lblprefmode.setText("CWD");
 }else if(_dfreq>=28000*100+19000 && _dfreq<28000*100+22500) { 
mostCurrent._lblprefmode.setText("BCN");
 }else if(_dfreq>=28000*100+22500 && _dfreq<28000*100+130000) { 
mostCurrent._lblprefmode.setText("ALL");
 }else if(_dfreq>=28000*100+130000 && _dfreq<28000*100+151000) { 
mostCurrent._lblprefmode.setText("SAT");
 }else if(_dfreq>=28000*100+151000 && _dfreq<28000*100+152000) { 
mostCurrent._lblprefmode.setText("GRD");
 }else if(_dfreq>=28000*100+152000 && _dfreq<28000*100+160000) { 
mostCurrent._lblprefmode.setText("FM");
 };
 }else if(_dfreq>=50000*100 && _dfreq<=54000*100) { 
mostCurrent._lblband.setText("6m");
_lshift = (long) (0);
if (_dfreq>=50000*100 && _dfreq<50000*100+10000) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=50000*100+10000 && _dfreq<50000*100+50000) { 
mostCurrent._lblprefmode.setText("NRW");
 }else if(_dfreq>=50000*100+50000 && _dfreq<54000*100) { 
mostCurrent._lblprefmode.setText("ALL");
 };
 }else if(_dfreq>=144000*100 && _dfreq<=146000*100) { 
mostCurrent._lblband.setText("2m");
// 600*100 is a 600 kHz repeater offset in 10 Hz units (60000). It is OR'd with _rpt_sign_bit, so
// the sign flag travels inside _lShift with the offset.
_lshift = anywheresoftware.b4a.keywords.Common.Bit.Or((int) (600*100),(int) (_rpt_sign_bit));
if (_dfreq>=144000*100 && _dfreq<144000*100+35*100) { 
mostCurrent._lblprefmode.setText("EME");
 }else if(_dfreq>=144000*100+35*100 && _dfreq<144000*100+135*100) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=144000*100+135*100 && _dfreq<144000*100+150*100) { 
mostCurrent._lblprefmode.setText("DIG");
 }else if(_dfreq>=144000*100+150*100 && _dfreq<144000*100+165*100) { 
mostCurrent._lblprefmode.setText("EME");
 }else if(_dfreq>=144000*100+165*100 && _dfreq<144000*100+399*100) { 
mostCurrent._lblprefmode.setText("SSB");
 }else if(_dfreq>=144000*100+400*100 && _dfreq<144000*100+490*100) { 
mostCurrent._lblprefmode.setText("BCN");
 }else if(_dfreq>=144000*100+500*100 && _dfreq<144000*100+794*100) { 
mostCurrent._lblprefmode.setText("ALL");
 }else if(_dfreq>=145000*100 && _dfreq<145800*100) { 
mostCurrent._lblprefmode.setText("FM");
 }else if(_dfreq>=145806*100 && _dfreq<146000*100) { 
mostCurrent._lblprefmode.setText("SAT");
 };
 }else if(_dfreq>=430*10*10000 && _dfreq<=440*10*10000) { 
mostCurrent._lblband.setText("70cm");
// 7600*100 is a 7.6 MHz offset (760000 units) with the same sign flag OR'd in.
_lshift = anywheresoftware.b4a.keywords.Common.Bit.Or((int) (7600*100),(int) (_rpt_sign_bit));
if (_dfreq>=430*10*10000 && _dfreq<430*10*10000+2000*100) { 
mostCurrent._lblprefmode.setText("ALL");
 }else if(_dfreq>=430*10*10000+2000*100 && _dfreq<430*10*10000+2150*100) { 
mostCurrent._lblprefmode.setText("CW");
 }else if(_dfreq>=430*10*10000+2150*100 && _dfreq<430*10*10000+2800*100) { 
mostCurrent._lblprefmode.setText("ALL");
 }else if(_dfreq>=430*10*10000+2800*100 && _dfreq<430*10*10000+2990*100) { 
mostCurrent._lblprefmode.setText("BCN");
 }else if(_dfreq>=430*10*10000+2990*100 && _dfreq<430*10*10000+3000*100) { 
mostCurrent._lblprefmode.setText("ALL");
 }else if(_dfreq>=430*10*10000+3000*100 && _dfreq<430*10*10000+3400*100) { 
mostCurrent._lblprefmode.setText("RPT");
 }else if(_dfreq>=430*10*10000+3400*100 && _dfreq<430*10*10000+4600*100) { 
mostCurrent._lblprefmode.setText("FM");
 }else if(_dfreq>=430*10*10000+3600*100 && _dfreq<430*10*10000+5000*100) { 
mostCurrent._lblprefmode.setText("RPT");
 }else if(_dfreq>=430*10*10000+5000*100 && _dfreq<430*10*10000+9800*100) { 
mostCurrent._lblprefmode.setText("STV");
 }else if(_dfreq>=430*10*10000+9800*100 && _dfreq<440*10*10000) { 
mostCurrent._lblprefmode.setText("PKT");
 };
 }else {
// Outside every listed band, _lShift is not changed.
mostCurrent._lblprefmode.setText("");
mostCurrent._lblband.setText("noHAM");
 };
// _sBand is read back from the label, so it always matches what is shown, including "noHAM".
_sband = mostCurrent._lblband.getText().trim();
 break;}
}
;
return "";
}
public static String  _setpttdown() throws Exception{
_bptt = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lblsswrname.setText("SWR");
mostCurrent._lblsqlptt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// offline mode shows sample transmit readings
if (_bofflinemode) { 
mostCurrent._pgbpwr.setProgress((int) (30));
mostCurrent._lblpwr.setText("2.5W");
mostCurrent._pgbswr.setProgress((int) (10));
mostCurrent._lblsswr.setText("1.15");
mostCurrent._pgbalc.setProgress((int) (0));
mostCurrent._lblalc.setText("0%");
mostCurrent._pgbmod.setProgress((int) (50));
mostCurrent._lblmod.setText("50%");
 };
mostCurrent._lblsswrname.setText("SWR");
// _bLandscape holds text, so it is compared against "true".
if ((_blandscape).equals(String.valueOf(anywheresoftware.b4a.keywords.Common.True))) { 
// SetLayout takes left, top, width and height. In transmit, the RDS label is 30% wide at 80% of
// the height and 20% high in landscape, or 50% wide at 59% and 17% high in portrait.
mostCurrent._lblrds.SetLayout((int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
 }else {
mostCurrent._lblrds.SetLayout((int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (59),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (17),mostCurrent.activityBA));
 };
// The power, ALC and modulation meters are visible only while transmitting, and _setPttUp hides
// them again.
mostCurrent._lblpwrname.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblpwr.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblalcname.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblalc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblmodname.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblmod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pgbpwr.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pgbalc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pgbmod.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _setpttup() throws Exception{
// While the PTT lock is on, releasing PTT changes nothing and the transmit view stays.
if (_bpttlock==anywheresoftware.b4a.keywords.Common.False) { 
_bptt = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lblsswrname.setText("S");
mostCurrent._lblsqlptt.setColor(_dkgry);
// offline mode shows a sample receive reading
if (_bofflinemode) { 
mostCurrent._pgbswr.setProgress((int) (100));
mostCurrent._lblsswr.setText("9+60dB");
// In offline mode the squelch/PTT indicator turns yellow instead of dark gray.
mostCurrent._lblsqlptt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
mostCurrent._lblsswrname.setText("S");
if ((_blandscape).equals(String.valueOf(anywheresoftware.b4a.keywords.Common.True))) { 
// In receive, the RDS label grows back: top 55% and height 50% in landscape, or top 41% and height
// 35% in portrait.
mostCurrent._lblrds.SetLayout((int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
 }else {
mostCurrent._lblrds.SetLayout((int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (41),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
 };
mostCurrent._lblpwrname.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblpwr.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblalcname.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblalc.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblmodname.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblmod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pgbpwr.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pgbalc.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pgbmod.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _setrxtxfreq() throws Exception{
String _vfreq = "";
// The display and band plan are refreshed before the command is sent, using the checked frequency.
_setdisplay();
// dFreq is a long, so it converts without decimals. For example, 1407400 is padded to "01407400",
// and values of 8 or more digits are sent unchanged.
_vfreq = BA.NumberToString(_dfreq);
// the radio expects the frequency as 8 digits
while (_vfreq.length()<8) {
_vfreq = "0"+_vfreq;
 }
;
_sendrxtxcommand(_vfreq,_cmd_set_freq);
return "";
}
}
