/*
 * Keeps local theme and image files in step with the server, using only static module state.
 * _initialize takes a snapshot of the data directory's file names. Each _checkfiledate call
 * handles the server's date answer for the previous entry, then requests the date of the next
 * matching file through main's _filedatejob. Newer server copies go to _queuefile, which appends
 * them to a pending queue and starts downloads through _startdownload. Each _downloadnext call
 * fetches one queued file through main's _themefilejob, and _writecurrentfile saves content under
 * that file's name.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class themecache {
	
    /**
     * Always throws, because this module has no instance object to hand out.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	
	/**
	 * Lets the static methods reach the config and main fields they read.
	 */
	private static themecache mostCurrent = new themecache();


public Common __c = null;
/**
 * Download queue; names are never removed, and _nextindex marks the next one to fetch.
 */
public static anywheresoftware.b4a.objects.collections.List _pendingfiles = null;
public static int _nextindex = 0;
public static String _currentname = "";
/**
 * True while downloads are in progress, so _startdownload starts at most one sequence at a time.
 */
public static boolean _downloading = false;
public static anywheresoftware.b4a.objects.collections.List _themefiles = null;
public static String _currententry = "";
public static int _listindex = 0;
public main _main = null;
public config _config = null;
public scorescreen _scorescreen = null;
public cache _cache = null;
public appstore _appstore = null;
public themes _themes = null;
public pushservice _pushservice = null;
public chat _chat = null;
public httputils2service _httputils2service = null;
/**
 * _filterdate is the server's answer for _currententry. Answers longer than 4 characters are
 * parsed as a date. "bad", at 3 characters, deletes the local file. Any other short answer, such
 * as an empty one, just moves on.
 */
public static String  _checkfiledate(BA ba,String _filterdate) throws Exception{
long _lastmodified = 0L;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb2 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
// Queue the current entry again when the server copy is newer; a "bad" answer removes the local file
if (_filterdate.length()>4) { 
_lastmodified = anywheresoftware.b4a.keywords.Common.File.LastModified(mostCurrent._config._datadirectory,_currententry);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy HH:mm:ss");
// Compares the local modification time with the parsed server time, both in milliseconds, and
// queues the file only when the server copy is later.
if (_lastmodified<anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_filterdate)) { 
_queuefile(ba,_currententry);
 }
 }else if (_filterdate.equals("bad")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._config._datadirectory,_currententry);
 };
// Ask the server for the date of the next theme or image file in the list
while (_listindex<_themefiles.getSize()) {
_currententry = BA.ObjectToString(_themefiles.Get(_listindex));
_listindex = (int) (_listindex+1);
// Uses contains, so the extension can match anywhere in the file name.
if (_currententry.contains(".wrd") || _currententry.contains(".pnt") || _currententry.contains(".idx")) { 
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("theme/").Append(_currententry);
_sb2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb2.Initialize();
_sb2.Append("&filepath=").Append(_sb.ToString());
mostCurrent._main._filedatejob._requestfile(mostCurrent._config._app_url+"app/getFileDate.php",_sb2.ToString());
break;
 }else if(_currententry.contains(".png") || _currententry.contains(".jpg")) { 
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("image/").Append(_currententry);
_sb2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb2.Initialize();
_sb2.Append("&filepath=").Append(_sb.ToString());
mostCurrent._main._filedatejob._requestfile(mostCurrent._config._app_url+"app/getFileDate.php",_sb2.ToString());
break;
 }
 }
return "";
}
public static String  _downloadnext(BA ba) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
// When the queue is used up, clears _downloading so the next queued file can start a new sequence.
if (_nextindex<_pendingfiles.getSize()) { 
_currentname = BA.ObjectToString(_pendingfiles.Get(_nextindex));
_nextindex = (int) (_nextindex+1);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append(mostCurrent._config._app_url);
// Chooses the server folder by extension. For example, "a.png" is fetched from app_url plus
// "image/a.png", and any other name from the "theme/" folder.
if (_currentname.contains(".png") || _currentname.contains(".jpg")) { 
_sb.Append("image/");
 }else {
_sb.Append("theme/");
 };
_sb.Append(_currentname);
mostCurrent._main._themefilejob._download(_sb.ToString());
 }else {
_downloading = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Linear scan for duplicates. Only a new name is appended, and then a download is started if none
 * is running. After a finished sequence, _nextindex equals the old queue size, so the new name is
 * the next one fetched.
 */
public static String  _queuefile(BA ba,String _filename) throws Exception{
boolean _exists = false;
int _i = 0;
_exists = anywheresoftware.b4a.keywords.Common.False;
{
final int step3 = 1;
final int limit3 = (int) (_pendingfiles.getSize()-1);
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if ((_pendingfiles.Get(_i)).equals(_filename)) { 
_exists = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
if (anywheresoftware.b4a.keywords.Common.Not(_exists)) { 
_pendingfiles.Add(_filename);
_startdownload(ba);
 };
return "";
}
public static String  _initialize(BA ba) throws Exception{
// Empties the queue and resets both cursors. _process_globals must already have created the lists.
_pendingfiles.Initialize();
_nextindex = 0;
_downloading = anywheresoftware.b4a.keywords.Common.False;
_themefiles.Initialize2(anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._config._datadirectory));
_listindex = 0;
return "";
}
public static String  _process_globals() throws Exception{
_pendingfiles = new anywheresoftware.b4a.objects.collections.List();
_nextindex = 0;
_currentname = "";
_downloading = anywheresoftware.b4a.keywords.Common.False;
_themefiles = new anywheresoftware.b4a.objects.collections.List();
_currententry = "";
_listindex = 0;
return "";
}
public static String  _writecurrentfile(BA ba,String _content) throws Exception{
// Writes under _currentname, the file most recently started by _downloadnext. It must be called
// before the next _downloadnext changes that name.
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._config._datadirectory,_currentname,_content);
return "";
}
public static String  _startdownload(BA ba) throws Exception{
if (_downloading==anywheresoftware.b4a.keywords.Common.False) { 
_downloading = anywheresoftware.b4a.keywords.Common.True;
_downloadnext(ba);
 };
return "";
}
}
