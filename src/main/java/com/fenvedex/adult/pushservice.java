/*
 * Runs an Android service that registers the device for C2DM push messages and turns incoming
 * pushes into notifications and in-app updates. onCreate sets up the shared processBA once per
 * process, and each start goes through onStartCommand and handleStart, which raises service_start.
 * _service_start then routes the intent by its action to registration handling or to notification
 * display. _registerdevice asks the platform registration service to register or unregister.
 * Replies arrive as broadcasts to pushservice_BR, which restarts this service with the broadcast
 * tucked inside the start intent. The static subs reach module fields through mostCurrent, so an
 * instance must exist (set in onCreate) before they run.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class pushservice extends  android.app.Service{
	/**
	 * Set in onCreate and cleared in onDestroy; the static subs read _config and _main through it,
	 * so calling them while no instance is alive dereferences null.
	 */
	static pushservice mostCurrent;
	public anywheresoftware.b4a.keywords.Common __c = null;
	
/**
 * Gates the in-app update calls in _shownotification; _process_globals resets it to false.
 */
public static boolean _appvisible = false;
/**
 * Refilled on every notification from BA.packageName via reflection, then used for the label
 * lookup and the launch component.
 */
public static String _packagename = "";
public static Class<?> getObject() {
    return pushservice.class;
}
private ServiceHelper _service;
/**
 * Shared by every static sub and both start paths; it is created by the first onCreate in the
 * process and never replaced afterwards.
 */
public static anywheresoftware.b4a.BA processBA;
@Override
public void onCreate() {
	mostCurrent = this;
    // The null check makes the per-process setup run only once; when the service is recreated
    // after onDestroy, it reuses the existing BA, its sub table and the process globals.
    if (processBA == null) {
        processBA = new BA(this, null, null, "com.fenvedex.adult", "com.fenvedex.adult.pushservice");
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "SHELL", false);
        }
        try {
            // Invokes main.initializeProcessGlobals by reflection; any failure, such as a missing
            // class or method, is rethrown unchecked and aborts service creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main")
                .getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
        // Registers this class's subs by name, which lets raiseEvent and the htSubs lookup of
        // "service_start" find them; it must come before any event is raised.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
    }
    _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
    processBA.service = this;
    
    if (BA.isShellModeRuntimeCheck(processBA)) {
        processBA.raiseEvent2(null, true, "CREATE", true, "com.fenvedex.adult.pushservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		
    }
    // If this returns false, service_create is not raised here; the Runnable built in
    // onStartCommand raises it later, just before handling the start.
    if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
	    processBA.setActivityPaused(false);
        BA.LogInfo("** Service (pushservice) Create **");
        processBA.raiseEvent(null, "service_create");
    }
    
    processBA.runHook("oncreate", this, null);
    
}

@Override
public void onStart(android.content.Intent intent, int startId) {
	// The legacy entry point forwards with zero flags and startId, so both entry points share one
	// path.
	onStartCommand(intent, 0, 0);
}
@Override
public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
	// If the starter helper allows it, the start is handled at once. Otherwise the work is parked
	// in waitForLayout, which raises service_create first and then handleStart with the same
	// captured intent.
	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
		handleStart(intent);
	} else {
		ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
			public void run() {
				processBA.setActivityPaused(false);
				BA.LogInfo("** Service (pushservice) Create **");
				processBA.raiseEvent(null, "service_create");
				handleStart(intent);
			}
		};
	}
	processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
   // With START_NOT_STICKY, a killed process does not bring the service back with a null intent;
   // only explicit starts run it.
   return android.app.Service.START_NOT_STICKY;
}
private void handleStart(android.content.Intent intent) {
	BA.LogInfo("** Service (pushservice) Start **");
	// Subs are looked up by lower-case name; if service_start is not registered, the start raises
	// nothing.
	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
	if (startEvent != null) {
		// A sub that takes a parameter gets an IntentWrapper, which has no object when the intent
		// is null. Starts coming from pushservice_BR are unwrapped from "b4a_internal_intent", so
		// the sub sees the broadcast's own action and extras.
		if (startEvent.getParameterTypes().length > 0) {
			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
			if (intent != null) {
				if (intent.hasExtra("b4a_internal_intent"))
					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
				else
					iw.setObject(intent);
			}
			processBA.raiseEvent(null, "service_start", iw);
		}
		else {
			processBA.raiseEvent(null, "service_start");
		}
	}
}
	
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
	// Binding is refused; the service runs only through start calls.
	return null;
}
@Override 
public void onDestroy() {
    BA.LogInfo("** Service (pushservice) Destroy **");
	// service_destroy is raised before processBA.service and mostCurrent are cleared, so that sub
	// can still reach them.
	processBA.raiseEvent(null, "service_destroy");
    processBA.service = null;
	mostCurrent = null;
	processBA.setActivityPaused(true);
    processBA.runHook("ondestroy", this, null);
}
/**
 * Module references, reached through mostCurrent: _config supplies _appkey, _devicetoken,
 * _datadirectory and _devicename, and _main is the target of the UpdateGame and UpdateChat calls.
 */
