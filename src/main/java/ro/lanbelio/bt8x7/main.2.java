package ro.lanbelio.bt8x7;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
/**
 * 
 * Structure used to save the desired device for connection
 */
    public static class _nameandmac {
    	boolean IsInitialized;
    	String Name;
    	String Mac;
		public void Initialize() {
			IsInitialized = true;
			Name = "";
			Mac = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
    }
	public static Threading _thread1 = null ;
	 public static Threading _thread2 = null ;
	public static Serial.BluetoothAdmin _admin = null;
	public static Serial _btserial = null;
	public static String _btmac = "";
	public static String _sbtdevicename = "";
	public static _nameandmac _connecteddevice = null;
	public static List _founddevices = null;
	public static AsyncStreams _astream = null;
	public static Timer _timduration = null;
	public static String  _sdatabuffer = "";
	public static String  _cmd_read_freq_and_mode = "";
	public static short _irxtxtype = 0;
	public static short _ft817 = 0;
	public static CanvasWrapper.BitmapWrapper _bmpft8x7 = null;
	public static CanvasWrapper.BitmapWrapper _bmpknobkg = null;
	public static CanvasWrapper.BitmapWrapper _bmpknob = null;
	public static boolean _bptt = false;
	public static Map _cfgfile = null;
	public static LayoutValues _lv = null;  
	public static float _fscaletextsize = 0f;
    public static short _dcurrentangle = 0;   
	public static CanvasWrapper.BitmapWrapper _bmpbt = null;
    public static CanvasWrapper.BitmapWrapper _bmpoffline = null;
    public static CanvasWrapper.BitmapWrapper _bmpconnerror = null;
    public static CanvasWrapper.BitmapWrapper _bmponoff = null;
	public static boolean _bon = false;
	public static short _icurrentstatus = 0;
	public static short _status_startup = 0; 
	public static boolean _isconnected = false;
	public static short _iregion = 0;  
	public static short _iaru2 = 0; 
	public static boolean _bfn = false;
    public static boolean _bisfirsttime = false;
    public static long  _lglobaltime = 0; 
  
public static String  _activity_create(boolean _firsttime) throws Exception{
    
    _lglobaltime = DateTime.getNow();
	 
	
	 
	_dcurrentangle = 0;
	 
	 
	if (File.Exists(File.getDirInternal(),"bt8x7.cfg")==true)
	{
		 
		_cfgfile = File.ReadMap(File.getDirInternal(),"bt8x7.cfg");
		 
	}
	else
	{
		
		Common.ToastMessageShow("CFG file not available, creating default one",true);
		_cfgfile.Initialize();
		 
		
	}
 
	// Timer, bitmaps and defaults are set up only on the first create in the process; later
	// creates reuse the static fields.
	if (_firsttime)
	{
		_bon = true;
		
		_isconnected = false;
		_icurrentstatus =_status_startup; //START UP SEQUENCE
	      _savecfgkey("iCurrentStatus", _icurrentstatus);
		
		// The timer ticks every 20 ms.
		_timduration.Initialize(processBA,"timDuration",20L);
		
		_iregion = _iaru2; //DEFAULT REGION 2
		
		 
		
	  
		_loadconfig();
		_icurrentstatus = _status_startup; //always start in start up mode, whatever the saved status was
		
	   // Only a loaded value of 4 triggers the device check, and the result is saved so the check
	   // is not repeated on the next start.
	   if (_fscaletextsize ==4)
		{
			
			_checkdevicetype();//SET THE SCALE TYPE
			_savecfgkey("fScaleTextSize", _fscaletextsize);
			
		}
	    
		
		
			
			_lv = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
		    
		
			
			_irxtxtype =_ft817; //Default
			
			
		 	
			 
			mostCurrent._activity.setTitle("");
			
			//Load in memory the diferent images that are drawn on the screen
			_bmpknobkg.Initialize(File.getDirAssets(),"knobkg.png");
			_bmpknob.Initialize(File.getDirAssets(),"knob.png");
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
public static String  _activity_pause(boolean _userclosed) throws Exception{
	
 
		
	// The config is saved before either branch, and both branches then write the map to the file.
	_saveconfig();
		
		
		
	if (_userclosed)
	{
		 
	    _isconnected = false;
		// The stream is closed before the serial link is disconnected, and only if it was opened.
		if (_astream.IsInitialized())
		{
			_astream.Close();
			_btserial.Disconnect();
			Common.Log("BT disconnected");
			
		}
		// The stored status is reset so the next launch also begins in start up mode.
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
public static String  _activity_resume() throws Exception{
Object[] _rrloop = null;
	 _rrloop = new Object[]{};
	 
	_loadconfig();
	 
	// Both threads are initialised again on every resume, before any Start call.
	_thread1.Initialise(processBA,"Thread1");
	_thread2.Initialise(processBA,"Thread2");
	  
	_getorientation();
	
	
	_bfn = false;
	
	_arrangeviews(_icurrentstatus);
	 
	
	// Polling restarts only when a link exists: the frequency and mode are requested first, then
	// StatusLoop runs on Thread2 with no arguments.
	if (_isconnected)
	{
		_bisfirsttime = true;
	     _sendrxtxcommand("00000000",_cmd_read_freq_and_mode);
		 _thread2.Start(getObject(),"StatusLoop",_rrloop);
		
	}

	return "";
}

public static String  _admin_devicefound(String _name,String _mac) throws Exception{
	
	int _i;
	_nameandmac _n = new _nameandmac();
	boolean _bexists = false;

	 
	//load the search info into a _nameandmac and check if the device name is already in memory
	_n.Name = _name;
	_n.Mac = _mac;
	 
	 

	 
	// On an empty list getSize()-1 is -1, so the loop runs zero times and the device is added.
	for (_i = 0;_i <= (int) (_founddevices.getSize()-1);_i++)
	{
		_nameandmac _person1 = null;
		_person1 = (_nameandmac)(_founddevices.Get(_i));
		// Duplicates are matched by name only, so a second device with the same name but a
		// different MAC is never added.
		if (_n.Name.equals(_person1.Name))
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
public static String  _admin_discoveryfinished() throws Exception{
	int _r =0;
	_nameandmac _s;
	    
	 
//DISCOVERY FINISHED
		Common.ProgressDialogHide();

		List _sm = new List();
		_sm.Initialize();
		
		// With no devices found the dialog is never shown, so offline mode cannot be chosen here.
		if (_founddevices.getSize()>0)
		{
			 
		   
		}
		else
		{
			return "";
		}
	 

	 
	for (int _i = 0;_i <= (int) (_founddevices.getSize()-1);_i++)
	{
		_s = new _nameandmac();
		
		_s = (_nameandmac)(_founddevices.Get(_i));
		 
		
		_sm.Add(_s.Name);
	  	 

	}
		
		
		
		
		
		_sm.Add("Offline Mode");
	 
	
		_r = Common.InputList(_sm,"Select Bluetooth device",-1,mostCurrent.activityBA);
		    
		// Cancel is checked first so a cancel result is never used as a list index.
		if (_r == DialogResponse.CANCEL)
		{
			 //exit
			return "";
			
		}
		else
		{
			
			// "Offline Mode" is added after the device names, so its index equals the device
			// count; with 3 devices, 0 to 2 pick a device and 3 picks offline.
			if (_r ==_founddevices.getSize())
			{
				_setofflinemode();
			    mostCurrent._imgbt.setBitmap((_bmpoffline.getObject()));//DISPLAY NEW IMAGE
				_admin.CancelDiscovery();
				Common.ToastMessageShow("Entering Offline Mode",true);
				
			}
			else
			{
				_connecteddevice = new _nameandmac();
				
				// The picked index maps straight into _founddevices because the names were added
				// to _sm in the same order.
				_connecteddevice =  (_nameandmac)(_founddevices.Get(_r));
				_btmac = _connecteddevice.Mac;
				_sbtdevicename = _connecteddevice.Name;
				
				_btserial.Connect(processBA,_connecteddevice.Mac);
				
			Common.ToastMessageShow("Bluetooth connected",true);
			
			mostCurrent._imgbt.setBitmap((_bmpbt.getObject()));
			//DISPLAY NEW IMAGE
				
			}
		 

			
		
	}
	return "";
}
 

 

}
