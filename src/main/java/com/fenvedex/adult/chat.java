package com.fenvedex.adult;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class chat {
	private static chat mostCurrent = new chat();
	public Common __c = null;
	public static List _gamechatlist = null;
	public static Map _chatidsbygame = null;
	public static Map _savedchatids = null;
public com.fenvedex.adult.main _main = null;
public com.fenvedex.adult.config _config = null;
public com.fenvedex.adult.scorescreen _scorescreen = null;
public com.fenvedex.adult.cache _cache = null;
public com.fenvedex.adult.themecache _themecache = null;
public com.fenvedex.adult.appstore _appstore = null;
public com.fenvedex.adult.themes _themes = null;
public com.fenvedex.adult.pushservice _pushservice = null;
public com.fenvedex.adult.httputils2service _httputils2service = null;
public static CanvasWrapper.BitmapWrapper  _getchaticon(BA ba,String _gameid) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _chaticon = null;
if (_hasunreadchat(ba,_gameid)) { 
_chaticon = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chat_icon.png");
 }else {
_chaticon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
return _chaticon;
}
public static boolean  _hasunreadchat(BA ba,String _gid) throws Exception{
if ((int)(BA.ObjectToNumber(_chatidsbygame.GetDefault(_gid,0))) > Double.parseDouble("0")) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _initialize(BA ba,anywheresoftware.b4a.objects.collections.List _l) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _gid = "";
String _cid = "";
int _i = 0;
_gamechatlist = _l;
_chatidsbygame.Initialize();
_savedchatids.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._config._datadirectory,"ChatMap.txt")) { 
_savedchatids = anywheresoftware.b4a.keywords.Common.File.ReadMap(mostCurrent._config._datadirectory,"ChatMap.txt");
 };
// A game has unread chat when its latest chat id differs from the last one read.
{
final int step4 = 1;
final int limit4 = (int) (_gamechatlist.getSize()-1);
for (_i = 0 ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_gamechatlist.Get(_i)));
_gid = BA.ObjectToString(_m.Get("gameID"));
_cid = BA.ObjectToString(_m.Get("chatID"));
if ((BA.ObjectToString(_savedchatids.GetDefault(_gid,"0"))).equals(_cid)) { 
 }else {
_chatidsbygame.Put(_gid,_cid);
 };
 }
};
return "";
}
public static String  _loadchatmessages(BA ba,com.fenvedex.adult.textlistview _msglistview,String _chat) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _cparser = null;
anywheresoftware.b4a.objects.collections.Map _cmap = null;
anywheresoftware.b4a.objects.collections.List _cml = null;
int _i = 0;
_msglistview._clear();
_cparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_cmap = new anywheresoftware.b4a.objects.collections.Map();
_cparser.Initialize(_chat);
_cml = _cparser.NextArray();
{
final int step6 = 1;
final int limit6 = (int) (_cml.getSize()-1);
for (_i = 0 ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_cmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cml.Get(_i)));
_msglistview._addtwolineitem(mostCurrent._config._playernamebyid(ba,(int)(BA.ObjectToNumber(_cmap.Get("playerID")))),mostCurrent._config._unescapeunicode(ba,BA.ObjectToString(_cmap.Get("message"))),_i);
 }
};
_clearchatid(ba);
return "";
}
public static String  _postchatmessage(BA ba,String _message) throws Exception{
StringBuilderWrapper _postvars = null;
_postvars = new StringBuilderWrapper();
_postvars.Initialize();
_postvars.Append("&gameID=").Append(mostCurrent._config._gameid);
_postvars.Append("&message=").Append(mostCurrent._config._urlencode(ba,mostCurrent._config._escapeunicode(ba,_message)));
_postvars.Append("&playerID=").Append(mostCurrent._config._playerid);
mostCurrent._main._httpjob._jobname = "chatPost";
mostCurrent._main._httpjob._poststring(mostCurrent._config._app_url+"app/chatPost.php",_postvars.ToString());
return "";
}
public static String  _process_globals() throws Exception{
_gamechatlist = new anywheresoftware.b4a.objects.collections.List();
_chatidsbygame = new anywheresoftware.b4a.objects.collections.Map();
_savedchatids = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _searchchat(BA ba) throws Exception{
StringBuilderWrapper _postvars = null;
_postvars = new StringBuilderWrapper();
_postvars.Initialize();
_postvars.Append("&gameID=").Append(mostCurrent._config._gameid);
mostCurrent._main._httpjob._jobname = "chatSearch";
mostCurrent._main._httpjob._poststring(mostCurrent._config._app_url+"app/chatSearch.php",_postvars.ToString());
return "";
}
public static String  _setsavedchatid(BA ba,String _id) throws Exception{
_savedchatids.Put(mostCurrent._config._gameid,_id);
anywheresoftware.b4a.keywords.Common.File.WriteMap(mostCurrent._config._datadirectory,"ChatMap.txt",_savedchatids);
return "";
}
public static String  _clearchatid(BA ba) throws Exception{
String _chatid = "";
_chatid = BA.ObjectToString(_chatidsbygame.GetDefault(mostCurrent._config._gameid,"0"));
_chatidsbygame.Remove(mostCurrent._config._gameid);
// Remember the chat id as read for the current game.
if ((double)(Double.parseDouble(_chatid)) > Double.parseDouble("0")) { 
_savedchatids.Put(mostCurrent._config._gameid,_chatid);
anywheresoftware.b4a.keywords.Common.File.WriteMap(mostCurrent._config._datadirectory,"ChatMap.txt",_savedchatids);
 };
return "";
}
}