public main _main = null;
public config _config = null;
public scorescreen _scorescreen = null;
public cache _cache = null;
public themecache _themecache = null;
public appstore _appstore = null;
public themes _themes = null;
public chat _chat = null;
public httputils2service _httputils2service = null;
/**
 * Builds an UNREGISTER or REGISTER intent; only REGISTER carries "sender", taken from
 * config._appkey. Both carry "app", a PendingIntent from PendingIntent.getBroadcast called by
 * reflection on an empty Intent. The finished intent is then handed to StartService.
 */
public static String  _registerdevice(boolean _unregister) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intenttostartservice = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// The four entries, (context, 0, intent, 0), must line up with the four type names passed to
// RunStaticMethod, or the reflective lookup will not match getBroadcast.
Object[] _envvar = null;
 //BA.debugLineNum = 60;BA.debugLine="Sub RegisterDevice(Unregister As Boolean)";
 //BA.debugLineNum = 61;BA.debugLine="Dim intentToStartService As Intent";
_intenttostartservice = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 62;BA.debugLine="If Unregister Then";
if (_unregister) { 
 //BA.debugLineNum = 63;BA.debugLine="intentToStartService.Initialize(\"com.google.androi";
_intenttostartservice.Initialize("com.google.android.c2dm.intent.UNREGISTER","");
 }else {
 //BA.debugLineNum = 65;BA.debugLine="intentToStartService.Initialize(\"com.google.androi";
_intenttostartservice.Initialize("com.google.android.c2dm.intent.REGISTER","");
 //BA.debugLineNum = 66;BA.debugLine="intentToStartService.PutExtra(\"sender\", config.ap";
_intenttostartservice.PutExtra("sender",mostCurrent._config._appkey);
 };
 //BA.debugLineNum = 69;BA.debugLine="Private r As Reflector";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 70;BA.debugLine="Private in As Intent";
_in = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 71;BA.debugLine="in=r.CreateObject(\"android.content.Intent\")";
_in.setObject((android.content.Intent)(_r.CreateObject("android.content.Intent")));
 //BA.debugLineNum = 72;BA.debugLine="Private envVar(4) As Object";
_envvar = new Object[4];
;
 //BA.debugLineNum = 73;BA.debugLine="envVar(0)=r.GetContext(\"TheContext\") 'BA.Applicat";
_envvar[0] = _r.GetContext(processBA);
 //BA.debugLineNum = 74;BA.debugLine="envVar(1)=0";
_envvar[1] = 0;
 //BA.debugLineNum = 75;BA.debugLine="envVar(2)=in";
_envvar[2] = _in.getObject();
 //BA.debugLineNum = 76;BA.debugLine="envVar(3)=0";
_envvar[3] = 0;
 //BA.debugLineNum = 77;BA.debugLine="intentToStartService.PutExtra(\"app\", r.RunStaticM";
_intenttostartservice.PutExtra("app",_r.RunStaticMethod("android.app.PendingIntent","getBroadcast",_envvar,new String[]{"android.content.Context","java.lang.int","android.content.Intent","java.lang.int"}));
 //BA.debugLineNum = 80;BA.debugLine="StartService(intentToStartService)";
anywheresoftware.b4a.keywords.Common.StartService(processBA,_intenttostartservice.getObject());
 //BA.debugLineNum = 81;BA.debugLine="End Sub";
return "";
}
/**
 * Empty; it is raised from onCreate or from the deferred Runnable.
 */
public static String  _service_create() throws Exception{
 //BA.debugLineNum = 23;BA.debugLine="Sub Service_Create";
 //BA.debugLineNum = 25;BA.debugLine="End Sub";
return "";
}
/**
 * Empty; it is raised from onDestroy before the static state is cleared.
 */
