/*
 * Serves images from a local cache directory and downloads missing ones one at a time, keeping a
 * static queue and a cursor into it. _getimage loads a file stored under the lower-cased name when
 * present. Otherwise it queues the name once, calls _startdownload and returns the asset
 * "loading.png" as a placeholder. _startdownload begins fetching only when no download is running,
 * and _downloadnext builds the URL from the configured app URL and hands it to the cache job in
 * main. _saveimage writes a PNG under the same lower-cased name that _getimage looks up.
 */
package com.fenvedex.adult;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class cache {
	private static cache mostCurrent = new cache();
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Names are only ever appended here, and _nextindex only moves forward, so entries already
	 * downloaded stay in the list.
	 */
	public static List _pendingimages = null;
	public static int _nextindex = 0;
	public static String _currentname = "";
	public static boolean _downloading = false;
	public Common __c = null;
	public com.fenvedex.adult.main _main = null;
	public com.fenvedex.adult.config _config = null;
	public com.fenvedex.adult.scorescreen _scorescreen = null;
	public com.fenvedex.adult.themecache _themecache = null;
	public com.fenvedex.adult.appstore _appstore = null;
	public com.fenvedex.adult.themes _themes = null;
	public com.fenvedex.adult.pushservice _pushservice = null;
	public com.fenvedex.adult.chat _chat = null;
	public com.fenvedex.adult.httputils2service _httputils2service = null;
/**
 * When _nextindex has reached the list size, for example 3 of 3 names fetched, downloading stops.
 * A name added later makes the size 4, and _startdownload resumes at index 3.
 */
public static String  _downloadnext(anywheresoftware.b4a.BA _ba) throws Exception{
StringBuilderWrapper _sb = null;
if (_nextindex<_pendingimages.getSize()) { 
_currentname = BA.ObjectToString(_pendingimages.Get(_nextindex));
_nextindex = (int) (_nextindex+1);
_sb = new StringBuilderWrapper();
_sb.Initialize();
// With _app_url "X/" and name "a.png" the request URL is "X/image/a.png"; the original, not
// lower-cased, name is used.
_sb.Append(mostCurrent._config._app_url).Append("image/").Append(_currentname);
mostCurrent._main._cachejob._download(_sb.ToString());
 } else {
_downloading = Common.False;
 };
return "";
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
_pendingimages.Initialize();
_nextindex = 0;
_downloading = Common.False;
return "";
}
public static String  _process_globals() throws Exception{
_pendingimages = new List();
_nextindex = 0;
_currentname = "";
_downloading = false;
return "";
}
public static CanvasWrapper.BitmapWrapper  _getimage(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
boolean _found = false;
int _i = 0;
// Cached files are stored under lower-case names
String _lowername = _name.toLowerCase();
if (Common.File.Exists(mostCurrent._config._datadirectory,_lowername)) { 
// A file that exists but fails to load is logged and then handled like a missing file, so it is
// queued for download if it is not already in the list.
try {
return Common.LoadBitmap(mostCurrent._config._datadirectory,_lowername);
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.Log(BA.ObjectToString(Common.LastException(_ba)));
}
 }
// Not cached yet: queue the download unless already pending and show a placeholder
_found = Common.False;
{
final int step4 = 1;
final int limit4 = (int) (_pendingimages.getSize()-1);
_i = 0 ;
// With an empty list the limit is -1 and the loop is skipped. The comparison is case-sensitive, so
// "A.png" and "a.png" are both queued even though they share one cache file.
for (;_i <= limit4 ;_i = _i + step4 ) {
if (_pendingimages.Get(_i).equals(_name)) { 
_found = Common.True;
break;
 };
 }
};
if (_found==Common.False) { 
_pendingimages.Add(_name);
_startdownload(_ba);
 };
return Common.LoadBitmap(Common.File.getDirAssets(),"loading.png");
}
public static String  _saveimage(anywheresoftware.b4a.BA _ba,CanvasWrapper.BitmapWrapper _bitmap1,String _name) throws Exception{
File.OutputStreamWrapper _out = null;
// Passing false for append overwrites any earlier file of the same lower-cased name.
_out = Common.File.OpenOutput(mostCurrent._config._datadirectory,_name.toLowerCase(),false);
_bitmap1.WriteToStream((java.io.OutputStream)(_out.getObject()),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
return "";
}
public static String  _startdownload(anywheresoftware.b4a.BA _ba) throws Exception{
// The flag keeps a second call from starting a parallel chain while _downloadnext is still walking
// the queue.
if (_downloading==Common.False) { 
_downloading = Common.True;
_downloadnext(_ba);
 };
return "";
}
}
