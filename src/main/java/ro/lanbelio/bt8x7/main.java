/*
 * Runs the two screens of a Bluetooth remote control for a radio. The start-up screen shows device
 * details and a start button. The main receive/transmit screen has frequency digits, a tuning
 * knob, mode and step wheels, and band, memory and function buttons with meters. Android lifecycle
 * calls become events such as activity_create, activity_resume and activity_pause, handled by the
 * static underscore routines, and all state lives in static fields so it outlives each activity
 * instance. User actions change fields such as _dfreq, _smode and _tstep, redraw them, and send
 * them as five bytes (eight hex digits of parameters and two of command) over an async stream.
 * Replies reach _astream_newdata, are gathered in _srecbuffer and acted on by _performactions on
 * Thread1, while _statusloop on Thread2 polls through _pollradio; semaphores order these steps,
 * _bloopinterrupt holds polling during user commands, and settings and memories persist through
 * _savecfgkey, _loadconfig and _saveconfig.
 */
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
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.streams.File;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import java.util.Arrays;
import android.graphics.Rect;

/**
 * Activity for the startup and main RX/TX screens; its state is kept in static fields, so every
 * instance of the activity shares it, while mostCurrent is the instance whose views the handlers
 * lay out and update. Each routine returns a String, which is "" unless noted.
 */
public class main extends Activity implements B4AActivity{
    /**
     * The instance whose views are on screen. It is set in onCreate and onResume and cleared in
     * onPause, so the static routines reach the current views through it, and isAnyActivityVisible
     * treats a null here as no screen showing.
     */
    public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. onCreate clears it so each new instance
	 * waits for its own layout, and a WaitForLayout run that finds it already set does nothing
	 * more.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event of the process has been raised. It decides
	 * whether onCreate builds processBA, and it is passed to _activity_create as that routine's
	 * first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, so _process_globals runs only once per process even though
     * every new instance reaches afterFirstLayout.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first instance. Events raised on it reach the
	 * routines below by name, and being static it serves every later instance as well.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * With both constants fixed, onCreate always asks for a window without a title bar and with
	 * the full-screen flag.
	 */
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate that is
     * not the first finishes it, so only one instance stays alive; being weak, it does not keep
     * the old instance in memory.
     */
    public static WeakReference<Activity> previousOne;

 /**
  * Creates the activity and its root layout, then defers the rest of the setup until the layout
  * has a measured size.
  */
 @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The first instance of the process creates processBA, registers this class's routines so
		// events can find them by name, and passes the screen density to the layout code; later
		// instances reuse all of it.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ro.lanbelio.bt8x7", "main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A new instance finishes the one remembered by onPause, unless it has already been
			// collected or is this same instance.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
		// Window features are requested before setContentView below, which the platform requires
		// for requestFeature.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		mostCurrent = this;
        // The shared BA loses its link to an activity BA here and gets the new one in
        // afterFirstLayout, once this instance has a measured layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The rest of the setup waits for layout; WaitForLayout is posted to the main thread's
        // handler and checks again every 5 ms.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5L);

	}
	// Polls until the layout has been measured, then finishes the activity setup.
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Setup already ran, so a run arriving afterwards returns at once.
			if (afterFirstLayout)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			// The measured height and width are fixed into the layout params before the setup goes
			// on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes setup once the size is known: builds this instance's BA and wrapper, runs the
	 * process globals once and the instance globals, then raises activity_create and, if this
	 * instance is still current, activity_resume. The resume is raised here because onResume skips
	 * it while activityBA is still null on the first create.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "ro.lanbelio.bt8x7", "main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals come first because _globals and the create handler use the threads,
        // timer, maps and constants it creates; _globals then gives this instance new view
        // wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        // View ids start again from 0 for each new instance.
        ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Raised with isFirst, which is cleared only afterwards, so _activity_create sees true
        // only in the first instance of the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become current while the create handler ran; only the current
		// one is marked resumed and gets activity_resume.
		if (mostCurrent != null && mostCurrent == this) {
	        processBA.setActivityPaused(false);
	        Common.Log("** Activity (main) Resume **");
	        processBA.raiseEvent(null, "activity_resume");
		}
	}
	/**
	 * Collects menu items added while the activity is set up; onCreateOptionsMenu turns them into
	 * platform menu items.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * With no items collected it returns false and no menu is shown.
	 */
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
			if (menuItems == null)
				return false;
			// Each item keeps its drawable as icon, and a click raises "<event>_click" in lower
			// case with the title as sender.
			for (B4AMenuItem bmi : menuItems) {
				MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			
			return true;
		}
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	/**
    	 * The click is always reported as handled.
    	 */
    	public boolean onMenuItemClick(android.view.MenuItem item) {
    		processBA.raiseEvent(item.getTitle(), eventName + "_click");
    		return true;
    	}
    }
    /**
     * Class handed to Thread.Start, so the threads can find routines such as StatusLoop and
     * PerformActions by name.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answers to whether the key handler routines exist; null until the first key event
     * asks processBA.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * When activity_keypress exists its result decides: true or no result consumes the key, false
     * hands it to the default handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same rule as onKeyDown, for activity_keyup.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Only stores the new intent so getIntent returns it; no event is raised.
	 */
	@Override 
	 public void onNewIntent(Intent intent) {
		this.setIntent(intent);
	}
	/**
	 * Raises activity_pause with the finishing flag, marks the process paused and forgets the
	 * current instance.
	 */
	@Override 
	public void onPause() {
		super.onPause();
        // A pause before the layout finished has no wrapper and raises nothing.
        if (_activity == null)
            return;
		// Open dialogs are dismissed before activity_pause, whose flag is true when the activity
		// is finishing, which the handler reads as closed by the user.
		Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so routines and ResumeMessage see that no instance is showing.
        mostCurrent = null;
        // An instance that is only paused is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

    /**
     * Drops the reference kept by onPause.
     */
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
	/**
	 * Marks this instance current and posts the resume event instead of raising it directly.
	 */
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first create activityBA is still null here; afterFirstLayout raises
        // activity_resume itself in that case.
        if (activityBA != null) { //will skip on first activity create
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
    /**
     * Forwarded so results of activities started through processBA reach their callbacks.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises "globals", which runs _globals and creates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
    /**
     * Posted by onResume; raises activity_resume later on the main thread, but only if the
     * instance that posted it is still current, so a quick pause or a newer instance cancels it.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			// A pause sets mostCurrent to null and a newer instance replaces it; either way the
			// stale resume is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	public Common __c = null;
	/**
	 * Thread1 runs PerformActions for each reply and Thread2 runs StatusLoop; _activity_resume
	 * sets both up again on each resume.
	 */
	public static Threading _thread1 = null;
public static Threading _thread2 = null;
	/**
	 * _lock_buffer is released by _astream_newdata when a reply has its full length and awaited by
	 * PerformActions. _lock_loop is released by PerformActions after each reply and awaited by
	 * _pollradio. _lock_eeprom_data is released for an EEPROM reply and awaited by
	 * _readeepromdata.
	 */
	public static anywheresoftware.b4a.agraham.threading.Threading.SemaphoreWrapper _lock_buffer = null;
public static Threading.SemaphoreWrapper _lock_loop = null;
public static Threading.SemaphoreWrapper _lock_execute = null;
public static Threading.SemaphoreWrapper _lock_eeprom_data = null;
/**
 * Program name and version, set in _process_globals and shown on the start-up screen.
 */
public static String _sprogname = "";
public static String _sprogversion = "";
    /**
     * Orientation held as the text "true" or "false", set by _getorientation and compared with
     * String.valueOf(true); it is empty until the first call.
     */
    public static String _blandscape = "";
/**
 * _admin searches for devices and _btserial connects to one; _btmac and _sbtdevicename keep the
 * chosen device and are saved in the config file.
 */
public static Serial.BluetoothAdmin _admin = null;
public static Serial _btserial = null;
public static String _btmac = "";
public static String _sbtdevicename = "";
/**
 * _connecteddevice is the entry picked from _founddevices, which _admin_devicefound fills with one
 * entry per MAC during a search.
 */
public static main._nameandmac _connecteddevice = null;
public static List _founddevices = null;
/**
 * Shared converter that _pollradio uses to turn hex text into bytes.
 */
public static ByteConverter _byteconverter = null;
/**
 * Stream over the Bluetooth link, initialized in _btserial_connected and closed in _activity_pause
 * when the user closes the screen; its data arrives in _astream_newdata.
 */
public static AsyncStreams _astream = null;
/**
 * Repeats a tuning step while up or down is held; _activity_create gives it a 20 ms interval, and
 * _timduration_tick does the work.
 */
public static Timer _timduration = null;
    /**
     * Frequency in units of 10 Hz, so 14.074 MHz is 1407400; _dfmin and _dfmax bound the custom
     * band in the same units.
     */
    public static long _dfreq = 0L;
    public static long _dfmin = 0L;
public static long _dfmax = 0L;
/**
 * Radio type; _ft817, _ft857 and _ft897 are 0, 1 and 2. _activity_create sets _ft817, the only
 * type _checkfrequency clamps for.
 */
public static short _irxtxtype = 0;
public static short _ft817 = 0;
public static short _ft857 = 0;
public static short _ft897 = 0;
/**
 * Pictures loaded from the assets in _activity_create; the knob bitmap is replaced by a scaled
 * copy in _arrangeviews.
 */
public static CanvasWrapper.BitmapWrapper _bmpft8x7 = null;
public static CanvasWrapper.BitmapWrapper _bmpknobkg = null;
public static CanvasWrapper.BitmapWrapper _bmpknob = null;
/**
 * Key/value settings read from and written to bt8x7.cfg in the internal folder; memories use keys
 * of the form "Mem<slot>-<field>".
 */
public static Map _cfgfile = null;
/**
 * Screen width, height and scale, read by _checkdevicetype and shown on the start-up screen.
 */
public static LayoutValues _lv = null;
/**
 * Description picked by _checkdevicetype and saved in the config file.
 */
public static String _sdevicemodel = "";
public static int _idevicetype = 0;
public static byte _smartphone25 = 0;
public static byte _smartphone3 = 0;
public static byte _smartphone4 = 0;
public static byte _smartphone5 = 0;
public static byte _tab7 = 0;
public static byte _tab77 = 0;
public static byte _tab10 = 0;
/**
 * Base text size; texts use it times 1.1, 1.2 or 1.5. A stored 4, the default for a missing key,
 * makes _activity_create pick a size for the screen, and the font size panel keeps it between 4
 * and 32.
 */
public static float _fscaletextsize = 0f;
public static float _fscaletextheight = 0f;
/**
 * Set when the user picks "Offline Mode"; commands are then not sent, StatusLoop ends, and PTT
 * shows sample meter readings.
 */
public static boolean _bofflinemode = false;
/**
 * Knob angles in degrees: _dcurrentangle is the drawn rotation when the last touch ended,
 * _dlastangle the angle where the current touch began, _dprevangle the angle at the last tuning
 * step, and _dangle the rotation drawn now.
 */
public static short _dangle = (short)0;
public static short _dlastangle = (short)0;
public static short _dcurrentangle = (short)0;
public static short _dprevangle = (short)0;
public static CanvasWrapper.BitmapWrapper _bmpbt = null;
public static CanvasWrapper.BitmapWrapper _bmpoffline = null;
public static CanvasWrapper.BitmapWrapper _bmpconnerror = null;
public static CanvasWrapper.BitmapWrapper _bmponoff = null;
/**
 * Source and target rectangle for drawing the knob bitmap, sized to it in _arrangeviews.
 */
public static CanvasWrapper.RectWrapper _rectknob = null;
/**
 * Radio on or off as the app sees it; most handlers refuse to act while it is false, and the main
 * display is drawn grey.
 */
public static boolean _bon = false;
	/**
	 * Screen shown: _status_startup (0) or _status_main (1).
	 */
	public static short _icurrentstatus = 0;
    public static short _status_startup = 0;
public static short _status_main = (short)0;
/**
 * While true, the user handlers return "true" without acting.
 */
public static boolean _blocked = false;
/**
 * True from a successful connection until the user closes the screen; commands, EEPROM reads and
 * polling need it.
 */
public static boolean _isconnected = false;
/**
 * Band plan region; _iaru1, _iaru2 and _iaru3 are 0, 1 and 2. _activity_create defaults it to
 * _iaru2, the only region _setprefferedmode acts for.
 */
public static short _iregion = (short)0;
public static short _iaru1 = (short)0;
public static short _iaru2 = (short)0;
public static short _iaru3 = (short)0;
/**
 * Tuning step in 10 Hz units, so 50 is 500 Hz; the step wheel text "2.5K" gives 250.
 */
public static short _tstep = (short)0;
/**
 * Power text, band name and mode name as the labels and wheels show them; all three are saved and
 * stored with memories.
 */
public static String _spmax = "";
public static String _sband = "";
public static String _smode = "";
/**
 * _dkgry is RGB(50,50,50) for a switched-off display; _orange colours the preferred mode text.
 */
public static int _dkgry = 0;
public static int _orange = 0;
/**
 * Last knob touch point and a move counter, kept by _pnlknob_touch.
 */
public static float _flastxknob = 0f;
public static float _flastyknob = 0f;
public static int _movecount = 0;
public static short _iknob0 = (short)0;
	/**
	 * Field the keypad writes to: _writetonone 0, _freqmin 1, _freqmax 2, _writetodigits 3.
	 */
	public static short _iwriteto = 0;
public static short _writetonone = (short)0;
public static short _freqmin = (short)0;
public static short _freqmax = (short)0;
public static short _writetodigits = (short)0;
/**
 * Tuning button being held (_button_down 1, _button_up 2) and the number of 20 ms ticks it has
 * been held.
 */
public static short _ibuttonpressed = (short)0;
public static short _iduration = (short)0;
/**
 * _bptt is true while transmitting, and StatusLoop then polls TX metering; _setpttup leaves the
 * transmit state alone while _bpttlock is set.
 */
public static boolean _bptt = false;
public static boolean _bpttlock = false;
public static long _lpttduration = 0L;
public static boolean _brepeat = false;
public static short _button_writetonone = (short)0;
public static short _button_down = (short)0;
public static short _button_up = (short)0;
public static short _button_ptt = (short)0;
public static short _itim = (short)0;
	/**
	 * Reply bytes as hex text, two characters per byte, gathered by _astream_newdata until the
	 * length expected for _scmd is reached.
	 */
	public static String _srecbuffer = "";
public static String _sdatabuffer = "";
/**
 * Command byte of each radio command as two hex digits, set in _process_globals and sent after
 * four parameter bytes.
 */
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
     * Memory table: the row is the slot (1..16 user memories, 17..31 band slots _mem_160m to
     * _mem_70cm, 0 a spare slot) and the column is a field index _prm_*. _process_globals makes 40
     * rows of 15 empty strings.
     */
    public static String[][] _mem = (String[][]) null;
/**
 * Slot numbers used as row indexes of _mem.
 */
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
/**
 * Field indexes in a _mem row; _prm_name (1) to _prm_pmax (10) are the ones stored in the file.
 */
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
/**
 * Start of a swipe on the font size panel; _ilastx counts changes made during that swipe.
 */
public static short _ilastx = (short)0;
public static short _ilasty = (short)0;
public static boolean _bmultitouch = false;
/**
 * Repeater shift: the offset in 10 Hz units in the low 24 bits, plus _rpt_sign_bit (bit 24),
 * _rpt_onoff_bit (bit 25) and _rpt_reverse_bit (bit 26).
 */
public static long _lshift = 0L;
/**
 * Code setting shown on _lblcode and stored with memories and band slots.
 */
public static int _icode = 0;
/**
 * FN state, which switches the memory bank and the texts of the code and shift buttons; saved in
 * the config file.
 */
public static boolean _bfn = false;
/**
 * The command last sent; _astream_newdata takes its expected reply length from it and passes it to
 * PerformActions.
 */
public static String _scmd = "";
/**
 * Memory opened by _savememory and written by _ime_handleaction.
 */
public static short _icurrentmemory = (short)0;
/**
 * While true StatusLoop sends no polls; user commands set it, and StatusLoop lifts it one second
 * after _lglobaltime.
 */
public static boolean _bloopinterrupt = false;
/**
 * Last EEPROM reply as hex text, set by PerformActions.
 */
public static String _seepromdata = "";
    /**
     * VFO shown: _vfo_a 0, _vfo_b 1, _vfo_mem 2.
     */
    public static short _ivfo = 0;
public static short _vfo_a = (short)0;
public static short _vfo_b = (short)0;
public static short _vfo_mem = (short)0;
/**
 * Flag bits of _lshift, set to 2^24, 2^25 and 2^26 in _process_globals.
 */
public static long _rpt_sign_bit = 0L;
public static long _rpt_onoff_bit = 0L;
public static long _rpt_reverse_bit = 0L;
/**
 * Time in ms of the last user command, which starts the one-second hold of polling.
 */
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
 * One device found by the Bluetooth search: its name and MAC; entries are matched by MAC so each
 * device is listed once. Initialize sets both to empty text, though _admin_devicefound fills the
 * fields directly.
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
			return BA.TypeToString(this, false);
		}}
 
  