public static String  _service_destroy() throws Exception{
 //BA.debugLineNum = 50;BA.debugLine="Sub Service_Destroy";
 //BA.debugLineNum = 52;BA.debugLine="End Sub";
return "";
}
/**
 * switchObjectToInt returns the index of the matching string: REGISTRATION gives 0 and RECEIVE
 * gives 1. Any other action matches no case, and the start does nothing.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
 //BA.debugLineNum = 29;BA.debugLine="Sub Service_Start (StartingIntent As Intent)";
 //BA.debugLineNum = 30;BA.debugLine="Select StartingIntent.Action";
switch (BA.switchObjectToInt(_startingintent.getAction(),"com.google.android.c2dm.intent.REGISTRATION","com.google.android.c2dm.intent.RECEIVE")) {
case 0: {
 //BA.debugLineNum = 32;BA.debugLine="HandleRegistrationIntent(StartingIntent) 'ignor";
_handleregistrationintent(_startingintent);
 break; }
case 1: {
 //BA.debugLineNum = 36;BA.debugLine="ShowNotification(StartingIntent)";
_shownotification(_startingintent);
 break; }
}
;
 //BA.debugLineNum = 38;BA.debugLine="End Sub";
return "";
}
/**
 * Checks the extras in order of priority: "error" first (log plus a long toast), then
 * "unregistered", then "registration_id". With a registration id, it stores the token in config
 * and overwrites gcm.txt in the data directory (append is False) with two lines: device name, then
 * token. An intent with none of these extras has no effect.
 */
public static String  _handleregistrationintent(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// The job name given at initialization is the string _jobdone switches on to pick its action.
httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
 //BA.debugLineNum = 88;BA.debugLine="Sub HandleRegistrationIntent(StartingIntent As Int";
 //BA.debugLineNum = 89;BA.debugLine="If StartingIntent.HasExtra(\"error\") Then";
if (_startingintent.HasExtra("error")) { 
 //BA.debugLineNum = 90;BA.debugLine="Log(\"Error: \" & StartingIntent.GetExtra(\"error\"))";
anywheresoftware.b4a.keywords.Common.Log("Error: "+BA.ObjectToString(_startingintent.GetExtra("error")));
 //BA.debugLineNum = 91;BA.debugLine="ToastMessageShow(\"Error: \" & StartingIntent.GetE";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+BA.ObjectToString(_startingintent.GetExtra("error")),anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLineNum = 93;BA.debugLine="If StartingIntent.HasExtra(\"unregistered\") Then";
if (_startingintent.HasExtra("unregistered")) { 
 //BA.debugLineNum = 94;BA.debugLine="Dim j As httpjob";
_j = new httpjob();
 //BA.debugLineNum = 96;BA.debugLine="j.Initialize(\"UnregisterTask\", Me)";
_j._initialize(processBA,"UnregisterTask",pushservice.getObject());
 }else {
 //BA.debugLineNum = 98;BA.debugLine="If StartingIntent.HasExtra(\"registration_id\") T";
if (_startingintent.HasExtra("registration_id")) { 
 //BA.debugLineNum = 99;BA.debugLine="config.deviceToken = StartingIntent.GetExtra(";
mostCurrent._config._devicetoken = BA.ObjectToString(_startingintent.GetExtra("registration_id"));
 //BA.debugLineNum = 100;BA.debugLine="ToastMessageShow(\"Registration completed succes";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Registration completed successfully.",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 101;BA.debugLine="Dim tw As TextWriter";
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
 //BA.debugLineNum = 102;BA.debugLine="tw.Initialize(File.OpenOutput(config.dataDirecto";
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._config._datadirectory,"gcm.txt",anywheresoftware.b4a.keywords.Common.False).getObject());
 //BA.debugLineNum = 103;BA.debugLine="tw.WriteLine(config.deviceName)";
_tw.WriteLine(mostCurrent._config._devicename);
 //BA.debugLineNum = 104;BA.debugLine="tw.WriteLine(config.deviceToken)";
_tw.WriteLine(mostCurrent._config._devicetoken);
 //BA.debugLineNum = 105;BA.debugLine="tw.Close";
_tw.Close();
 };
 };
 };
 //BA.debugLineNum = 107;BA.debugLine="End Sub";
return "";
}
/**
 * On success it switches on the job name: RegisterTask does nothing, UnregisterTask shows a toast
 * and NotifyJob logs the response text. On failure it shows a long toast and logs ErrorMessage.
 * Release runs after either branch.
 */
