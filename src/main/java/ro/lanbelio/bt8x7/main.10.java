package ro.lanbelio.bt8x7;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;

public class main extends android.app.Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	BALayout layout;
	public static BA processBA;
    ActivityWrapper _activity;

	public static class _nameandmac{
boolean IsInitialized;
java.lang.String Name;
java.lang.String Mac;
public void Initialize() {
IsInitialized = true;
Name = "";
Mac = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static Timer _timduration = null;
public static long _dfreq = 0L;
public static short _tstep = (short)0;
public static String _smode = "";
public static short _ibuttonpressed = (short)0;
public static short _iduration = (short)0;
public static short _button_writetonone = (short)0;
public static short _button_down = (short)0;
public static short _button_up = (short)0;
public static String _cmd_write_eeprom_data = "";

public static String  _timduration_tick() throws Exception{
_iduration = (short) (_iduration+1);
// Capping at 10000 keeps the short counter from overflowing while a button stays held.
if (_iduration>10000) { 
_iduration = (short) (10000);
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
// The first 10 ticks act as a hold delay before repeated stepping starts.
if (_iduration>10) { 
if (_ibuttonpressed==_button_writetonone) { 
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
 // Step the frequency on every third tick while a button is held
if (anywheresoftware.b4a.keywords.Common.Round(_iduration/(double)3)==_iduration/(double)3) { 
// The timer stays off while the new frequency is sent and is re-enabled below.
_timduration.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_ibuttonpressed==_button_down) { 
_dfreq -= _tstep;};
if (_ibuttonpressed==_button_up) { 
_dfreq += _tstep;};
_setrxtxfreq();
 };
_timduration.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _writeeeprom(String _indx,String _data) throws Exception{
_sendrxtxcommand(_indx+_data,_cmd_write_eeprom_data);
return "";
}
public static String  _wv_mode_tick() throws Exception{
// Mode changes are ignored while the frequency, custom or keypad panel is showing.
if (!mostCurrent._pnlfreq.getVisible() && !mostCurrent._pnlcustom.getVisible() && !mostCurrent._pnlnumkeypad.getVisible()) { 
_smode = mostCurrent._wv_mode.ReadWheel();
_setrxtxmode();
 };
return "";
}
public static String  _wv_step_tick() throws Exception{
// Strips the "K" suffix and scales by 100, so "2.5K" gives 250. The short cast wraps for wheel
// values above 327.67.
_tstep = (short) (int) (Double.parseDouble(mostCurrent._wv_step.ReadWheel().replace("K", ""))*100.0);
return "";
}

private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    
    public ResumeMessage(Activity activity) {
    	this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        // A resume posted for an activity that has since been replaced is dropped. The weak
        // reference does not keep the old activity alive.
        if (main.mostCurrent == null || main.mostCurrent != activity.get())
            return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
		processBA.raiseEvent(main.mostCurrent._activity, "activity_resume", (Object[])null);
    }
}
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	public boolean onMenuItemClick(android.view.MenuItem item) {
    		processBA.raiseEvent(item.getTitle(), eventName + "_click");
    		// Returning true marks the click as handled.
    		return true;
    	}
    }
    // Polls until the layout has a size, then fixes its dimensions and continues startup
    private static class WaitForLayout implements Runnable {
    	public void run() {
    		if (main.afterFirstLayout)
    			return;
    		if (main.mostCurrent.layout.getWidth() == 0) {
    			// Retries every 5 ms until the layout has been measured.
    			BA.handler.postDelayed(this, 5);
    			return;
    		}
    		main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
    		main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
    		main.afterFirstLayout = true;
    		main.mostCurrent.afterFirstLayout();
    	}
    }
}
