package ro.lanbelio.bt8x7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.gestures.Gestures;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import derez.libs.WheelView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout finishes, and is never set back to true during
	 * the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * Weak so a paused instance can still be collected; only used to finish it on the next create.
     */
    public static WeakReference<Activity> previousOne;

 @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The process-wide BA and the device scale are set up only on the first create in this
		// process; later instances reuse processBA.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ro.lanbelio.bt8x7", "main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		mostCurrent = this;
        // Clears the shared link to the old activity BA until afterFirstLayout installs the new
        // one, so nothing reaches the previous activity's BA in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset per instance so WaitForLayout runs the setup again for this activity, not just for
		// the first one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// Setup that needs real view sizes is deferred until after the first layout pass.
		BA.handler.postDelayed(wl, 5L);

	}
	// Polls until the layout has been measured, then finishes the activity setup.
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			// A width of 0 means the layout has not been measured yet; poll again every 5 ms until
			// it has a real size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			// Pins the layout params to the measured size so the views are built against fixed
			// pixel dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// Order matters: the activity BA must exist before the weak reference and the wrapper are
		// built, and process globals, then per-activity globals, must be set before
		// activity_create runs.
		activityBA = new BA(this, layout, processBA, "ro.lanbelio.bt8x7", "main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed to the create event before it is cleared below, so the handler sees
        // true exactly once per process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event may pause this instance (onPause sets mostCurrent to null), so resume
		// is raised here only if this is still the current instance; otherwise the next onResume
		// does it.
		if (mostCurrent != null && mostCurrent == this) {
	        processBA.setActivityPaused(false);
	        Common.Log("** Activity (main) Resume **");
	        processBA.raiseEvent(null, "activity_resume");
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use, so it stays null for an activity with no menu items.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
			// Returning false when no items were added means no options menu is shown.
			if (menuItems == null)
				return false;
			for (B4AMenuItem bmi : menuItems) {
				MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
				// Event names are lowercased with the BA culture; a click raises "<name>_click"
				// with the item title as sender.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			
			return true;
		}
        
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check for a handler is done once per instance and cached; null means not yet
        // checked.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; only an explicit false lets Android handle
			// it, e.g. Back closing the activity.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same one-time cached check as onKeyDown, for the key-up handler.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override 
	 public void onNewIntent(Intent intent) {
		// Keeps getIntent returning the newest intent when an existing instance is brought back.
		this.setIntent(intent);
	}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran; no pause event is
        // raised for a create that never finished.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume there is no current instance; posted ResumeMessage
        // runs check this.
        mostCurrent = null;
        // Only an instance that is paused but not finishing is remembered, so the next onCreate
        // can finish it and only one main instance stays alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Any destroyed instance clears the reference, including one that was not the remembered
		// instance.
		previousOne = null;
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null until afterFirstLayout runs, and that method raises the first
        // resume itself, so this branch skips the first create and avoids a double resume event.
        if (activityBA != null) { //will skip on first activity create
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the "globals" event with no arguments, which sets the per-activity fields below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			// The resume is posted rather than run at once, so by now another instance may be
			// current or this one may be paused again; in either case the event is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	public Common __c = null;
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
public static main._nameandmac _connecteddevice = null;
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
public static float _fscaletextsize = 0f;
public static float _fscaletextheight = 0f;
public static boolean _bofflinemode = false;
public static short _dangle = (short)0;
public static short _dlastangle = (short)0;
public static short _dcurrentangle = (short)0;
public static short _dprevangle = (short)0;
public static CanvasWrapper.BitmapWrapper _bmpbt = null;
public static CanvasWrapper.BitmapWrapper _bmpoffline = null;
public static CanvasWrapper.BitmapWrapper _bmpconnerror = null;
public static CanvasWrapper.BitmapWrapper _bmponoff = null;
public static CanvasWrapper.RectWrapper _rectknob = null;
public static boolean _bon = false;
public static short _icurrentstatus = (short)0;
public static short _status_startup = (short)0;
public static short _status_main = (short)0;
public static boolean _blocked = false;
public static boolean _isconnected = false;
public static short _iregion = (short)0;
public static short _iaru1 = (short)0;
public static short _iaru2 = (short)0;
public static short _iaru3 = (short)0;
public static short _tstep = (short)0;
public static String _spmax = "";
public static String _sband = "";
public static String _smode = "";
public static int _dkgry = 0;
public static int _orange = 0;
public static float _flastxknob = 0f;
public static float _flastyknob = 0f;
public static int _movecount = 0;
public static short _iknob0 = (short)0;
public static short _iwriteto = (short)0;
public static short _writetonone = (short)0;
public static short _freqmin = (short)0;
public static short _freqmax = (short)0;
public static short _writetodigits = (short)0;
public static short _ibuttonpressed = (short)0;
public static short _iduration = (short)0;
public static boolean _bptt = false;
public static boolean _bpttlock = false;
public static long _lpttduration = 0L;
public static boolean _brepeat = false;
public static short _button_writetonone = (short)0;
public static short _button_down = (short)0;
public static short _button_up = (short)0;
public static short _button_ptt = (short)0;
public static short _itim = (short)0;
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
public static String[][] _mem = null;
public static short _mem_0 = (short)0;
public static short _mem_1 = (short)0;
public static short _mem_2 = (short)0;
public static short _mem_3 = (short)0;
public static short _mem_4 = (short)0;
public static short _mem_5 = (short)0;
public static short _mem_6 = (short)0;
public static short _mem_7 = (short)0;
public static short _mem_8 = (short)0;
public static short _mem_9 = (short)0;
public static short _mem_10 = (short)0;
public static short _mem_11 = (short)0;
public static short _mem_12 = (short)0;
public static short _mem_13 = (short)0;
public static short _mem_14 = (short)0;
public static short _mem_15 = (short)0;
public static short _mem_16 = (short)0;
public static short _mem_160m = (short)0;
public static short _mem_80m = (short)0;
public static short _mem_60m = (short)0;
public static short _mem_40m = (short)0;
public static short _mem_30m = (short)0;
public static short _mem_20m = (short)0;
public static short _mem_17m = (short)0;
public static short _mem_15m = (short)0;
public static short _mem_12m = (short)0;
public static short _mem_11m = (short)0;
public static short _mem_10m = (short)0;
public static short _mem_6m = (short)0;
public static short _mem_4m = (short)0;
public static short _mem_2m = (short)0;
public static short _mem_70cm = (short)0;
public static short _prm_none = (short)0;
public static short _prm_name = (short)0;
public static short _prm_freq = (short)0;
public static short _prm_step = (short)0;
public static short _prm_mode = (short)0;
public static short _prm_shift = (short)0;
public static short _prm_band = (short)0;
public static short _prm_rds = (short)0;
public static short _prm_split = (short)0;
public static short _prm_code = (short)0;
public static short _prm_pmax = (short)0;
public static String _eeprom_ = "";
public static double _tmr = 0;
public static short _ilastx = (short)0;
public static short _ilasty = (short)0;
public static boolean _bmultitouch = false;
public static long _lshift = 0L;
public static int _icode = 0;
public static boolean _bfn = false;
public static String _scmd = "";
public static short _icurrentmemory = (short)0;
public static boolean _bloopinterrupt = false;
public static String _seepromdata = "";
public static short _ivfo = (short)0;
public static short _vfo_a = (short)0;
public static short _vfo_b = (short)0;
public static short _vfo_mem = (short)0;
public static long _rpt_sign_bit = 0L;
public static long _rpt_onoff_bit = 0L;
public static long _rpt_reverse_bit = 0L;
public static long _lglobaltime = 0L;
public static boolean _bsplit = false;
public static boolean _bisfirsttime = false;
public static String _breadeeprom = "";
public static String _timunlock = "";
public static Phone _ph = null;
public ButtonWrapper _btn0 = null;
public ButtonWrapper _btn1 = null;
public ButtonWrapper _btn10m = null;
public ButtonWrapper _btn12m = null;
public ButtonWrapper _btn15m = null;
public ButtonWrapper _btn160m = null;
public ButtonWrapper _btn17m = null;
public ButtonWrapper _btn2 = null;
public ButtonWrapper _btn20m = null;
public ButtonWrapper _btn2m = null;
public ButtonWrapper _btn3 = null;
public ButtonWrapper _btn30m = null;
public ButtonWrapper _btn4 = null;
public ButtonWrapper _btn40m = null;
public ButtonWrapper _btn4m = null;
public ButtonWrapper _btn5 = null;
public ButtonWrapper _btn6 = null;
public ButtonWrapper _btn60m = null;
public ButtonWrapper _btn6m = null;
public ButtonWrapper _btn7 = null;
public ButtonWrapper _btn70cm = null;
public ButtonWrapper _btn8 = null;
public ButtonWrapper _btn80m = null;
public ButtonWrapper _btn9 = null;
public ButtonWrapper _btnband = null;
public ButtonWrapper _btnclr = null;
public ButtonWrapper _btncustom = null;
public ButtonWrapper _btndot = null;
public ButtonWrapper _btnm1 = null;
public ButtonWrapper _btnm2 = null;
public ButtonWrapper _btnm3 = null;
public ButtonWrapper _btnm4 = null;
public ButtonWrapper _btnm5 = null;
public ButtonWrapper _btnm6 = null;
public ButtonWrapper _btnm7 = null;
public ButtonWrapper _btnm8 = null;
public ButtonWrapper _btnonoff = null;
public ButtonWrapper _btnshift = null;
public ButtonWrapper _btnrun = null;
public ButtonWrapper _btnvfo = null;
public ButtonWrapper _btnsetcustom = null;
public ButtonWrapper _btnspare1 = null;
public ButtonWrapper _btnfn = null;
public ButtonWrapper _btnstartapp = null;
public ButtonWrapper _btnptt = null;
public ButtonWrapper _btncode = null;
public ButtonWrapper _btndown = null;
public ButtonWrapper _btnup = null;
public ButtonWrapper _btnspare2 = null;
public LabelWrapper _lblappname = null;
public LabelWrapper _lbldigits = null;
public LabelWrapper _lblfm = null;
public LabelWrapper _lblfmx = null;
public LabelWrapper _lblfreqmax = null;
public LabelWrapper _lblfreqmin = null;
public LabelWrapper _lblmhz = null;
public LabelWrapper _lblmodewheel = null;
public LabelWrapper _lblpmax = null;
public LabelWrapper _lblrds = null;
public LabelWrapper _lblmod = null;
public LabelWrapper _lblmodname = null;
public LabelWrapper _lblcode = null;
public LabelWrapper _lblsqlptt = null;
public LabelWrapper _lblvfo = null;
public LabelWrapper _lblselectband = null;
public LabelWrapper _lblinfo = null;
public LabelWrapper _lblband = null;
public LabelWrapper _lblprefmode = null;
public LabelWrapper _lblsswr = null;
public LabelWrapper _lblpwr = null;
public LabelWrapper _lblalc = null;
public LabelWrapper _lblsswrname = null;
public LabelWrapper _lblpwrname = null;
public LabelWrapper _lblalcname = null;
public LabelWrapper _lblshift = null;
public ProgressBarWrapper _pgbalc = null;
public ProgressBarWrapper _pgbpwr = null;
public ProgressBarWrapper _pgbswr = null;
public ProgressBarWrapper _pgbmod = null;
public PanelWrapper _pnlcustom = null;
public PanelWrapper _pnlfreq = null;
public PanelWrapper _pnlknob = null;
public PanelWrapper _pnlknobkg = null;
public PanelWrapper _pnlnumkeypad = null;
public PanelWrapper _pnlrxtx = null;
public PanelWrapper _pnlstartup = null;
public ImageViewWrapper _imgbt8x7 = null;
public ImageViewWrapper _imgbt = null;
public ImageViewWrapper _imgbtnonoff = null;
public CanvasWrapper _cvsknob = null;
public CanvasWrapper _cvsknobkg = null;
public PanelWrapper _pnlwheelmode = null;
public PanelWrapper _pnlwheelstep = null;
public PanelWrapper _pnlfontsize = null;
public WheelView _wv_mode = null;
public WheelView _wv_step = null;
public Gestures _gesture = null;
public EditTextWrapper _txtinput = null;
public IME _ime = null;

/**
 * A record of a device name and MAC. Both fields stay null until Initialize sets them to empty
 * strings and marks the record initialized.
 */
public static class _nameandmac {
boolean IsInitialized;
String Mac;
String Name;
public void Initialize() {
IsInitialized = true;
Name = "";
Mac = "";
}
@Override
		public String toString() {
			// Formats the record through BA.TypeToString.
			return BA.TypeToString(this, false);
		}}
}