public static String  _jobdone(httpjob _j) throws Exception{
 //BA.debugLineNum = 109;BA.debugLine="Sub JobDone(j As httpjob)";
 //BA.debugLineNum = 110;BA.debugLine="If j.Success Then 'if the job was successful";
if (_j._success) { 
 //BA.debugLineNum = 111;BA.debugLine="Select j.JobName";
switch (BA.switchObjectToInt(_j._jobname,"RegisterTask","UnregisterTask","NotifyJob")) {
case 0: {
 break; }
case 1: {
 //BA.debugLineNum = 114;BA.debugLine="ToastMessageShow(\"Unregistration completed su";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Unregistration completed successfully.",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
 //BA.debugLineNum = 116;BA.debugLine="Log(j.GetString)";
anywheresoftware.b4a.keywords.Common.Log(_j._getstring());
 break; }
}
;
 }else {
 //BA.debugLineNum = 119;BA.debugLine="ToastMessageShow(\"Error sending request.\", True";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error sending request.",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 120;BA.debugLine="Log(j.ErrorMessage)";
anywheresoftware.b4a.keywords.Common.Log(_j._errormessage);
 };
 //BA.debugLineNum = 123;BA.debugLine="j.Release";
_j._release();
 //BA.debugLineNum = 124;BA.debugLine="End Sub";
return "";
}
/**
 * Builds a notification whose ticker and title are the app label and whose text, both normal and
 * big-text, is the "alert" extra. Tapping it opens the main activity and auto-cancel removes it.
 * If the package is com.fenvedex.adult, the component string is "com.fenvedex.adult/.main". Any
 * in-app updates run before Notify, and the notification is shown whether or not the app is
 * visible.
 */
public static String  _shownotification(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each of the four values stays an empty string when its extra is missing, so the comparisons and
// parsing below never see null from an absent key.
String _msg = "";
String _gid = "";
String _type = "";
String _gamename = "";
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
String _title = "";
String _main = "";
anywheresoftware.b4a.phone.PackageManagerWrapper _appman = null;
anywheresoftware.b4a.objects.IntentWrapper _launchintent = null;
barxdroid.NotificationBuilder.NotificationBuilder _n = null;
barxdroid.NotificationBuilder.NoitifcationBigTextStyle _style = null;
 //BA.debugLineNum = 126;BA.debugLine="Sub ShowNotification(StartingIntent As Intent)";
 //BA.debugLineNum = 127;BA.debugLine="Dim msg, gID, type, gameName As String";
_msg = "";
_gid = "";
_type = "";
_gamename = "";
 //BA.debugLineNum = 128;BA.debugLine="If StartingIntent.HasExtra(\"alert\") Then msg=Star";
if (_startingintent.HasExtra("alert")) { 
_msg = BA.ObjectToString(_startingintent.GetExtra("alert"));};
 //BA.debugLineNum = 129;BA.debugLine="If StartingIntent.HasExtra(\"id\") Then gID=Startin";
if (_startingintent.HasExtra("id")) { 
// gID becomes the notification id. An empty value gives 0, "7" gives 7, and "3.9" is parsed as a
// double and truncated to 3. Non-numeric text makes parseDouble throw NumberFormatException, so no
// notification is shown.
_gid = BA.ObjectToString(_startingintent.GetExtra("id"));};
 //BA.debugLineNum = 130;BA.debugLine="If StartingIntent.HasExtra(\"type\") Then type=Star";
if (_startingintent.HasExtra("type")) { 
// With _appvisible set, "move", "invite" and "decline" call main.UpdateGame, "chat" calls
// main.UpdateChat and "gift" calls config._balanceadjust with 0. The matching uses case-sensitive
// equals, and any other type only produces the notification.
_type = BA.ObjectToString(_startingintent.GetExtra("type"));};
 //BA.debugLineNum = 131;BA.debugLine="If StartingIntent.HasExtra(\"gameID\") Then gameNa";
if (_startingintent.HasExtra("gameID")) { 
// The "gameID" value goes into _gamename and is the argument passed to UpdateGame and UpdateChat.
_gamename = BA.ObjectToString(_startingintent.GetExtra("gameID"));};
 //BA.debugLineNum = 133;BA.debugLine="Dim ref As Reflector	' Create reflector object";
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 134;BA.debugLine="packageName = ref.GetStaticField(\"anywheresoftwar";
pushservice._packagename = BA.ObjectToString(_ref.GetStaticField("anywheresoftware.b4a.BA","packageName"));
 //BA.debugLineNum = 135;BA.debugLine="Dim title As String";
_title = "";
 //BA.debugLineNum = 136;BA.debugLine="Dim main As String";
_main = "";
 //BA.debugLineNum = 137;BA.debugLine="Dim appMan As PackageManager";
_appman = new anywheresoftware.b4a.phone.PackageManagerWrapper();
 //BA.debugLineNum = 139;BA.debugLine="title = appMan.GetApplicationLabel(packageName)";
_title = _appman.GetApplicationLabel(pushservice._packagename);
 //BA.debugLineNum = 140;BA.debugLine="main = packageName & \"/.main\"";
_main = pushservice._packagename+"/.main";
 //BA.debugLineNum = 142;BA.debugLine="Dim launchIntent As Intent";
_launchintent = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 143;BA.debugLine="launchIntent.Initialize(launchIntent.ACTION_MAIN,";
_launchintent.Initialize("android.intent.action.MAIN","");
 //BA.debugLineNum = 144;BA.debugLine="launchIntent.setComponent(main)";
_launchintent.SetComponent(_main);
 //BA.debugLineNum = 146;BA.debugLine="Dim n As NotificationBuilder";
_n = new barxdroid.NotificationBuilder.NotificationBuilder();
 //BA.debugLineNum = 147;BA.debugLine="Dim Style As NoitifcationBigTextStyle";
_style = new barxdroid.NotificationBuilder.NoitifcationBigTextStyle();
 //BA.debugLineNum = 148;BA.debugLine="n.Initialize(PushService.processBA)";
_n.Initialize(processBA);
 //BA.debugLineNum = 149;BA.debugLine="n.SetSmallIcon(\"icon\")";
_n.setSmallIcon("icon");
 //BA.debugLineNum = 150;BA.debugLine="n.SetTicker(title)";
_n.setTicker(_title);
 //BA.debugLineNum = 151;BA.debugLine="n.SetContentTitle(title)";
_n.setContentTitle(_title);
 //BA.debugLineNum = 152;BA.debugLine="n.SetContentText(msg)";
_n.setContentText(_msg);
 //BA.debugLineNum = 153;BA.debugLine="Style.Initialize(PushService.processBA)";
_style.Initialize(processBA);
 //BA.debugLineNum = 154;BA.debugLine="Style.SetBigText(msg)";
_style.setBigText(_msg);
 //BA.debugLineNum = 155;BA.debugLine="n.SetStyle(Style.object)";
_n.SetStyle(_style.getObject());
 //BA.debugLineNum = 156;BA.debugLine="n.SetActivity(PushService.processBA, launchIntent";
_n.setActivity(processBA,(android.content.Intent)(_launchintent.getObject()));
 //BA.debugLineNum = 157;BA.debugLine="n.SetAutoCancel(True)";
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 159;BA.debugLine="If appVisible Then";
if (pushservice._appvisible) { 
 //BA.debugLineNum = 160;BA.debugLine="If type = \"move\" Or type = \"invite\" Or type =";
if ((_type).equals("move") || (_type).equals("invite") || (_type).equals("decline")) { 
 //BA.debugLineNum = 161;BA.debugLine="CallSubNew2(PushService.processBA, main, \"UpdateG";
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._main.getObject(),"UpdateGame",_gamename);
 };
 //BA.debugLineNum = 163;BA.debugLine="If type = \"chat\" Then";
if ((_type).equals("chat")) { 
 //BA.debugLineNum = 164;BA.debugLine="CallSubNew2(PushService.processBA, main, \"UpdateC";
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._main.getObject(),"UpdateChat",_gamename);
 };
 //BA.debugLineNum = 166;BA.debugLine="If type = \"gift\" Then";