/**
 * Runs on each create after the layout is measured. It loads the config file or starts an empty
 * map, and in the first instance of the process it resets state, starts the tuning timer setup,
 * loads settings, picks a text size if none is stored and loads the images. Later instances keep
 * the static state as it is.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
    
    // Counts as the time of a last command, so a polling hold lifts no earlier than a second from
    // now.
    _lglobaltime = DateTime.getNow();
	 
	
	 
	_dcurrentangle = 0;
	 
	 
	// Without a config file the map starts empty, and every value then comes from the defaults in
	// _loadconfig.
	if (File.Exists(File.getDirInternal(),"bt8x7.cfg")==true)
	{
		 
		_cfgfile = File.ReadMap(File.getDirInternal(),"bt8x7.cfg");
		 
	}
	else
	{
		
		Common.ToastMessageShow("CFG file not available, creating default one",true);
		_cfgfile.Initialize();
		 
		
	}
 
	// Everything below runs only in the first instance of the process; a recreated activity keeps
	// the state already in the static fields.
	if (_firsttime)
	{
		_bon = true;
		
		_isconnected = false;
		_icurrentstatus =_status_startup; //START UP SEQUENCE
	      // The start-up status is written at once, so the _loadconfig in _activity_resume that
	      // follows also brings back the start-up screen.
	      _savecfgkey("iCurrentStatus", _icurrentstatus);
		
		// Ticks every 20 ms once enabled by a held up or down button, raising timDuration_tick.
		_timduration.Initialize(processBA,"timDuration",20L);
		
		// Region 2 unless the config file stores another one, which _loadconfig below reads.
		_iregion = _iaru2; //DEFAULT REGION 2
		
		 
		
	  
		_loadconfig();
		// The status read from the file is replaced, so the app always opens on the start-up
		// screen.
		_icurrentstatus = _status_startup; //always start in start up mode, whatever the saved status was
		
	   // 4 is the _loadconfig default for a missing key, so this runs on a first start and picks
	   // the size from the screen; the result is saved so the choice is made once.
	   if (_fscaletextsize ==4)
		{
			
			_checkdevicetype();//SET THE SCALE TYPE
			_savecfgkey("fScaleTextSize", _fscaletextsize);
			
		}
	    
		
		
			
			// Screen size and scale, shown on the start-up screen.
			_lv = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
		    
		
			
			// _ft817 is the type _checkfrequency clamps for.
			_irxtxtype =_ft817; //Default
			
			
		 	
			 
			mostCurrent._activity.setTitle("");
			
			//Load in memory the diferent images that are drawn on the screen
			_bmpknobkg.Initialize(File.getDirAssets(),"knobkg.png");
			_bmpknob.Initialize(File.getDirAssets(),"knob.png");
			_bmpbt.Initialize(File.getDirAssets(),"bt.png");
		 _bmpoffline.Initialize(File.getDirAssets(),"offline.png");
		 _bmpconnerror.Initialize(File.getDirAssets(),"nc.png");
			_bmpft8x7.Initialize(File.getDirAssets(),"bt8x7.png");
			_bmponoff.Initialize(File.getDirAssets(),"power_blue.png");
			_bptt = false;
			 
			_sdatabuffer = "";
			
			 
 
		_bisfirsttime = false;
	}
	return "";
}
/**
 * Saves all settings. When the user closes the screen it also closes the stream and the Bluetooth
 * link, stores the start-up status so the next start shows the start-up screen, and finishes the
 * activity. A pause without closing only saves, so connection and status carry over to
 * _activity_resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
	
 
		
	_saveconfig();
		
		
		
	if (_userclosed)
	{
		 
	    _isconnected = false;
		// The stream exists only after a successful connection; without it there is nothing to
		// close.
		if (_astream.IsInitialized())
		{
			_astream.Close();
			_btserial.Disconnect();
			Common.Log("BT disconnected");
			
		}
		// Replaces the status _saveconfig wrote just above.
		_savecfgkey("iCurrentStatus", _status_startup);
		File.WriteMap(File.getDirInternal(),"bt8x7.cfg",_cfgfile);
		
		mostCurrent._activity.Finish(); 
	}
	else
	{
		 
		File.WriteMap(File.getDirInternal(),"bt8x7.cfg",_cfgfile);
			 
	}
	return "";
}
/**
 * Each resume reloads the saved settings, the status included, sets up both threads again, reads
 * the orientation and rebuilds the screen for the status. With a live link it asks the radio for
 * frequency and mode and starts polling again.
 */
public static String  _activity_resume() throws Exception{
	 
	// On the first create _activity_create has just saved _status_startup, so the start-up screen
	// returns; after _btnstartapp_click and a pause, the main status saved by _saveconfig brings
	// the main screen back.
	_loadconfig();
	 
	_thread1.Initialise(processBA,"Thread1");
	_thread2.Initialise(processBA,"Thread2");
	  
	// Read before _arrangeviews, which places views by orientation.
	_getorientation();
	
	
	_bfn = false;
	
	_arrangeviews(_icurrentstatus);
	 
	
	if (_isconnected)
	{
		_bisfirsttime = true;
	     // The reply is handled by PerformActions, which redraws the display only when the radio
	     // differs from what the app holds.
	     _sendrxtxcommand("00000000",_cmd_read_freq_and_mode);
		 _thread2.Start(getObject(),"StatusLoop",new Object[]{});
		
	}

	return "";
}

/**
 * Called for each device the search finds; adds it to _founddevices unless its MAC is already
 * listed. The loop scans the whole list even after a match.
 */
public static String  _admin_devicefound(String _name,String _mac) throws Exception{
	
	int _i;
	_nameandmac _n = new _nameandmac();
	boolean _bexists = false;

	 
	//load the search info into a _nameandmac and check if the device is already in memory
	_n.Name = _name;
	_n.Mac = _mac;
	 
	 

	 
	// With an empty list the loop body never runs and the device is added.
	for (_i = 0;_i <= (int) (_founddevices.getSize()-1);_i++)
	{
		_nameandmac _device = null;
		_device = (_nameandmac)(_founddevices.Get(_i));
		// Duplicates are matched by MAC, so two devices with the same name are both listed.
		if (_n.Mac.equals(_device.Mac))
		{
			_bexists = true;
		}
		
	}

	 
	if (_bexists ==false)
	{
		_founddevices.Add(_n);
	}
	 

	
	
	
	return "";
}
/**
 * When the search ends, hides the progress dialog and lets the user pick a found device by name,
 * or "Offline Mode". Picking a device starts the connection, whose result arrives in
 * _btserial_connected.
 */