if ((_type).equals("gift")) { 
 //BA.debugLineNum = 167;BA.debugLine="CallSubNew2(PushService.processBA, config, \"Balan";
mostCurrent._config._balanceadjust(processBA,0);
 };
 };
 //BA.debugLineNum = 170;BA.debugLine="n.Notify(PushService.processBA, gID)";
_n.Notify(processBA,(int)(_gid.length() == 0 ? 0 : Double.parseDouble(_gid)));
 //BA.debugLineNum = 173;BA.debugLine="End Sub";
return "";
}
/**
 * Resets both static fields: appVisible to false and packageName to empty.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 17;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 19;BA.debugLine="Public appVisible As Boolean = False";
_appvisible = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 20;BA.debugLine="Dim packageName As String";
_packagename = "";
 //BA.debugLineNum = 21;BA.debugLine="End Sub";
return "";
}

/**
 * Forwards every broadcast it receives to pushservice. The original intent is nested under
 * "b4a_internal_intent", which handleStart unwraps. A null broadcast intent starts the service
 * with a bare intent that carries no action or extras.
 */
public static class pushservice_BR extends android.content.BroadcastReceiver {

@Override
public void onReceive(android.content.Context context, android.content.Intent intent) {
    android.content.Intent in = new android.content.Intent(context, pushservice.class);
    if (intent != null)
    	in.putExtra("b4a_internal_intent", intent);
    context.startService(in);
}

}
}