public static String  _admin_discoveryfinished() throws Exception{
	int _r =0;
	_nameandmac _s;
	    
	 
//DISCOVERY FINISHED
		Common.ProgressDialogHide();

		List _items = new List();
		_items.Initialize();
		
		// With no devices found the list holds only "Offline Mode".
	 

	 
	for (int _i = 0;_i <= (int) (_founddevices.getSize()-1);_i++)
	{
		_s = (_nameandmac)(_founddevices.Get(_i));
		 
		
		_items.Add(_s.Name);
	  	 

	}
		
		
		
		
		
		_items.Add("Offline Mode");
	 
	
		// Returns the picked index, or DialogResponse.CANCEL when the dialog is cancelled; -1
		// means no item starts checked.
		_r = Common.InputList(_items,"Select Bluetooth device",-1,mostCurrent.activityBA);
		    
		if (_r == DialogResponse.CANCEL)
		{
			 //exit
			return "";
			
		}
		else
		{
			
			// "Offline Mode" is the last item, at index getSize(): with two devices found, index 2
			// goes offline.
			if (_r ==_founddevices.getSize())
			{
				_setofflinemode();
			    mostCurrent._imgbt.setBitmap((_bmpoffline.getObject()));//DISPLAY NEW IMAGE
				_admin.CancelDiscovery();
				Common.ToastMessageShow("Entering Offline Mode",true);
				
			}
			else
			{
				// The picked index maps straight into _founddevices because the names were added
				// to _items in the same order.
				_connecteddevice =  (_nameandmac)(_founddevices.Get(_r));
				_btmac = _connecteddevice.Mac;
				_sbtdevicename = _connecteddevice.Name;
				
				// The outcome of the connection arrives in _btserial_connected, which replaces the
				// icon with the error picture if it failed.
				_btserial.Connect(processBA,_connecteddevice.Mac);
				
			Common.ToastMessageShow("Bluetooth connected",true);
			
			mostCurrent._imgbt.setBitmap((_bmpbt.getObject()));
			//DISPLAY NEW IMAGE
				
			}
		 

			
		
	}
	return "";
}

    // Loads the "main" layout and positions the views for the startup screen or the main (RX/TX) screen
    public static String _arrangeviews(short _istatus) throws Exception {
        // Filled only for the main screen, where _initwvmode and _initwvstep build the wheels from
        // them.
        List modeList = new List();
        List stepList = new List();
        // Each call loads the "main" layout afresh and both panels fill the screen; only the part
        // for the given status is placed below.
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        mostCurrent._pnlstartup.SetLayout(0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._pnlrxtx.SetLayout(0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        // Start-up screen: the picture, the app name, the device details and the start button.
        if (_istatus == _status_startup) {
            mostCurrent._imgbt8x7.setBitmap(_bmpft8x7.getObject());
            mostCurrent._imgbt8x7.setGravity(Gravity.FILL);
            if (_blandscape.equals(String.valueOf(true))) {
                // In landscape the picture gets 60% of the height and its width follows its aspect
                // ratio: on a 720 px high screen it is 432 px high and 432 × 849 / 592 = 619 px
                // wide.
                mostCurrent._imgbt8x7.SetLayout(Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(20.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(50.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(60.0F, mostCurrent.activityBA));
                // Keep the picture's 849x592 aspect ratio
                mostCurrent._imgbt8x7.setWidth((int) (mostCurrent._imgbt8x7.getHeight() * 849 / 592.0));
                // -2 as width and height lets the label size itself to its text.
                mostCurrent._lblappname.SetLayout(Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(2.0F, mostCurrent.activityBA), -2, -2);
                mostCurrent._lblinfo.SetLayout(Common.PerXToCurrent(65.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(25.0F, mostCurrent.activityBA), -2, -2);
                mostCurrent._btnstartapp.SetLayout(Common.PerXToCurrent(75.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
                // Padding removed so the button text fits the small button.
                _setpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._btnstartapp.getObject()));
            } else {
                // In portrait the width is 80% and the height follows: 576 px wide on a 720 px
                // screen gives 576 × 592 / 849 = 401 px.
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
            // The device details are built line by line by appending to the label's text.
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
            // The system setting bluetooth_on reads "0" when Bluetooth is off; otherwise the
            // chosen device's name and MAC are shown, empty until a device is picked or loaded
            // from the file.
            if (Phone.GetSettings("bluetooth_on").equals(BA.NumberToString(0))) {
                mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Bluetooth disabled\n");
            } else {
                mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "Name: " + _sbtdevicename + "\n");
                mostCurrent._lblinfo.setText(mostCurrent._lblinfo.getText() + "MAC: " + _btmac);
            }
        } else if (_istatus == _status_main) {
            // Tuning steps for the step wheel
            stepList.Initialize();
            // The step texts are the wheel's labels; _wv_step_tick and _setstepwheel read them as
            // kHz times 100, so "12.5K" is 1250 steps of 10 Hz.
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
            // The mode order matches _modenames, and _setmodewheel finds the current mode by
            // reading these texts back.
            modeList.Add("LSB");
            modeList.Add("USB");
            modeList.Add("CW");
            modeList.Add("CWR");
            modeList.Add("AM");
            modeList.Add("WFM");
            modeList.Add("FM");
            modeList.Add("DIG");
            modeList.Add("PKT");
            mostCurrent._pnlrxtx.setVisible(true);
            mostCurrent._pnlstartup.setVisible(false);
            mostCurrent._imgbtnonoff.setBitmap(_bmponoff.getObject());
            mostCurrent._imgbtnonoff.setGravity(Gravity.FILL);
            // Display colours show the on/off state; switching off also greys the power text.
            if (_bon) {
                mostCurrent._lbldigits.setTextColor(Colors.Green);
                mostCurrent._lblband.setTextColor(Colors.Green);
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
            // Landscape: digits across the top, memories and meters on the left, the knob at the
            // lower right, and buttons in a right column and a bottom row.
            if (_blandscape.equals(String.valueOf(true))) {
                int iconSize = Common.PerYToCurrent(6.0F, mostCurrent.activityBA);
                mostCurrent._imgbt.SetLayout(0, 0, iconSize, iconSize);
                // The knob panel is square, 40% of the height on each side, so it fits any
                // landscape width.
                mostCurrent._pnlknob.SetLayout(Common.PerXToCurrent(58.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(48.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(40.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(40.0F, mostCurrent.activityBA));
                mostCurrent._pnlknobkg.SetLayout(mostCurrent._pnlknob.getLeft(), mostCurrent._pnlknob.getTop(),
                        mostCurrent._pnlknob.getHeight(), mostCurrent._pnlknob.getWidth());
                // The knob bitmap is scaled to the panel width with its aspect ratio kept and
                // replaces the loaded one; the background panel shows the background picture
                // behind it.
                _bmpknob.Initialize3(_resizebm(_bmpknob, mostCurrent._pnlknob.getWidth(),
                        mostCurrent._pnlknob.getHeight(), true).getObject());
                mostCurrent._pnlknobkg.SetBackgroundImage(_bmpknobkg.getObject());
                // The canvas draws on the knob panel; the bitmap is drawn unrotated here, and
                // _pnlknob_touch redraws it rotated.
                mostCurrent._cvsknob.Initialize(mostCurrent._pnlknob.getObject());
                _rectknob.Initialize(0, 0, _bmpknob.getWidth(), _bmpknob.getHeight());
                mostCurrent._cvsknob.DrawColor(Colors.Transparent);
                mostCurrent._cvsknob.DrawBitmap(_bmpknob.getObject(), _rectknob.getObject(), _rectknob.getObject());
                mostCurrent._pnlknobkg.Invalidate();
                // _lblsqlptt sits above the knob, 16.5% of the height right of its left edge;
                // _setpttdown turns it red and _setpttup grey.
                mostCurrent._lblsqlptt.SetLayout(mostCurrent._pnlknob.getLeft()
                        + Common.PerYToCurrent(16.5F, mostCurrent.activityBA),
                        mostCurrent._pnlknob.getTop() - Common.PerYToCurrent(4.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(4.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
                mostCurrent._lblsqlptt.setColor(Colors.Yellow);
                // Right column from 87% of the width, holding the font size panel and, stacked,
                // the MHz, band and power labels.
                int rightColumnLeft = Common.PerXToCurrent(87.0F, mostCurrent.activityBA);
                mostCurrent._pnlfontsize.SetLayout(rightColumnLeft, 0,
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - rightColumnLeft,
                        Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
                mostCurrent._lbldigits.SetLayout(Common.PerXToCurrent(9.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(74.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
                // The text input for memory names lies over the digits and stays hidden until
                // _savememory shows it.
                mostCurrent._txtinput.SetLayout(Common.PerXToCurrent(9.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(74.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
                mostCurrent._txtinput.setVisible(false);
                mostCurrent._lblmhz.SetLayout(rightColumnLeft, 0, Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
                mostCurrent._lblband.SetLayout(rightColumnLeft,
                        mostCurrent._lblmhz.getTop() + mostCurrent._lblmhz.getHeight(),
                        Common.PerXToCurrent(12.0F, mostCurrent.activityBA), iconSize);
                mostCurrent._lblpmax.SetLayout(rightColumnLeft,
                        mostCurrent._lblband.getTop() + mostCurrent._lblband.getHeight(),
                        Common.PerXToCurrent(12.0F, mostCurrent.activityBA), iconSize);
                mostCurrent._lblprefmode.SetLayout(0, mostCurrent._imgbt.getHeight(),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
                mostCurrent._lblvfo.SetLayout(0,
                        mostCurrent._lblprefmode.getTop() + mostCurrent._lblprefmode.getHeight(),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
                mostCurrent._lblvfo.setColor(Colors.ARGB(0, 169, 169, 169));
                mostCurrent._lblvfo.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
                // Meter rows: name label, progress bar and value label
                int swrTop = Common.PerYToCurrent(41.0F, mostCurrent.activityBA);
                // Each meter row is two row heights of name label, then one of bar.
                int meterRowHeight = Common.PerYToCurrent(3.0F, mostCurrent.activityBA);
                int meterWidth = Common.PerXToCurrent(30.0F, mostCurrent.activityBA);
                mostCurrent._lblsswrname.SetLayout(0, swrTop, meterWidth, meterRowHeight * 2);
                mostCurrent._pgbswr.SetLayout(0, meterRowHeight * 2 + swrTop, meterWidth, meterRowHeight);
                // The value label takes the right half of the name label's row: with meterWidth
                // 384 it starts at 192 and is 192 wide.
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
                mostCurrent._lblrds.SetLayout(0, Common.PerYToCurrent(55.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(50.0F, mostCurrent.activityBA));
                // Only the S/SWR row shows while receiving; _setpttdown shows the other three.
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
                // Eight buttons in one row, each 12.1% of the width.
                int memWidth = Common.PerXToCurrent(12.1F, mostCurrent.activityBA);
                int memHeight = Common.PerYToCurrent(8.0F, mostCurrent.activityBA);
                // Each button starts one button width plus 0.5% of the width after the previous
                // one.
                int memStep = Common.PerXToCurrent(0.5F, mostCurrent.activityBA) + memWidth;
                mostCurrent._btnm1.SetLayout(0, memTop, memWidth, memHeight);
                mostCurrent._btnm2.SetLayout(mostCurrent._btnm1.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm3.SetLayout(mostCurrent._btnm2.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm4.SetLayout(mostCurrent._btnm3.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm5.SetLayout(mostCurrent._btnm4.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm6.SetLayout(mostCurrent._btnm5.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm7.SetLayout(mostCurrent._btnm6.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm8.SetLayout(memStep + mostCurrent._btnm7.getLeft(), memTop, memWidth, memHeight);
                // Bottom row of function buttons
                int bottomRowTop = Common.PerYToCurrent(90.0F, mostCurrent.activityBA);
                // Bottom row starts at 32% of the width, right of the meters.
                int bottomRowLeft = Common.PerXToCurrent(32.0F, mostCurrent.activityBA);
                int buttonWidth = Common.PerXToCurrent(10.0F, mostCurrent.activityBA);
                int buttonHeight = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
                // The shift and code labels sit above their buttons, two thirds of a button high.
                mostCurrent._lblshift.SetLayout(bottomRowLeft,
                        bottomRowTop - Common.PerYToCurrent(9.0F, mostCurrent.activityBA), buttonWidth,
                        (int) (buttonHeight * 2 / 3.0));
                mostCurrent._lblcode.SetLayout(
                        bottomRowLeft + buttonWidth + Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                        bottomRowTop - Common.PerYToCurrent(9.0F, mostCurrent.activityBA), buttonWidth,
                        (int) (buttonHeight * 2 / 3.0));
                mostCurrent._btnshift.SetLayout(bottomRowLeft, bottomRowTop, buttonWidth, buttonHeight);
                // Bottom row buttons are spaced by their width plus 2% of the screen height each,
                // measured with PerYToCurrent.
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
                // The on/off button is square, 13% of the height; _imgbtnonoff is laid over it
                // after both branches.
                mostCurrent._btnonoff.SetLayout(Common.PerXToCurrent(1.0F, mostCurrent.activityBA) + rightButtonsLeft,
                        rightButtonsTop - Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(13.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(13.0F, mostCurrent.activityBA));
                mostCurrent._btnband.SetLayout(rightButtonsLeft,
                        Common.PerYToCurrent(13.0F, mostCurrent.activityBA) + rightButtonsTop, rightButtonWidth,
                        buttonHeight);
                mostCurrent._btnspare2.SetLayout(rightButtonsLeft,
                        mostCurrent._btnband.getTop() + Common.PerYToCurrent(12.0F, mostCurrent.activityBA),
                        rightButtonWidth, buttonHeight);
                mostCurrent._btnptt.SetLayout(rightButtonsLeft,
                        rightButtonsTop + Common.PerYToCurrent(40.0F, mostCurrent.activityBA), rightButtonWidth,
                        Common.PerYToCurrent(16.0F, mostCurrent.activityBA));
                // The wheels stand at 32% and 42% of the width, level with the up and down buttons
                // at 44% of the height.
                int wheelItemHeight = Common.PerYToCurrent(8.0F, mostCurrent.activityBA);
                _initwvmode(mostCurrent._pnlrxtx, modeList, Common.PerXToCurrent(32.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(44.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(9.0F, mostCurrent.activityBA), wheelItemHeight);
                _initwvstep(mostCurrent._pnlrxtx, stepList, Common.PerXToCurrent(42.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(44.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(9.0F, mostCurrent.activityBA), wheelItemHeight);
            } else {
                // Portrait: digits at the top, memories in two rows, meters on the left, the knob
                // lower right, and buttons along the bottom.
                int iconSize = Common.PerXToCurrent(6.0F, mostCurrent.activityBA);
                mostCurrent._imgbt.SetLayout(0, 0, iconSize, iconSize);
                mostCurrent._lblsqlptt.SetLayout(Common.PerXToCurrent(74.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(45.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(2.0F, mostCurrent.activityBA));
                // The knob panel is square, 40% of the width on each side.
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
                // In portrait the VFO label has a semi-transparent grey background and centred
                // text; it is placed again below, above the VFO button.
                mostCurrent._lblvfo.setColor(Colors.ARGB(100, 169, 169, 169));
                mostCurrent._lblvfo.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                mostCurrent._lblpmax.SetLayout(Common.PerXToCurrent(60.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
                // Right column from 89% of the width for the font size panel and the MHz and band
                // labels.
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
                // Rows are 2% of the height; bars are half a row high in portrait.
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
                // Four buttons per row, each 24.5% of the width.
                int memWidth = Common.PerXToCurrent(24.5F, mostCurrent.activityBA);
                int memHeight = Common.PerYToCurrent(5.0F, mostCurrent.activityBA);
                // In portrait the gap between memory buttons is 0.5% of the height.
                int memStep = Common.PerYToCurrent(0.5F, mostCurrent.activityBA) + memWidth;
                mostCurrent._btnm1.SetLayout(0, memTop, memWidth, memHeight);
                mostCurrent._btnm2.SetLayout(mostCurrent._btnm1.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm3.SetLayout(mostCurrent._btnm2.getLeft() + memStep, memTop, memWidth, memHeight);
                mostCurrent._btnm4.SetLayout(mostCurrent._btnm3.getLeft() + memStep, memTop, memWidth, memHeight);
                // Second row one button height plus 1% of the height below the first.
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
                // Bottom row buttons 18% of the width and 6% of the height.
                int buttonWidth = Common.PerXToCurrent(18.0F, mostCurrent.activityBA);
                int buttonHeight = Common.PerYToCurrent(6.0F, mostCurrent.activityBA);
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
                // The FN button sits above the fourth bottom button, in the label row.
                mostCurrent._btnfn.SetLayout(buttonWidth * 3 + Common.PerXToCurrent(6.0F, mostCurrent.activityBA),
                        bottomRowTop - Common.PerYToCurrent(6.0F, mostCurrent.activityBA), buttonWidth,
                        (int) (buttonHeight * 2 / 3.0 + Common.PerYToCurrent(1.0F, mostCurrent.activityBA)));
                mostCurrent._btnptt.SetLayout(Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                        bottomRowTop - Common.PerYToCurrent(6.0F, mostCurrent.activityBA), buttonWidth,
                        Common.PerYToCurrent(12.0F, mostCurrent.activityBA));
                // Band and spare buttons beside the meters
                int rightButtonsTop = Common.PerYToCurrent(35.0F, mostCurrent.activityBA);
                // Band and spare buttons start at 54% of the width, 24% of the width apart.
                int rightButtonsLeft = Common.PerXToCurrent(54.0F, mostCurrent.activityBA);
                int rightButtonWidth = Common.PerXToCurrent(20.0F, mostCurrent.activityBA);
                mostCurrent._btnband.SetLayout(rightButtonsLeft, rightButtonsTop, rightButtonWidth, buttonHeight);
                mostCurrent._btnspare2.SetLayout(
                        rightButtonsLeft + Common.PerXToCurrent(24.0F, mostCurrent.activityBA), rightButtonsTop,
                        rightButtonWidth, buttonHeight);
                mostCurrent._btnonoff.SetLayout(Common.PerXToCurrent(90.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA));
                // Brought to the front so other views placed in the corner do not cover it.
                mostCurrent._btnonoff.BringToFront();
                mostCurrent._btndown.SetLayout(Common.PerXToCurrent(54.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(43.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
                mostCurrent._btnup.SetLayout(Common.PerXToCurrent(88.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(43.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
                int wheelItemHeight = Common.PerYToCurrent(4.0F, mostCurrent.activityBA);
                _initwvmode(mostCurrent._pnlrxtx, modeList, Common.PerXToCurrent(54.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(75.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(20.0F, mostCurrent.activityBA), wheelItemHeight);
                _initwvstep(mostCurrent._pnlrxtx, stepList, Common.PerXToCurrent(78.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(75.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(20.0F, mostCurrent.activityBA), wheelItemHeight);
            }
            // The power picture covers the on/off button exactly, in both orientations.
            mostCurrent._imgbtnonoff.SetLayout(mostCurrent._btnonoff.getLeft(), mostCurrent._btnonoff.getTop(),
                    mostCurrent._btnonoff.getWidth(), mostCurrent._btnonoff.getHeight());
            // After the layout is rebuilt, the wheels, display, VFO, band, icon and buttons are
            // filled from the current state.
            _setmodewheel();
            _setstepwheel();
            _setprefferedmode();
            _setrxtxfreq();
            _setvfo(_ivfo);
            mostCurrent._lblband.setText(_sband);
            // Connection status icon
            if (_isconnected) {
                mostCurrent._imgbt.setBitmap(_bmpbt.getObject());
            } else if (_bofflinemode) {
                mostCurrent._imgbt.setBitmap(_bmpoffline.getObject());
            } else {
                mostCurrent._imgbt.setBitmap(_bmpconnerror.getObject());
            }
            _setmemorybuttons();
            _setfnbutton();
            _bisfirsttime = true;
        }
        // Runs for both screens so all texts follow _fscaletextsize.
        _settextfontsize();
        return "";
    }

	/**
	 * Raised for each chunk of bytes from the radio. On the start-up screen the data is dropped.
	 * Otherwise the first chunk of a reply starts PerformActions on Thread1 with the pending
	 * command and later chunks are appended; when the hex text reaches the length expected for
	 * _scmd, _lock_buffer is released so PerformActions can read it.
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
_param[(int) (0)] = (Object)(_scmd);
// Returns "true" and discards the data while the start-up screen is shown.
if (_icurrentstatus==_status_startup) { 
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
// A running Thread1 means a reply is still being gathered, so the bytes are appended; otherwise a
// new reply begins. PerformActions reads the buffer only after _lock_buffer is released below,
// which comes after the buffer is filled.
if (_thread1.getRunning()==anywheresoftware.b4a.keywords.Common.False) { 
_thread1.Start(getObject(),"PerformActions",_param);
_srecbuffer = _b.HexFromBytes(_buffer);
 }else {
_srecbuffer = _srecbuffer+_b.HexFromBytes(_buffer);
 };
 // expected reply length (in hex characters) for the pending command
switch (BA.switchObjectToInt(_scmd,_cmd_read_freq_and_mode,_cmd_read_eeprom_data,_cmd_read_tx_metering,_cmd_turn_off,_cmd_turn_on,_cmd_toggle_vfo,_cmd_read_tx_status)) {
// Ten hex characters are five bytes, four of frequency and one of mode; EEPROM and TX metering
// replies are two bytes, the others one, including the receiver status, which takes the default.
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
// A reply to turn off has no expected length, so any data counts as too long below.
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
// Example: after a frequency read a first chunk of 6 characters waits; with the next 4 the length
// is 10 and PerformActions goes on.
if (_srecbuffer.length()==_nbytes) { 
_lock_buffer.Unlock();
 }else if(_srecbuffer.length()>_nbytes) { 
// A reply longer than expected is dropped: the buffer is cleared, Thread1 is interrupted and
// polling may resume.
_srecbuffer = "";
_thread1.Interrupt();
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return "";
}
/**
 * Keypad keys 0 to 9 pass their digit to _enterdigit, which writes it to the field chosen by
 * _iwriteto.
 */
public static String  _btn0_click() throws Exception{
_enterdigit("0");
return "";
}
public static String  _btn1_click() throws Exception{
_enterdigit("1");
return "";
}
/**
 * Band buttons switch through _setband; a long click on 10m selects CB instead.
 */
public static String  _btn10m_click() throws Exception{
_setband("10m");
return "";
}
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
/**
 * Opens the band panel: sizes it to most of the screen, lays out 15 buttons in a 3 × 5 grid with
 * scaled texts, shows it on top and hides the custom range panel. Ignored while blocked or
 * switched off.
 */
public static String  _btnband_click() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
// Raised while the band panel is shown. _btncustom_longclick, _btndown_up and an overlong reply
// clear it again, and StatusLoop lifts it a second after the last command.
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pnlfreq.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98),mostCurrent.activityBA));
mostCurrent._pnlfreq.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98),mostCurrent.activityBA));
if (_blandscape.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._pnlfreq.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
 }else {
mostCurrent._pnlfreq.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
 };
mostCurrent._lblselectband.setTextSize((float) (_fscaletextsize*1.2));
mostCurrent._lblselectband.SetLayout((int) (0),(int) (mostCurrent._pnlfreq.getHeight()/(double)24),mostCurrent._pnlfreq.getWidth(),(int) (-2));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lblselectband.getObject()))));
int _top = 0;
int _margin = 0;
int _buttonwidth = 0;
int _buttonheight = 0;
int _rowpitch = 0;
// Grid from the panel size: rows start at h/6 and then every h/6, buttons are h/8 high, so the
// fifth row ends at 5h/6 + h/8 = 23h/24. Columns start at 1, 6 and 11 sixteenths of the width and
// buttons are a quarter (4/16) wide, leaving one sixteenth between columns.
_buttonheight = (int) (mostCurrent._pnlfreq.getHeight()/(double)8);
_rowpitch = (int) (mostCurrent._pnlfreq.getHeight()/(double)6);
_buttonwidth = (int) (mostCurrent._pnlfreq.getWidth()/(double)4);
_top = (int) (mostCurrent._pnlfreq.getHeight()/(double)6);
_margin = (int) (mostCurrent._pnlfreq.getWidth()/(double)16);
 // three columns, each shifted by five left margins
mostCurrent._btn160m.SetLayout(_margin,_top,_buttonwidth,_buttonheight);
mostCurrent._btn80m.SetLayout((int) (_margin+_margin*5),_top,_buttonwidth,_buttonheight);
mostCurrent._btn60m.SetLayout((int) (_margin+_margin*10),_top,_buttonwidth,_buttonheight);
mostCurrent._btn40m.SetLayout(_margin,(int) (_top+_rowpitch),_buttonwidth,_buttonheight);
mostCurrent._btn30m.SetLayout((int) (_margin+_margin*5),(int) (_top+_rowpitch),_buttonwidth,_buttonheight);
mostCurrent._btn20m.SetLayout((int) (_margin+_margin*10),(int) (_top+_rowpitch),_buttonwidth,_buttonheight);
mostCurrent._btn17m.SetLayout(_margin,(int) (_top+_rowpitch*2),_buttonwidth,_buttonheight);
mostCurrent._btn15m.SetLayout((int) (_margin+_margin*5),(int) (_top+_rowpitch*2),_buttonwidth,_buttonheight);
mostCurrent._btn12m.SetLayout((int) (_margin+_margin*10),(int) (_top+_rowpitch*2),_buttonwidth,_buttonheight);
mostCurrent._btn10m.SetLayout(_margin,(int) (_top+_rowpitch*3),_buttonwidth,_buttonheight);
mostCurrent._btn6m.SetLayout((int) (_margin+_margin*5),(int) (_top+_rowpitch*3),_buttonwidth,_buttonheight);
mostCurrent._btn4m.SetLayout((int) (_margin+_margin*10),(int) (_top+_rowpitch*3),_buttonwidth,_buttonheight);
mostCurrent._btn2m.SetLayout(_margin,(int) (_top+_rowpitch*4),_buttonwidth,_buttonheight);
mostCurrent._btn70cm.SetLayout((int) (_margin+_margin*5),(int) (_top+_rowpitch*4),_buttonwidth,_buttonheight);
mostCurrent._btncustom.SetLayout((int) (_margin+_margin*10),(int) (_top+_rowpitch*4),_buttonwidth,_buttonheight);
// Band button texts are 1.5 times the base size.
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
/**
 * A click removes the last character; a long click resets the field to 0.
 */
public static String  _btnclr_click() throws Exception{
_enterdigit("CLR");
return "";
}
public static String  _btnclr_longclick() throws Exception{
_enterdigit("CLRA");
return "";
}
/**
 * Changes something only in offline mode: with the EN/DI text it toggles the code label between
 * yellow and black, and with CT/DC it switches a yellow label between CTCSS and DCS. Ignored while
 * an overlay panel is open.
 */
public static String  _btncode_click() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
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
/**
 * Replaces the band panel with the custom range panel and a keypad, lays out the minimum and
 * maximum fields at fractions of the panel, and starts both at "0" for the keypad to fill.
 */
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
// Positions are fractions of the panel: _lblfm and _lblfmx at 1/5 and 3/5 of its height, the two
// fields from a third of its width, and the set button from two thirds.
mostCurrent._lblfm.SetLayout((int) (mostCurrent._pnlcustom.getWidth()/(double)16),(int) (mostCurrent._pnlcustom.getHeight()/(double)5),(int) (-2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lblfmx.SetLayout((int) (mostCurrent._pnlcustom.getWidth()/(double)16),(int) (mostCurrent._pnlcustom.getHeight()*3/(double)5),(int) (-2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lblfreqmin.SetLayout((int) (mostCurrent._pnlcustom.getWidth()/(double)3),(int) (mostCurrent._pnlcustom.getHeight()/(double)6),(int) (mostCurrent._pnlcustom.getWidth()/(double)3.3),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lblfreqmax.SetLayout((int) (mostCurrent._pnlcustom.getWidth()/(double)3),(int) (mostCurrent._pnlcustom.getHeight()*4/(double)7),(int) (mostCurrent._pnlcustom.getWidth()/(double)3.3),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btnsetcustom.SetLayout((int) (mostCurrent._pnlcustom.getWidth()*2/(double)3),(int) (mostCurrent._pnlcustom.getHeight()/(double)5),(int) (mostCurrent._pnlcustom.getWidth()/(double)3.5),(int) (mostCurrent._pnlcustom.getHeight()*3/(double)5));
_setpadding((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnsetcustom.getObject()))));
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
// The field being filled is white, the other grey.
mostCurrent._lblfreqmin.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblfreqmax.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (140),(int) (140),(int) (140)));
mostCurrent._pnlcustom.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlcustom.BringToFront();
return "";
}
/**
 * A long click on the custom button closes the keypad and the band panel and lets polling resume
 * at once.
 */
public static String  _btncustom_longclick() throws Exception{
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
 * A long click on the dot key closes the keypad; _setdisplay then rewrites the digits from _dfreq,
 * so a typed value is dropped.
 */
public static String  _btndot_longclick() throws Exception{
mostCurrent._pnlnumkeypad.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlnumkeypad.SendToBack();
_setdisplay();
return "";
}
/**
 * Steps down once, then starts the timer that repeats the step while the button is held. Polling
 * is held so no read reply overwrites the new frequency.
 */
public static String  _btndown_down() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.True;
// Restores the digits from _dfreq first, so any text left from the keypad is replaced.
_setdisplay();
// A 100 ms pause, during which events still run, before the step is sent.
_delay((long) (100));
_dfreq = (long) (_dfreq-_tstep);
_setrxtxfreq();
 // the duration timer repeats the step while the button is held
_ibuttonpressed = _button_down;
_iduration = (short) (0);
_timduration.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Release stops the repeat and lifts the polling hold; _btnup_up uses this routine too.
 */
public static String  _btndown_up() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.False;
_timduration.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Ignored while blocked, switched off or with an overlay panel open.
 */
public static String  _btnfn_click() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
// FN switches the memory bank and the words of the code and shift buttons.
_bfn = !_bfn;
_setfnbutton();
return "";
}
/**
 * Each memory button passes its number to _memorybutton: a click recalls, a long click saves.
 */
public static String  _btnm1_click() throws Exception{
return _memorybutton((short) (1),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _btnm1_longclick() throws Exception{
return _memorybutton((short) (1),anywheresoftware.b4a.keywords.Common.True);
}
public static String  _btnm2_click() throws Exception{
return _memorybutton((short) (2),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _btnm2_longclick() throws Exception{
return _memorybutton((short) (2),anywheresoftware.b4a.keywords.Common.True);
}
public static String  _btnm3_click() throws Exception{
return _memorybutton((short) (3),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _btnm3_longclick() throws Exception{
return _memorybutton((short) (3),anywheresoftware.b4a.keywords.Common.True);
}
public static String  _btnm4_click() throws Exception{
return _memorybutton((short) (4),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _btnm4_longclick() throws Exception{
return _memorybutton((short) (4),anywheresoftware.b4a.keywords.Common.True);
}
public static String  _btnm5_click() throws Exception{
return _memorybutton((short) (5),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _btnm5_longclick() throws Exception{
return _memorybutton((short) (5),anywheresoftware.b4a.keywords.Common.True);
}
public static String  _btnm6_click() throws Exception{
return _memorybutton((short) (6),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _btnm6_longclick() throws Exception{
return _memorybutton((short) (6),anywheresoftware.b4a.keywords.Common.True);
}
public static String  _btnm7_click() throws Exception{
return _memorybutton((short) (7),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _btnm7_longclick() throws Exception{
return _memorybutton((short) (7),anywheresoftware.b4a.keywords.Common.True);
}
public static String  _btnm8_click() throws Exception{
return _memorybutton((short) (8),anywheresoftware.b4a.keywords.Common.False);
}
public static String  _btnm8_longclick() throws Exception{
return _memorybutton((short) (8),anywheresoftware.b4a.keywords.Common.True);
}
/**
 * Works while switched off, being the way back on; only _blocked stops it.
 */
public static String  _btnonoff_click() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
// Switches the radio off or on; the screen is drawn again in the colours of the new state.
_bon = !_bon;
if (_bon) { 
// The command goes out only with a live link; the display changes colour either way.
_sendrxtxcommand("00000000",_cmd_turn_on);
 }else {
_sendrxtxcommand("00000000",_cmd_turn_off);
 };
_arrangeviews(_icurrentstatus);
return "";
}
/**
 * PTT on is sent before the meters are shown; _bptt then makes StatusLoop poll the TX meters
 * instead of the receiver status.
 */
public static String  _btnptt_down() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
_sendrxtxcommand("00000000",_cmd_ptt_on);
_setpttdown();
return "";
}
/**
 * Release works even with an overlay panel open, so transmitting can end from any screen state.
 */
public static String  _btnptt_up() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
_sendrxtxcommand("00000000",_cmd_ptt_off);
_setpttup();
return "";
}
// Takes the range typed in MHz as the custom band and tunes to its middle.
public static String  _btnsetcustom_click() throws Exception{
// Values typed in MHz become 10 Hz units: "144" gives 14400000 and "146" gives 14600000, and
// _setband("custom") then tunes to 14500000. Clearing leaves "0", so two zeros tune to 0, which
// _checkfrequency raises to 10000 for _ft817.
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
_dfmin = (long) (anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent._lblfreqmin.getText())*100000.0));
_dfmax = (long) (anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent._lblfreqmax.getText())*100000.0));
mostCurrent._pnlcustom.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlnumkeypad.setVisible(anywheresoftware.b4a.keywords.Common.False);
_setband("custom");
return "";
}
// FN off steps the repeater shift: simplex, minus, plus. FN on switches split.
public static String  _btnshift_click() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
// With FN on the button toggles split and sends split on or off.
if (_bfn) { 
_bsplit = !_bsplit;
if (_bsplit) { 
_sendrxtxcommand("00000000",_cmd_split_on);
 }else {
_sendrxtxcommand("00000000",_cmd_split_off);
 };
 }else if((_lshift & _rpt_onoff_bit)==0) { 
_lshift = _lshift | _rpt_onoff_bit | _rpt_sign_bit;
_sendrxtxcommand("09000000",_cmd_set_offset);
 }else if((_lshift & _rpt_sign_bit)!=0) { 
_lshift = _lshift & ~_rpt_sign_bit;
_sendrxtxcommand("49000000",_cmd_set_offset);
 }else {
_lshift = _lshift & ~_rpt_onoff_bit;
_sendrxtxcommand("89000000",_cmd_set_offset);
 };
_setshiftlabel();
return "";
}
// Leaves the start-up screen and searches for the radio; admin_discoveryfinished offers what was found.
public static String  _btnstartapp_click() throws Exception{
// The status is set before _arrangeviews so the main screen is built, and _saveconfig stores it on
// pause.
_icurrentstatus = _status_main;
_arrangeviews(_icurrentstatus);
// Search events arrive in _admin_devicefound and _admin_discoveryfinished; the device list is
// initialized first so each search starts empty.
_admin.Initialize(processBA,"admin");
_btserial.Initialize("btserial");
_founddevices.Initialize();
if (_admin.StartDiscovery()) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Searching for Bluetooth devices...");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Bluetooth search could not start",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Mirror of _btndown_down, adding the step instead.
 */
public static String  _btnup_down() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.True;
_setdisplay();
_delay((long) (100));
// One step up per press; the duration timer repeats it while the button is held.
_dfreq = (long) (_dfreq+_tstep);
_setrxtxfreq();
_ibuttonpressed = _button_up;
_iduration = (short) (0);
_timduration.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Release of up is handled as release of down.
 */
public static String  _btnup_up() throws Exception{
return _btndown_up();
}
// Toggles the radio between VFO A and B and reads the frequency and mode of the new one.
public static String  _btnvfo_click() throws Exception{
if (_blocked==anywheresoftware.b4a.keywords.Common.True || _bon==anywheresoftware.b4a.keywords.Common.False) { 
 if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible() || mostCurrent._pnlnumkeypad.getVisible()) { 
 if (true) return "";};
_sendrxtxcommand("00000000",_cmd_toggle_vfo);
// The VFO shown is toggled locally even when no link sends the command.
if (_ivfo==_vfo_a) { 
_ivfo = _vfo_b;
 }else {
_ivfo = _vfo_a;
 };
_setvfo(_ivfo);
// The radio gets 100 ms to switch before its frequency and mode are read.
_delay((long) (100));
_sendrxtxcommand("00000000",_cmd_read_freq_and_mode);
return "";
}
// The link to the radio is up, or failed. Once up, replies reach astream_newdata and polling starts
// as in _activity_resume.
public static String  _btserial_connected(boolean _success) throws Exception{
// The stream is opened on the link's streams; replies then arrive in _astream_newdata.
if (_success) { 
_astream.Initialize(processBA,_btserial.getInputStream(),_btserial.getOutputStream(),"astream");
_isconnected = anywheresoftware.b4a.keywords.Common.True;
_bisfirsttime = anywheresoftware.b4a.keywords.Common.True;
_sendrxtxcommand("00000000",_cmd_read_freq_and_mode);
_thread2.Start(getObject(),"StatusLoop",new Object[]{});
 }else {
mostCurrent._imgbt.setBitmap((_bmpconnerror.getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Bluetooth connection failed",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}

    // Converts a signed byte to its unsigned value (0..255).
    public static int _byte2int(byte b) throws Exception {
        // Example: byte -1 (0xFF) gives 255, byte 127 stays 127.
        return b >= 0 ? (int) b : b + 256;
    }

    // Picks a device model description and text scale from the screen size.
    public static String _checkdevicetype() throws Exception {
        // Reads the screen values and orientation first. In landscape the size comes from _lv, in
        // portrait from the activity's view, with the longer side as majorSize.
        _lv = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
        _getorientation();
        int majorSize;
        int minorSize;
        if (BA.ObjectToBoolean(_blandscape)) {
            majorSize = _lv.Width;
            minorSize = _lv.Height;
        } else {
            majorSize = mostCurrent._activity.getHeight();
            minorSize = mostCurrent._activity.getWidth();
        }
        // Sizes are matched in order and the first match wins, so 1280 × 800 takes this branch
        // (28) before 1280 × 720 is checked (18). Any size not listed gets 6.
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
        // Only for _ft817: below 100 kHz goes to 100 kHz and above 470 MHz to 470 MHz, and values
        // in the gaps go to a gap edge. Example: 60 MHz (6000000) becomes 5600000, 70 MHz
        // (7000000) becomes 7600000, 200 MHz becomes 15400000. Other values and other radio types
        // pass unchanged.
        if (_irxtxtype == _ft817) {
            if (_dfreq < 10000L) {
                _dfreq = 10000L;
            }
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
        // The keypad panel is detached and added to the given parent at the given rectangle each
        // time, so it can be placed differently by each caller.
        mostCurrent._pnlnumkeypad.RemoveView();
        parent.AddView(mostCurrent._pnlnumkeypad.getObject(), left, top, width, height);
        // Grid units: the width is 36 units and the height 47. Keys are 10 units with 1-unit gaps,
        // in columns at 2, 13, 24 and rows at 2, 13, 24, 35, leaving 2 units at each edge. A 400 ×
        // 470 panel gives 11.1 × 10 px units and 111 × 100 px keys.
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
        mostCurrent._pnlnumkeypad.BringToFront();
        return "";
    }

    // Busy-waits for the given number of milliseconds while still processing events.
    public static String _delay(long milliseconds) throws Exception {
        // Events keep being processed while waiting, so other handlers, even a second touch on the
        // same button, can run inside the wait; 0 ms or less returns at once.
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
        // Acts only while not blocked and switched on; otherwise returns "".
        if (!_blocked && _bon) {
            String text;
            // The target field comes from _iwriteto; _writetonone matches no case and nothing
            // changes.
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
            // Spaces and any "|" are stripped before editing.
            String value = text.trim().replace("|", "");
            // Examples: "14.07" + "5" gives "14.075"; a second "." is ignored; CLR on "14.0" gives
            // "14.", on "7" gives "0"; CLRA gives "0".
            if (digit.equals(".")) {
                if (!value.contains(".")) {
                    value = value + ".";
                }
            } else if (digit.equals("CLR")) {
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
            // More than 9 characters are refused: the field keeps its text and "true" is returned.
            if (value.length() > 9) {
                result = String.valueOf(true);
            } else {
                // A leading zero is dropped unless a point follows, so "05" becomes "5" while
                // "0.5" stays.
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
                        // The frequency field takes at most three digits before the point: "145.5"
                        // and "145" pass, while "1450" and "1450.5" are refused with "true" and
                        // the label keeps its text.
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
        // Points below the centre get a negative sign, so angles run 0 to 180 above the horizontal
        // through the centre and 180 to 360 below it.
        int sign = y > centerY ? -1 : 1;
        // The reference point is the middle of the right edge, and the radius is half the width.
        float distToReference = (float) Common.Sqrt(Common.Power(x - mostCurrent._pnlknob.getWidth(), 2.0)
                + Common.Power(y - mostCurrent._pnlknob.getHeight() / 2.0, 2.0));
        float radius = (float) Common.Sqrt(Common.Power(mostCurrent._pnlknob.getWidth() - centerX, 2.0)
                + Common.Power(mostCurrent._pnlknob.getHeight() / 2.0 - centerY, 2.0));
        double dxSquared = Common.Power(x - centerX, 2.0);
        float distToCenter = (float) Common.Sqrt(Common.Power(y - centerY, 2.0) + dxSquared);
        // Example for a 200 × 200 knob: the top point (100, 0) is 141.4 from the reference and 100
        // from the centre, so the cosine is (10000 + 10000 − 20000) / 20000 = 0 and the angle 90;
        // the bottom point (100, 200) gives −90, which becomes 270 below. A touch at the exact
        // centre divides by zero, and the cast of the NaN result gives 0.
        int angle = (int) (sign * Common.ACosD((Common.Power(radius, 2.0) + Common.Power(distToCenter, 2.0) - Common.Power(distToReference, 2.0))
                / (distToCenter * (2.0F * radius))) % 360.0);
        if (angle < 0) {
            angle += 360;
        }
        return (short) angle;
    }

    public static String _getorientation() throws Exception {
        // A square screen counts as portrait.
        if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
            _blandscape = String.valueOf(true);
        } else {
            _blandscape = String.valueOf(false);
        }
        return "";
    }

    /**
     * Reads the EEPROM at address 0055 and shows the first hex digit of the shared _seepromdata,
     * as a number, in the VFO label.
     */
    public static String _getvfoandmem() throws Exception {
        _readeepromdata("0055");
        short vfoIndex = (short) Bit.ParseInt(String.valueOf(_seepromdata.charAt(0)), 16);
        mostCurrent._lblvfo.setText(vfoIndex);
        return "";
    }

    // The Done action of the memory input: "name,description" is stored with the current settings as
    // the memory that _savememory opened, under the keys that _recallmemory reads back.
    public static boolean _ime_handleaction() throws Exception {
        String text = mostCurrent._txtinput.getText();
        int comma = text.indexOf(",");
        // Rows are indexed by _prm_*, so the array needs _prm_pmax + 1 entries; index 0 stays
        // unused.
        String[] values = new String[_prm_pmax + 1];
        // Text before the first comma is the name and the rest the description; with no comma the
        // whole text is the name and the description is empty. Example: "Home,Club" gives name
        // "Home" and description "Club".
        values[_prm_name] = (comma < 0 ? text : text.substring(0, comma)).trim();
        values[_prm_freq] = BA.NumberToString(_dfreq);
        values[_prm_step] = BA.NumberToString(_tstep);
        values[_prm_mode] = _smode;
        values[_prm_shift] = BA.NumberToString(_lshift);
        values[_prm_band] = _sband;
        values[_prm_rds] = comma < 0 ? "" : text.substring(comma + 1).trim();
        values[_prm_split] = String.valueOf(_bsplit);
        values[_prm_code] = BA.NumberToString(_icode);
        values[_prm_pmax] = _spmax;
        // Each of the ten fields goes through its own _savecfgkey call, so the file is written ten
        // times.
        for (short index = _prm_name; index <= _prm_pmax; index++) {
            _mem[_icurrentmemory][index] = values[index];
            _savecfgkey("Mem" + BA.NumberToString(_icurrentmemory) + "-" + BA.NumberToString(index), values[index]);
        }
        // The input is hidden and the keyboard closed before the buttons show the new name.
        mostCurrent._txtinput.setVisible(false);
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        _setmemorybuttons();
        return false;
    }

    // Creates the mode wheel on the parent panel; it raises wv_mode_tick when turned.
    public static String _initwvmode(PanelWrapper parent, List items, int left, int top, int width, int itemHeight) throws Exception {
        mostCurrent._wv_mode.Initialize(mostCurrent.activityBA, items, itemHeight, "wv_mode");
        // Three items show at a time, the chosen one in the middle.
        parent.AddView((View) mostCurrent._wv_mode.getObject(), left, top, width, itemHeight * 3);
        return "";
    }

    // Creates the step wheel on the parent panel; it raises wv_step_tick when turned.
    public static String _initwvstep(PanelWrapper parent, List items, int left, int top, int width, int itemHeight) throws Exception {
        mostCurrent._wv_step.Initialize(mostCurrent.activityBA, items, itemHeight, "wv_step");
        parent.AddView((View) mostCurrent._wv_step.getObject(), left, top, width, itemHeight * 3);
        return "";
    }

    // Opens the keypad to type a frequency in MHz; a second click tunes to it.
    public static String _lbldigits_click() throws Exception {
        // Refused with "true" while blocked, switched off, or with the band or custom panel open.
        if (_blocked || !_bon || mostCurrent._pnlfreq.getVisible() || mostCurrent._pnlcustom.getVisible()) {
            return String.valueOf(true);
        }
        // With the keypad open for the frequency, this second click tunes: "145.5" becomes 145.5 ×
        // 100000 = 14550000. A keypad open for the custom fields is left as it is.
        if (mostCurrent._pnlnumkeypad.getVisible()) {
            if (_iwriteto == _writetodigits) {
                _dfreq = (long) Common.Round(Double.parseDouble(mostCurrent._lbldigits.getText()) * 100000.0);
                mostCurrent._pnlnumkeypad.setVisible(false);
                _setrxtxfreq();
            }
            return "";
        }
        // First click: the frequency field becomes the keypad target and starts at "0".
        _iwriteto = _writetodigits;
        mostCurrent._lbldigits.setText("0");
        if (_blandscape.equals(String.valueOf(true))) {
            _createnumerickeypad(mostCurrent._pnlrxtx, Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(40.0F, mostCurrent.activityBA), Common.PerXToCurrent(40.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(60.0F, mostCurrent.activityBA));
        } else {
            _createnumerickeypad(mostCurrent._pnlrxtx, Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(45.0F, mostCurrent.activityBA), Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(40.0F, mostCurrent.activityBA));
        }
        return "";
    }

    // The keypad fills the maximum of the custom band; the field it fills is white, the other grey.
    public static String _lblfreqmax_click() throws Exception {
        _iwriteto = _freqmax;
        mostCurrent._lblfreqmax.setColor(Colors.White);
        mostCurrent._lblfreqmin.setColor(Colors.RGB(140, 140, 140));
        return "";
    }

    /**
     * Mirror of _lblfreqmax_click for the minimum field.
     */
    public static String _lblfreqmin_click() throws Exception {
        _iwriteto = _freqmin;
        mostCurrent._lblfreqmin.setColor(Colors.White);
        mostCurrent._lblfreqmax.setColor(Colors.RGB(140, 140, 140));
        return "";
    }

    // Reads back each key that _saveconfig writes; a missing key keeps the field's value. The file
    // gives text, so numbers and flags are parsed. The text size defaults to 4, which makes
    // _activity_create pick one for the device; the step defaults to 1 (10 Hz), the wheel's 0.01K.
    public static String _loadconfig() throws Exception {
        // Each value is read as text and parsed as a double before the cast, so whole numbers and
        // decimals both load; text that is not a number throws.
        _ivfo = (short) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("iVFO", _ivfo)));
        _iregion = (short) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("iRegion", _iregion)));
        _sbtdevicename = String.valueOf(_cfgfile.GetDefault("sBTDeviceName", _sbtdevicename));
        _sdevicemodel = String.valueOf(_cfgfile.GetDefault("sDeviceModel", _sdevicemodel));
        _btmac = String.valueOf(_cfgfile.GetDefault("btMAC", _btmac));
        _dfreq = (long) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("dFreq", _dfreq)));
        _sband = String.valueOf(_cfgfile.GetDefault("sBand", _sband));
        _dfmin = (long) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("dFmin", _dfmin)));
        _dfmax = (long) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("dFmax", _dfmax)));
        // The step default is 1 rather than the current field, so a missing key always gives the
        // smallest step.
        _tstep = (short) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("tStep", 1)));
        _smode = String.valueOf(_cfgfile.GetDefault("sMode", _smode));
        _spmax = String.valueOf(_cfgfile.GetDefault("sPmax", _spmax));
        _lshift = (long) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("lShift", _lshift)));
        _bsplit = BA.ObjectToBoolean(_cfgfile.GetDefault("bSplit", _bsplit));
        _icode = (int) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("iCode", _icode)));
        // The saved status is read here; _activity_create replaces it on the first create.
        _icurrentstatus = (short) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("iCurrentStatus", _icurrentstatus)));
        _fscaletextsize = (float) Double.parseDouble(String.valueOf(_cfgfile.GetDefault("fScaleTextSize", 4)));
        _bfn = BA.ObjectToBoolean(_cfgfile.GetDefault("bFN", _bfn));
        return "";
    }

    // Memory button n stands for memory n with FN off and n + 8 with FN on: a click recalls it, a long
    // click saves it.
    public static String _memorybutton(short button, boolean save) throws Exception {
        // Example: button 3 is memory 3 with FN off and memory 11 with FN on.
        short memory = (short) (_bfn ? button + 8 : button);
        return save ? _savememory(memory) : _recallmemory(memory);
    }

    /**
     * Runs _process_globals once per process. A failure is rethrown unchecked, and as the flag is
     * already set, a later call does not try again.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * True between onCreate or onResume and the next onPause.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

    /**
     * Creates new view wrappers for the current instance each time an instance is set up, before
     * activity_create runs.
     */
    public static String _globals() throws Exception {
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

    // Runs on Thread1 for each reply: waits until _astream_newdata has gathered all of it, then acts on
    // it by the command it answers. Views are refreshed through events, which run on the main thread.
    public static String _performactions(String cmd) throws Exception {
        // Waits up to 2 s for the full reply; on timeout the reply is skipped and only the poll is
        // released.
        if (_lock_buffer.WaitFor(2000)) {
            // The buffer is copied once, as _astream_newdata may start a new reply afterwards.
            String reply = _srecbuffer;
            // Replies to other commands, such as set frequency or PTT, are only waited for and
            // then released.
            switch (BA.switchObjectToInt(cmd, _cmd_read_freq_and_mode, _cmd_read_eeprom_data,
                    _cmd_read_receiver_status, _cmd_read_tx_metering)) {
                case 0: {
                    // While a command of the user holds the polling, the radio may not have it yet.
                    if (_bloopinterrupt) {
                        break;
                    }
                    // Four BCD bytes give the 8 digits of the frequency in 10 Hz units, then the mode code.
                    long freq = Long.parseLong(reply.substring(0, 8));
                    // Example: reply "0140740001" gives freq 1407400 (14.07400 MHz) and mode code
                    // "01", index 1, "USB". An unknown code gives -1 and keeps the current mode.
                    int mode = Arrays.asList(_modecodes).indexOf(reply.substring(8, 10));
                    // What the app already holds is left on the screen, with what the user is doing there.
                    if (freq == _dfreq && (mode < 0 || _modenames[mode].equals(_smode))) {
                        break;
                    }
                    // Only the frequency and a known mode are taken over before the display and
                    // both wheels are redrawn.
                    _dfreq = freq;
                    if (mode >= 0) {
                        _smode = _modenames[mode];
                    }
                    processBA.raiseEvent(null, "setdisplay");
                    processBA.raiseEvent(null, "setmodewheel");
                    processBA.raiseEvent(null, "setstepwheel");
                    break;
                }
                case 1:
                    // The EEPROM reply is handed to _readeepromdata, which waits on
                    // _lock_eeprom_data.
                    _seepromdata = reply;
                    _lock_eeprom_data.Unlock();
                    break;
                // Example: reply "0B" gives 11, which _setsmeter shows as 9+20dB.
                case 2:
                    // The S-meter is in the low 4 bits.
                    processBA.raiseEvent(null, "setsmeter", Bit.ParseInt(reply, 16) & 15);
                    break;
                case 3: {
                    // PWR and ALC, then SWR and MOD, a nibble each.
                    int meters = Bit.ParseInt(reply, 16);
                    // Example: reply "A352" is 41810: power 10, ALC 3, SWR 5, modulation 2.
                    processBA.raiseEvent(null, "settxmeters", meters >> 12, (meters >> 8) & 15, (meters >> 4) & 15, meters & 15);
                    break;
                }
                default:
                    break;
            }
        }
        // The reply is handled: a poll waiting for it may go on.
        _lock_loop.Unlock();
        return "";
    }

    // Vertical swipe on the font size panel changes the text scale; applied on release.
    public static String _pnlfontsize_touch(int action, float x, float y) throws Exception {
        String result;
        // Ignored, returning "true", while blocked or switched off.
        if (!_blocked && _bon) {
            Object[] actions = new Object[3];
            actions[0] = ActivityWrapper.ACTION_DOWN;
            actions[1] = ActivityWrapper.ACTION_MOVE;
            actions[2] = ActivityWrapper.ACTION_UP;
            switch (BA.switchObjectToInt(action, actions)) {
                case 0:
                    // The swipe start is kept and the change counter reset.
                    _ilasty = (short) (int) y;
                    _ilastx = 0;
                    break;
                case 1:
                    // One change per swipe: moving more than 5 px down lowers the size by 1, not
                    // below 4; moving more than 5 px up raises it by 1, not above 32.
                    if (y > _ilasty + 5 && _ilastx == 0) {
                        _fscaletextsize -= 1.0F;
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
                        // The new size reaches all texts only when the finger is lifted.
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
        // Ignored, returning "true", while blocked or switched off.
        if (!_blocked && _bon) {
            Object[] actions = new Object[3];
            actions[0] = ActivityWrapper.ACTION_DOWN;
            actions[1] = ActivityWrapper.ACTION_MOVE;
            actions[2] = ActivityWrapper.ACTION_UP;
            switch (BA.switchObjectToInt(action, actions)) {
                case 0:
                    {
                        // A 50 ms pause with events running before the start angle is taken.
                        _delay(50L);
                        _flastxknob = x;
                        _flastyknob = y;
                        _dlastangle = _getangle(x, y);
                        _dprevangle = _dlastangle;
                        break;
                    }
                case 1:
                    {
                        short angle = _getangle(x, y);
                        // The drawn rotation is the rotation left by earlier touches plus the turn
                        // since the finger went down, counted as start angle minus current angle.
                        _dangle = (short) (_dcurrentangle + _dlastangle - angle);
                        _movecount++;
                        mostCurrent._cvsknob.DrawColor(Colors.Transparent);
                        mostCurrent._cvsknob.DrawBitmapRotated(_bmpknob.getObject(), _rectknob.getObject(),
                                _rectknob.getObject(), _dangle);
                        mostCurrent._pnlknob.Invalidate2(_rectknob.getObject());
                        _movecount = 0;
                        // Turn since the last step, wrapped into -180..180 so crossing 0 counts as
                        // a small turn: from 350 to 20 is -330 + 360 = 30.
                        int delta = angle - _dprevangle;
                        if (delta > 180) {
                            delta -= 360;
                        }
                        if (delta < -180) {
                            delta += 360;
                        }
                        // More than 40 degrees tunes. Example: from 100 to 50 the delta is -50,
                        // steps = -Round(-1.25) = 1, so _dfreq rises by one _tstep and 50 becomes
                        // the start for the next step. Smaller turns return "true" and leave the
                        // frequency.
                        if (Common.Abs(delta) > 40) {
                            short steps = (short) -Common.Round(delta / 40.0);
                            _dprevangle = angle;
                            _dfreq += steps * _tstep;
                            _setrxtxfreq();
                            _setprefferedmode();
                            break;
                        }
                        return String.valueOf(true);
                    }
                case 2:
                    _flastxknob = x;
                    _flastyknob = y;
                    // On release the total rotation is kept for the next touch.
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

    /**
     * Creates the process-wide objects and sets the constants, once per process: threads,
     * semaphores, Bluetooth objects, bitmaps, command codes, slot and field numbers and the shift
     * bits. Each constant is first set to 0 and then to its value.
     */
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
        // Dark grey for a switched-off display, orange for the preferred mode.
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
        _cmd_lock_on = "";
        // Command bytes as two hex digits; _sendrxtxcommand appends one to the eight hex digits of
        // parameters.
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
        // 40 rows of 15 fields, all empty text, so string comparisons on any cell work before it
        // is loaded.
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
        // Band slots follow the 16 user memories, from 17 for 160m to 31 for 70cm.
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
        // Field numbers 1 to 10 are saved per memory; 0 is only read back by _savebanddata.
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
        // Bits 24, 25 and 26 of _lshift, above the 24 bits of offset.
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
        // Only with a live link, online and switched on; otherwise "" comes back at once.
        if (_isconnected && !_bofflinemode && _bon) {
            _breadeeprom = String.valueOf(true);
            // Up to 200 ms for a reply thread still running, then the read is sent with the
            // address followed by two zero bytes.
            _thread1.Join(200);
            _sendrxtxcommand(address + "0000", _cmd_read_eeprom_data);
            // Blocks the calling thread for up to 5 s; on timeout "ERROR" comes back and
            // _breadeeprom stays "true".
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
        // A memory whose name is still the placeholder "M<n>" from _setmemorybuttons counts as
        // empty: "true" comes back and nothing changes. Example: an unsaved memory 3 shows "M3"
        // and is refused here.
        if (!_blocked && _bon && !_mem[memory][_prm_name].equals("M" + BA.NumberToString(memory))) {
            // Nothing happens while an overlay panel is open.
            if (!mostCurrent._pnlfreq.getVisible() && !mostCurrent._pnlcustom.getVisible()
                    && !mostCurrent._pnlnumkeypad.getVisible()) {
                try {
                    // The fields are reloaded from the file, so the values last saved by
                    // _ime_handleaction win over the table.
                    for (short index = _prm_name; index <= _prm_pmax; index++) {
                        _mem[memory][index] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memory)
                                + "-" + BA.NumberToString(index), ""));
                    }
                    if (_mem[memory][_prm_name].equals("M" + BA.NumberToString(memory))) {
                        return String.valueOf(true);
                    }
                    // A field that is not a number throws; the catch records it and returns "",
                    // fields set before it keep their new values, and the screen is not refreshed.
                    _dfreq = (long) Double.parseDouble(_mem[memory][_prm_freq]);
                    _tstep = (short) (int) Double.parseDouble(_mem[memory][_prm_step]);
                    _sband = _mem[memory][_prm_band];
                    _smode = _mem[memory][_prm_mode];
                    _lshift = (long) Double.parseDouble(_mem[memory][_prm_shift]);
                    _icode = (int) Double.parseDouble(_mem[memory][_prm_code]);
                    _spmax = _mem[memory][_prm_pmax];
                } catch (Exception e) {
                    processBA.setLastException(e);
                    return "";
                }
                // Reached only when every field above was read.
                _setstepwheel();
                _setmodewheel();
                _setrxtxfreq();
                _setrxtxmode();
                // Shows the code, shift, band, power and description of the memory; the name stays
                // on its button.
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

// Draws the bitmap into a new mutable bitmap of the given size; when _ar is set the height follows the aspect ratio.
public static CanvasWrapper.BitmapWrapper  _resizebm(CanvasWrapper.BitmapWrapper _bm,int _w,int _h,boolean _ar) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
CanvasWrapper.BitmapWrapper _newbm = new CanvasWrapper.BitmapWrapper();
CanvasWrapper _c = new CanvasWrapper();
// With _ar set the passed height is replaced: a 300 × 200 bitmap scaled to width 288 gets height
// 288 / (300 / 200) = 192.
if (_ar) { 
_h = (int) ((double) _w / ((double) _bm.getWidth() / _bm.getHeight()));};
_r.Initialize(0, 0, _w, _h);
_newbm.InitializeMutable(_w, _h);
_c.Initialize2(_newbm.getObject());
// A null source rectangle draws the whole bitmap into the target size.
_c.DrawBitmap(_bm.getObject(), (Rect) Common.Null, _r.getObject());
return _newbm;
}
/**
 * Stores the current frequency, step, mode, shift, band, code and power in the slot of the band in
 * _sband, before _setband loads another. It first reloads every slot 0 to 31 from the file. A band
 * text with no slot, such as custom or noHAM, maps to slot 0 and nothing is stored.
 */
public static String  _savebanddata() throws Exception{
short _i = (short)0;
short _j = (short)0;
// Reload all memory slots from the configuration map.
for (_i = _mem_0; _i <= _mem_70cm; _i++) {
// Columns 0 to _prm_pmax; missing keys give empty text.
for (_j = _prm_none; _j <= _prm_pmax; _j++) {
_mem[_i][_j] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(_i) + "-" + BA.NumberToString(_j), ""));
 }
 }
switch (BA.switchObjectToInt(_sband,"160m","80m","60m","40m","30m","20m","17m","15m","12m","CB","10m","6m","4m","2m","70cm")) {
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
_i = _mem_0;
 break; }
}
;
// Store the current band settings in the band's memory slot and persist them.
if (_i!=_mem_0) { 
// Seven fields are saved, each with its own file write; name and description stay as they are.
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
public static String  _savecfgkey(String _key,Object _value) throws Exception{
_cfgfile.Put(_key, _value);
File.WriteMap(File.getDirInternal(), "bt8x7.cfg", _cfgfile);
return "";
}
/**
 * Writes every setting that _loadconfig reads back; as each key goes through _savecfgkey, the file
 * is rewritten once per key, 18 times.
 */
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
// _icurrentmemory is set first; _ime_handleaction stores the typed text under it.
if (!_blocked && _bon) { 
_icurrentmemory = _index;
String _prompt;
// With an empty description the input shows a hint in angle brackets; otherwise it shows the
// button's name and the description joined by a comma.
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
default: {
_text = "";
 break; }
}
// Example: memory 11 under button 3, named "Home", with description "Club" gives "Home,Club".
_prompt = _text + "," + mostCurrent._lblrds.getText().trim();
}
mostCurrent._txtinput.setText(_prompt);
mostCurrent._txtinput.setVisible(true);
// All text is selected, so typing replaces it.
mostCurrent._txtinput.SelectAll();
// Done on the keyboard raises IME_HandleAction, which _ime_handleaction handles.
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
/**
 * Takes five command bytes and returns "" without sending them.
 */
public static String  _sendcommand(byte _cmd,byte _p1,byte _p2,byte _p3,byte _p4) throws Exception{
return "";
}
// Sends the hex encoded prefix and command to the radio after the polling thread has paused.
public static String  _sendrxtxcommand(String _prefix,String _command) throws Exception{
String _result;
// Returns "true" without sending when offline or not connected.
if (!_bofflinemode && _isconnected) { 
ByteConverter _converter = new ByteConverter();
// The flag is raised before the join so the polling thread can leave its loop; Join waits at most
// 1000 ms, and the write goes ahead even if the thread is still running. StatusLoop lifts it a
// second after the last command.
_bloopinterrupt = true;
_lglobaltime = DateTime.getNow();
// _scmd tells _astream_newdata the expected reply length and PerformActions what to do with the
// reply.
_scmd = _command;
// Eight hex digits of parameters and two of command: "01407400" + "01" becomes the five bytes 01
// 40 74 00 01.
byte[] _data = _converter.HexToBytes(_prefix + _scmd);
_thread1.Join(1000);
_astream.Write(_data);
_result = "";
} else {
_result = String.valueOf(true);
}
return _result;
}

    // Switches to the given band: loads the band's memory slot (with defaults) and updates the radio.
    public static String _setband(String band) throws Exception {
        String result;
        if (_blocked) {
            result = String.valueOf(true);
        } else {
            // Polling is held from here, so that no reply read before the switch overwrites it.
            _bloopinterrupt = true;
            _lglobaltime = DateTime.getNow();
            // The band being left is stored first, so returning to it restores its frequency, step
            // and mode.
            _savebanddata();
            try {
                short memIndex;
                // Each band sets the custom limits _dfmin and _dfmax and fills its slot from the
                // file, with defaults for missing keys. Example: 40m with nothing saved gets
                // 713000 (7.13 MHz), LSB and step 50 (500 Hz).
                switch (BA.switchObjectToInt(band, "160m", "80m", "60m", "40m", "30m", "20m", "17m", "15m", "12m", "CB",
                        "10m", "6m", "4m", "2m", "70cm", "custom")) {
                    case 0:
                        memIndex = _mem_160m;
                        _dfmin = 180000L;
                        _dfmax = 200000L;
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
                        _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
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
                        // 4m uses slot 0; numeric fields there that are not numbers leave the
                        // current values, while mode, band and power are copied as they are.
                        memIndex = _mem_0;
                        break;
                    case 13:
                        {
                            // The 2m default shift is 60000 | 2^24 = 16837216: a 600 kHz offset
                            // with the sign bit but not the on/off bit, so the label shows SIMPLEX
                            // until shift is switched on.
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
                            // default repeater shift, flagged with the sign bit
                            _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_shift), Integer.valueOf(Bit.Or(60000, (int) _rpt_sign_bit))));
                            _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                            break;
                        }
                    case 14:
                        {
                            // The 70cm default shift is 760000 (7.6 MHz) with the sign bit.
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
                            // default repeater shift, flagged with the sign bit
                            _mem[memIndex][_prm_shift] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_shift), Integer.valueOf(Bit.Or(760000, (int) _rpt_sign_bit))));
                            _mem[memIndex][_prm_pmax] = String.valueOf(_cfgfile.GetDefault("Mem" + BA.NumberToString(memIndex) + "-"
                                    + BA.NumberToString(_prm_pmax), Integer.valueOf(0)));
                            break;
                        }
                    // custom sets the frequency and falls through to the default, which selects
                    // slot 0; the slot is not read for custom below.
                    case 15:
                        // custom band: tune to the middle of the current range
                        _dfreq = (long) ((_dfmin + _dfmax) / 2.0);
                    default:
                        memIndex = _mem_0;
                        break;
                }
                // For a listed band the slot's values become current; numbers are checked first,
                // so an empty field keeps the current value.
                if (!band.equals("custom")) {
                    if (Common.IsNumber(_mem[memIndex][_prm_freq])) {
                        _dfreq = (long) Double.parseDouble(_mem[memIndex][_prm_freq]);
                    }
                    _sband = _mem[memIndex][_prm_band];
                    _smode = _mem[memIndex][_prm_mode];
                    if (Common.IsNumber(_mem[memIndex][_prm_step])) {
                        _tstep = (short) (int) Double.parseDouble(_mem[memIndex][_prm_step]);
                    }
                    if (Common.IsNumber(_mem[memIndex][_prm_code])) {
                        _icode = (int) Double.parseDouble(_mem[memIndex][_prm_code]);
                    }
                    if (Common.IsNumber(_mem[memIndex][_prm_shift])) {
                        _lshift = (long) Double.parseDouble(_mem[memIndex][_prm_shift]);
                    }
                    _spmax = _mem[memIndex][_prm_pmax];
                }
            } catch (Exception e) {
                // A failure is recorded and "true" returned; polling stays held until StatusLoop
                // lifts it a second later.
                processBA.setLastException(e);
                return String.valueOf(true);
            }
            // The label and _sband take the button's band name, whatever the slot's band field
            // holds.
            mostCurrent._lblband.setText(band);
            _sband = band;
            mostCurrent._pnlfreq.setVisible(false);
            // Only the main screen has wheels and sends to the radio: the frequency, then the mode
            // twice, with 100 ms pauses between.
            if (_icurrentstatus == _status_main) {
                _setmodewheel();
                _setstepwheel();
                _delay(100L);
                _setrxtxfreq();
                _delay(100L);
                _setrxtxmode();
                _delay(100L);
                _setrxtxmode();
            }
            _bloopinterrupt = false;
            result = "";
        }
        return result;
    }


/**
 * Clamps _dfreq, redraws the digits only when their text differs, clearing the description, then
 * updates band and preferred mode. Called from the knob, keypad and buttons and, by event, from
 * PerformActions.
 */
public static String  _setdisplay() throws Exception{
String _vcurrent = "";
String _vshown = "";
// Clamping first means the display shows the value that will be sent.
_checkfrequency();
_vcurrent = mostCurrent._lbldigits.getText().trim();
if ((_vcurrent).equals("")) { 
// An empty label is replaced by a text that no frequency is shown as.
_vcurrent = "99999999";
 };
// dFreq is in 10 Hz units, so dividing by 100000 gives MHz with exactly 5 decimals and no
// grouping. For example, 1407400 is shown as "14.07400". The label is compared as shown, so a
// typed "7.05" is redrawn as "7.05000".
_vshown = anywheresoftware.b4a.keywords.Common.NumberFormat2(_dfreq/(double)100000.0,(int) (1),(int) (5),(int) (5),anywheresoftware.b4a.keywords.Common.False);
if ((_vcurrent).equals(_vshown)==false) { 
mostCurrent._lbldigits.setText(_vshown);
mostCurrent._lblrds.setText("");
 };
_setprefferedmode();
return "";
}
/**
 * Sets the texts of the code, shift and FN buttons for the FN state and refreshes the shift label
 * and memory buttons to match. With FN on the FN text turns yellow and moves to the bottom.
 */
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
mostCurrent._btnfn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 };
_setshiftlabel();
_setmemorybuttons();
return "";
}
/**
 * Reads the names of the shown bank from the file into _mem and puts them on the eight buttons. An
 * empty name becomes the placeholder "M<n>", such as "M12", which _recallmemory treats as an empty
 * memory.
 */
public static String  _setmemorybuttons() throws Exception{
short _d1 = (short) 0;
short _d2 = (short) 0;
// FN off shows memories 1..8, FN on shows memories 9..16
if (_bfn==anywheresoftware.b4a.keywords.Common.False) { 
{
final int step3 = 1;
final int limit3 = (int) (8);
// Memories 1 to 8, reloaded each time so names saved by _ime_handleaction appear.
for (_d1 = (short) (1); (step3 > 0 && _d1 <= limit3) || (step3 < 0 && _d1 >= limit3); _d1 = ((short)(0 + _d1 + step3))) {
_mem[_d1][_prm_name] = BA.ObjectToString(_cfgfile.GetDefault("Mem"+BA.NumberToString(_d1)+"-"+BA.NumberToString(_prm_name),(Object)("")));
if (_mem[_d1][_prm_name].trim().equals("")) { 
_mem[_d1][_prm_name] = "M"+BA.NumberToString(_d1);
 };
 }
};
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
/**
 * Tries wheel positions 0 to 9 in turn and stops at the one that reads _smode; with no match the
 * wheel stays on the last position tried.
 */
public static String  _setmodewheel() throws Exception{
short _d = (short) 0;
// Returns "true" when the wheel has not been created, as on the start-up screen.
if (mostCurrent._wv_mode.IsInitialized()) { 
{
final int step2 = 1;
final int limit2 = (int) (9);
for (_d = (short) (0); (step2 > 0 && _d <= limit2) || (step2 < 0 && _d >= limit2); _d = ((short)(0 + _d + step2))) {
mostCurrent._wv_mode.SetToValue(_d);
// stop on the wheel position that shows the current mode
if ((mostCurrent._wv_mode.ReadWheel()).equals(_smode)) { 
if (true) return "";};
 }
};
 }else {
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Marks offline mode and shows its icon, then makes a folder if missing: bt8x7 on external storage
 * when its root exists, otherwise data in the internal folder.
 */
public static String  _setofflinemode() throws Exception{
mostCurrent._imgbt.setBitmap(_bmpoffline.getObject());
_bofflinemode = anywheresoftware.b4a.keywords.Common.True;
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
/**
 * Calls the view's setPadding(0, 0, 0, 0) through reflection, so the text uses the whole button or
 * label.
 */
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
// Parameter types given by name for the reflection call, one per argument.
_s[(int) (0)] = "java.lang.int";
_s[(int) (1)] = "java.lang.int";
_s[(int) (2)] = "java.lang.int";
_s[(int) (3)] = "java.lang.int";
_r.RunMethod4("setPadding",_args,_s);
return "";
}
/**
 * Finds the band and sub-band of _dfreq in the band plan and shows them, sets _lshift to 0 or the
 * band's default repeater shift, and copies the band text to _sband. Outside every band the band
 * shows noHAM; for other regions nothing changes.
 */
public static String  _setprefferedmode() throws Exception{
// dFreq is in 10 Hz steps; the band plan applies only when iRegion matches iAru2 (index 1)
switch (BA.switchObjectToInt(_iregion,_iaru1,_iaru2,_iaru3)) {
case 1: {
// Limits are kHz × 100, i.e. 10 Hz units: 1800*100 is 1.8 MHz. Example: 1407400 lies in 20m, 7400
// above its start, in [7000, 9900), so the mode text is CWD.
if (_dfreq>=1800*100 && _dfreq<2000*100) { 
mostCurrent._lblband.setText("160m");
// Because _setdisplay calls this on every retune, any retune inside a listed band rewrites
// _lshift, replacing a shift set with the shift button.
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
// 2m and 70cm set a default shift with the sign bit but not the on/off bit, so the shift label
// still shows SIMPLEX.
_lshift = anywheresoftware.b4a.keywords.Common.Bit.Or((int) (600*100),(int) (_rpt_sign_bit));
// A frequency in none of a band's sub-ranges, such as 144.399 to 144.400 MHz, leaves the previous
// mode text.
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
 }else if(_dfreq>=430*10*10000+3400*100 && _dfreq<430*10*10000+3600*100) { 
mostCurrent._lblprefmode.setText("FM");
 }else if(_dfreq>=430*10*10000+3600*100 && _dfreq<430*10*10000+5000*100) { 
mostCurrent._lblprefmode.setText("RPT");
 }else if(_dfreq>=430*10*10000+5000*100 && _dfreq<430*10*10000+9800*100) { 
mostCurrent._lblprefmode.setText("STV");
 }else if(_dfreq>=430*10*10000+9800*100 && _dfreq<440*10*10000) { 
mostCurrent._lblprefmode.setText("PKT");
 };
 }else {
mostCurrent._lblprefmode.setText("");
mostCurrent._lblband.setText("noHAM");
 };
// The trimmed band text, noHAM included, becomes _sband.
_sband = mostCurrent._lblband.getText().trim();
 break;}
}
;
return "";
}
/**
 * Switches the screen to transmit: _bptt set, indicator red, meter name SWR, description moved
 * down and all four meter rows shown. In offline mode fixed sample readings fill the meters.
 */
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
// The description label is moved below the four meter rows.
if ((_blandscape).equals(String.valueOf(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._lblrds.SetLayout((int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
 }else {
mostCurrent._lblrds.SetLayout((int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (59),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (17),mostCurrent.activityBA));
 };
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
/**
 * Switches back to receive unless _bpttlock is set: _bptt cleared, indicator grey, meter name S,
 * description back in its receive place and the three transmit rows hidden.
 */
public static String  _setpttup() throws Exception{
if (_bpttlock==anywheresoftware.b4a.keywords.Common.False) { 
_bptt = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lblsswrname.setText("S");
mostCurrent._lblsqlptt.setColor(_dkgry);
// offline mode shows a sample receive reading
if (_bofflinemode) { 
mostCurrent._pgbswr.setProgress((int) (100));
mostCurrent._lblsswr.setText("9+60dB");
mostCurrent._lblsqlptt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
mostCurrent._lblsswrname.setText("S");
if ((_blandscape).equals(String.valueOf(anywheresoftware.b4a.keywords.Common.True))) { 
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
/**
 * Shows the frequency, then sends it as eight decimal digits with the set-frequency command.
 */
public static String  _setrxtxfreq() throws Exception{
String _vfreq = "";
// _setdisplay clamps first, which keeps the value to at most 8 digits for _ft817.
_setdisplay();
_vfreq = BA.NumberToString(_dfreq);
// the radio expects the frequency as 8 digits
while (_vfreq.length()<8) {
// Example: 1407400 becomes "01407400".
_vfreq = "0"+_vfreq;
 }
;
_sendrxtxcommand(_vfreq,_cmd_set_freq);
return "";
}

// The FT-817's modes and, at the same index, their codes in its CAT commands.
public static final String[] _modenames = new String[]{"LSB","USB","CW","CWR","AM","WFM","FM","DIG","PKT"};
/**
 * Index i of one array matches index i of the other; _performactions looks replies up by code and
 * _setrxtxmode sends by name.
 */
public static final String[] _modecodes = new String[]{"00","01","02","03","04","06","08","0A","0C"};
// Sends the current mode; the FT-817 takes the mode code as the first of the four parameter bytes.
public static String  _setrxtxmode() throws Exception{
// Example: "CW" is index 2, so "02000000" is sent with the set-mode command.
int _i = BA.switchObjectToInt(_smode,(Object[]) _modenames);
// A mode the radio does not know is not sent.
if (_i<0) { 
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
_sendrxtxcommand(_modecodes[_i]+"000000",_cmd_set_mode);
return "";
}
// Shows the repeater shift with FN off, or the split state with FN on.
public static String  _setshiftlabel() throws Exception{
if (_bfn==anywheresoftware.b4a.keywords.Common.True) { 
if (_bsplit) { 
mostCurrent._lblshift.setText("SPLIT ON");
 }else {
mostCurrent._lblshift.setText("SPLIT OFF");
 };
if (true) return "";};
// The low 24 bits hold the offset in 10 Hz units; the flag bits above them say whether the shift is
// on, its sign (set for minus) and whether it is reversed.
if (anywheresoftware.b4a.keywords.Common.Bit.And((int) (_lshift),(int) (_rpt_onoff_bit))==0) { 
mostCurrent._lblshift.setText("SIMPLEX");
if (true) return "";};
// Sign "-" when the sign bit is set, "+" otherwise.
String _sign = "+";
if (anywheresoftware.b4a.keywords.Common.Bit.And((int) (_lshift),(int) (_rpt_sign_bit))!=0) { 
_sign = "-";};
// Example: _lshift = 2^25 + 2^24 + 60000 gives sign "-" and 60000 / 100000 = 0.6, shown as
// "-0.600"; with bit 26 also set, "-0.600 R".
String _text = _sign+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.Bit.And((int) (_lshift),(int) (_rpt_sign_bit-1))/(double)100000.0,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Bit.And((int) (_lshift),(int) (_rpt_reverse_bit))!=0) { 
_text = _text+" R";};
mostCurrent._lblshift.setText(_text);
return "";
}
// Shows the receiver's S-meter (0..15: S0..S9, then 9+10dB..9+60dB) while receiving.
public static String  _setsmeter(int _s) throws Exception{
// While transmitting the bar shows SWR, so the receive reading is ignored.
if (_bptt) { 
if (true) return "";};
// Example: 11 fills 73% of the bar (11 × 100 / 15 = 73.3, truncated) and reads "9+20dB"; 7 reads
// "S7".
mostCurrent._pgbswr.setProgress((int) (_s*100/(double)15));
if (_s<=9) { 
mostCurrent._lblsswr.setText("S"+BA.NumberToString(_s));
 }else {
mostCurrent._lblsswr.setText("9+"+BA.NumberToString((_s-9)*10)+"dB");
 };
return "";
}
// Turns the step wheel to the step in _tstep, as _setmodewheel does for the mode.
public static String  _setstepwheel() throws Exception{
short _d = (short) 0;
if (mostCurrent._wv_step.IsInitialized()) { 
// Tries the nine positions in turn; with no match the wheel stays on the last. Returns "true" when
// the wheel does not exist yet.
for (_d = (short) (0); _d <= 8; _d = ((short)(0 + _d + 1))) {
mostCurrent._wv_step.SetToValue(_d);
// read as _wv_step_tick reads it: "2.5K" is 250 steps of 10 Hz
if ((short) (int) (Double.parseDouble(mostCurrent._wv_step.ReadWheel().replace("K", ""))*100.0)==_tstep) { 
if (true) return "";};
 }
 }else {
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
// Applies _fscaletextsize to the texts of both screens, scaled as the panels scale theirs.
public static String  _settextfontsize() throws Exception{
// Example: size 18 gives 27 for big texts, 21.6 for middle ones and 19.8 for small ones.
float _big = (float) (_fscaletextsize*1.5);
float _mid = (float) (_fscaletextsize*1.2);
float _small = (float) (_fscaletextsize*1.1);
mostCurrent._lblappname.setTextSize(_big);
mostCurrent._lblinfo.setTextSize(_small);
mostCurrent._btnstartapp.setTextSize(_mid);
mostCurrent._lbldigits.setTextSize(_big);
mostCurrent._lblmhz.setTextSize(_mid);
mostCurrent._lblband.setTextSize(_mid);
mostCurrent._lblpmax.setTextSize(_mid);
mostCurrent._lblprefmode.setTextSize(_mid);
mostCurrent._lblvfo.setTextSize(_mid);
mostCurrent._lblshift.setTextSize(_small);
mostCurrent._lblcode.setTextSize(_small);
mostCurrent._lblrds.setTextSize(_small);
mostCurrent._lblsswrname.setTextSize(_small);
mostCurrent._lblsswr.setTextSize(_small);
mostCurrent._lblpwrname.setTextSize(_small);
mostCurrent._lblpwr.setTextSize(_small);
mostCurrent._lblalcname.setTextSize(_small);
mostCurrent._lblalc.setTextSize(_small);
mostCurrent._lblmodname.setTextSize(_small);
mostCurrent._lblmod.setTextSize(_small);
mostCurrent._btnm1.setTextSize(_small);
mostCurrent._btnm2.setTextSize(_small);
mostCurrent._btnm3.setTextSize(_small);
mostCurrent._btnm4.setTextSize(_small);
mostCurrent._btnm5.setTextSize(_small);
mostCurrent._btnm6.setTextSize(_small);
mostCurrent._btnm7.setTextSize(_small);
mostCurrent._btnm8.setTextSize(_small);
mostCurrent._btnshift.setTextSize(_small);
mostCurrent._btncode.setTextSize(_small);
mostCurrent._btnvfo.setTextSize(_small);
mostCurrent._btnspare1.setTextSize(_small);
mostCurrent._btnspare2.setTextSize(_small);
mostCurrent._btnfn.setTextSize(_small);
mostCurrent._btnptt.setTextSize(_mid);
mostCurrent._btnband.setTextSize(_small);
mostCurrent._btnonoff.setTextSize(_small);
mostCurrent._btndown.setTextSize(_mid);
mostCurrent._btnup.setTextSize(_mid);
return "";
}
// Shows the transmit meters, each 0..15: power in watts of the FT-817's 5 W, SWR, ALC and modulation.
public static String  _settxmeters(int _pwr,int _alc,int _swr,int _mod) throws Exception{
// Example: pwr 10 fills 66% and reads 10 × 5 / 15 = 3.3, "3.3W"; alc 3 reads 20%.
mostCurrent._pgbpwr.setProgress((int) (_pwr*100/(double)15));
mostCurrent._lblpwr.setText(anywheresoftware.b4a.keywords.Common.NumberFormat2(_pwr*5/(double)15,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"W");
mostCurrent._pgbswr.setProgress((int) (_swr*100/(double)15));
mostCurrent._lblsswr.setText(BA.NumberToString(_swr));
mostCurrent._pgbalc.setProgress((int) (_alc*100/(double)15));
mostCurrent._lblalc.setText(BA.NumberToString((int) (_alc*100/(double)15))+"%");
mostCurrent._pgbmod.setProgress((int) (_mod*100/(double)15));
mostCurrent._lblmod.setText(BA.NumberToString((int) (_mod*100/(double)15))+"%");
return "";
}
// Shows which VFO, or the memory, the radio works on.
public static String  _setvfo(short _ivfo) throws Exception{
// A value outside the three leaves the label as it is.
switch (BA.switchObjectToInt(_ivfo,_vfo_a,_vfo_b,_vfo_mem)) {
case 0: {
mostCurrent._lblvfo.setText("VFO A");
 break; }
case 1: {
mostCurrent._lblvfo.setText("VFO B");
 break; }
case 2: {
mostCurrent._lblvfo.setText("MEM");
 break; }
}
;
return "";
}
// Sends one poll of StatusLoop and waits until its reply is handled. Unlike _sendrxtxcommand it
// does not hold the polling.
public static String  _pollradio(String _command) throws Exception{
// drops a wake-up left by the reply to a command that was not the loop's
_lock_loop.WaitFor((int) (0));
// _scmd gives _astream_newdata the reply length for this poll.
_scmd = _command;
_thread1.Join((int) (1000));
_astream.Write(_byteconverter.HexToBytes("00000000"+_command));
// Waits up to 1 s for PerformActions to release _lock_loop; without a reply the loop goes on.
_lock_loop.WaitFor((int) (1000));
return "";
}
// Runs on Thread2 while the link is up: polls frequency and mode, then the receiver status (the TX
// meters while transmitting), one command at a time. A command of the user holds the polling
// through _bloopinterrupt until a second after the last one.
public static String  _statusloop() throws Exception{
// Ends when the link closes or offline mode is chosen; _btserial_connected and _activity_resume
// start it again.
while (_isconnected && _bofflinemode==anywheresoftware.b4a.keywords.Common.False) {
// Example: a command at time T holds polling, and the first pass after T + 1000 ms lifts the hold.
if (_bloopinterrupt && DateTime.getNow()-_lglobaltime>1000) { 
_bloopinterrupt = anywheresoftware.b4a.keywords.Common.False;
 };
if (_bloopinterrupt==anywheresoftware.b4a.keywords.Common.False) { 
_pollradio(_cmd_read_freq_and_mode);
 };
if (_bloopinterrupt==anywheresoftware.b4a.keywords.Common.False) { 
// While transmitting the TX meters are polled instead of the receiver status.
if (_bptt) { 
_pollradio(_cmd_read_tx_metering);
 }else {
_pollradio(_cmd_read_receiver_status);
 };
 };
// Sleeps 200 ms between rounds, which blocks only Thread2.
Thread.sleep(200);
}
return "";
}
/**
 * Counts 20 ms ticks while up or down is held and repeats the tuning step on long presses.
 */
public static String  _timduration_tick() throws Exception{
_iduration = (short) (_iduration+1);
// Capped at 10000 ticks so the short cannot overflow; at the cap the tick returns "true" and does
// nothing more.
if (_iduration>10000) { 
_iduration = (short) (10000);
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
// The first 10 ticks, about 200 ms, only wait, so a short press steps just once.
if (_iduration>10) { 
if (_ibuttonpressed==_button_writetonone) { 
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
 // Step the frequency on every third tick while a button is held
if (anywheresoftware.b4a.keywords.Common.Round(_iduration/(double)3)==_iduration/(double)3) { 
// Steps come at ticks 12, 15, 18 and so on, every 60 ms: Round(12/3) equals 12/3, but Round(11/3)
// = 4 does not equal 3.67. The timer is paused while the step is sent.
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
/**
 * The index and data are joined into the parameter hex sent before the write command byte.
 */
public static String  _writeeeprom(String _indx,String _data) throws Exception{
_sendrxtxcommand(_indx+_data,_cmd_write_eeprom_data);
return "";
}
/**
 * Sends the mode the wheel shows, unless an overlay panel is open.
 */
public static String  _wv_mode_tick() throws Exception{
if (!mostCurrent._pnlfreq.getVisible() && !mostCurrent._pnlcustom.getVisible() && !mostCurrent._pnlnumkeypad.getVisible()) { 
_smode = mostCurrent._wv_mode.ReadWheel();
_setrxtxmode();
 };
return "";
}
/**
 * Example: "0.5K" gives 0.5 × 100 = 50, i.e. 500 Hz in 10 Hz units, and "25K" gives 2500. The step
 * is only stored; it takes effect at the next tuning.
 */
public static String  _wv_step_tick() throws Exception{
_tstep = (short) (int) (Double.parseDouble(mostCurrent._wv_step.ReadWheel().replace("K", ""))*100.0);
return "";
}
}
