/*
 * Holds the theme catalog parsed from one JSON array, whose first element is a list of banner maps
 * and whose second is a list of theme maps. The getters take a theme index, point a Map wrapper at
 * that entry in _themeitems and read one field from it. The two populate methods walk a list and
 * add cached images to a cataloghorizview. When main's _main_httpinflight flag is false, they skip
 * any entry whose isAdult is not the string "0". _process_globals must run before
 * _parsethemesjson, because parsing calls setObject on the list wrappers that _process_globals
 * creates.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class themes {
/**
 * Single instance whose _main and _cache fields the static methods read, since the static methods
 * have no instance of their own.
 */
private static themes mostCurrent = new themes();
    /**
     * Banner entries, each a map read for isAdult, image and categoryID; filled from element 0 of
     * the parsed JSON.
     */
    public static List _banneritems = null;
/**
 * Theme entries addressed by theme index; the methods below read the keys isAdult, cost, name,
 * bonus, description, file, image and categoryID.
 */
public static List _themeitems = null;
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.fenvedex.adult.main _main = null;
public com.fenvedex.adult.config _config = null;
public com.fenvedex.adult.scorescreen _scorescreen = null;
public com.fenvedex.adult.cache _cache = null;
public com.fenvedex.adult.themecache _themecache = null;
public com.fenvedex.adult.appstore _appstore = null;
public com.fenvedex.adult.pushservice _pushservice = null;
public com.fenvedex.adult.chat _chat = null;
public com.fenvedex.adult.httputils2service _httputils2service = null;

/**
 * The comparison is between strings, so an isAdult stored as the number 1 would not match "1" and
 * the method would return false.
 */
public static boolean  _isthemeadult(BA ba,int _themeindex) throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
_info = new anywheresoftware.b4a.objects.collections.Map();
_info.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_themeitems.Get(_themeindex)));
return _info.Get("isAdult").equals("1");
}
/**
 * BA.ObjectToNumber accepts either a numeric or a text cost, and the int cast drops any fraction,
 * so a cost of 12.7 yields 12.
 */
public static int  _getthemecost(BA ba,int _themeindex) throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
_info = new anywheresoftware.b4a.objects.collections.Map();
_info.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_themeitems.Get(_themeindex)));
return (int) (BA.ObjectToNumber(_info.Get("cost")));
}
/**
 * Builds an HTML page on a black background: the theme name in red 18pt, then Cost, Bonus Words
 * and a Description indented half an inch, all in white 12pt.
 */
public static String  _getthemedescriptionhtml(BA ba,int _themeindex) throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_info = new anywheresoftware.b4a.objects.collections.Map();
_info.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_themeitems.Get(_themeindex)));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// Common.Chr(34) is the double-quote character, so each style value is written quoted, as in
// style="FONT-SIZE: 10pt; ...".
_sb.Append("<html><body bgcolor=#000000 style=").Append(BA.ObjectToString(Common.Chr(34))).Append("FONT-SIZE: 10pt; FONT-FAMILY: Arial; COLOR: #000000").Append(BA.ObjectToString(Common.Chr(34))).Append(">");
_sb.Append("<P class=MsoNoSpacing style=").Append(BA.ObjectToString(Common.Chr(34))).Append("MARGIN: 0In 0In 0pt").Append(BA.ObjectToString(Common.Chr(34))).Append(">");
_sb.Append("<SPAN style=").Append(BA.ObjectToString(Common.Chr(34))).Append("FONT-SIZE: 18pt; COLOR: red;").Append(BA.ObjectToString(Common.Chr(34))).Append(">");
_sb.Append(BA.ObjectToString(_info.Get("name"))).Append("</SPAN></P>");
_sb.Append("<P><SPAN style=").Append(BA.ObjectToString(Common.Chr(34))).Append("FONT-SIZE: 12pt; COLOR: white;").Append(BA.ObjectToString(Common.Chr(34))).Append(">");
// Shows the raw cost field as text, with no numeric conversion as in _getthemecost.
_sb.Append("<B>Cost: </B>").Append(BA.ObjectToString(_info.Get("cost"))).Append(" BoBucks</SPAN></P>");
_sb.Append("<P><SPAN style=").Append(BA.ObjectToString(Common.Chr(34))).Append("FONT-SIZE: 12pt; COLOR: white;").Append(BA.ObjectToString(Common.Chr(34))).Append(">");
_sb.Append("<B>Bonus Words: </B>").Append(BA.ObjectToString(_info.Get("bonus"))).Append("<SPAN></P>");
_sb.Append("<P><SPAN style=").Append(BA.ObjectToString(Common.Chr(34))).Append("FONT-SIZE: 12pt; COLOR: white;").Append(BA.ObjectToString(Common.Chr(34))).Append(">");
_sb.Append("<B>Description: </B></SPAN></P>").Append("<P class=MsoNoSpacing style=").Append(BA.ObjectToString(Common.Chr(34))).Append("MARGIN: 0In 0In 0pt 0.5in;").Append(BA.ObjectToString(Common.Chr(34))).Append(">");
_sb.Append("<SPAN style=").Append(BA.ObjectToString(Common.Chr(34))).Append("FONT-SIZE: 12pt; COLOR: white;").Append(BA.ObjectToString(Common.Chr(34))).Append(">");
_sb.Append(BA.ObjectToString(_info.Get("description")));
_sb.Append("</SPAN></P></body></html>");
return _sb.ToString();
}
public static String  _getthemefile(BA ba,int _themeindex) throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
_info = new anywheresoftware.b4a.objects.collections.Map();
_info.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_themeitems.Get(_themeindex)));
return BA.ObjectToString(_info.Get("file"));
}
public static String  _getthemename(BA ba,int _themeindex) throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
_info = new anywheresoftware.b4a.objects.collections.Map();
_info.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_themeitems.Get(_themeindex)));
return BA.ObjectToString(_info.Get("name"));
}
/**
 * A single Map wrapper is reused for the whole loop, and setObject re-points it at each banner
 * entry in turn.
 */
public static String  _populatecategoryview(BA ba,com.fenvedex.adult.cataloghorizview _theview) throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
int _i = 0;
_info = new anywheresoftware.b4a.objects.collections.Map();
{
final int step2 = 1;
// The loop runs while _i <= size-1, so an empty list gives a limit of -1 and adds nothing.
final int limit2 = (int) (_banneritems.getSize()-1);
_i = 0 ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_info.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_banneritems.Get(_i)));
// while the flag is off, only non-adult entries are added
if (mostCurrent._main._main_httpinflight /*boolean*/ ==Common.False) { 
if (_info.Get("isAdult").equals("0")) { 
// The item's value is the banner's categoryID, the same field that _populatefilteredview compares
// against.
_theview._additem(mostCurrent._cache._getimage(ba,BA.ObjectToString(_info.Get("image"))),_info.Get("categoryID"));
 };
 }else {
// With the flag set, every banner is added whatever its isAdult value.
_theview._additem(mostCurrent._cache._getimage(ba,BA.ObjectToString(_info.Get("image"))),_info.Get("categoryID"));
 };
 }
};
return "";
}
/**
 * Example: with _categoryid "3" and themes whose categoryIDs are 3, 1 and 3, indices 0 and 2 pass
 * the category test and then face the same adult check as banners.
 */
public static String  _populatefilteredview(BA ba,com.fenvedex.adult.cataloghorizview _theview,String _categoryid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
int _i = 0;
_info = new anywheresoftware.b4a.objects.collections.Map();
{
final int step2 = 1;
final int limit2 = (int) (_themeitems.getSize()-1);
_i = 0 ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_info.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_themeitems.Get(_i)));
// category "1" matches every theme
if (_categoryid.equals(BA.ObjectToString(_info.Get("categoryID"))) || _categoryid.equals(BA.NumberToString(1))) { 
if (mostCurrent._main._main_httpinflight /*boolean*/ ==Common.False) { 
if (_info.Get("isAdult").equals("0")) { 
// The value attached is the theme's position in _themeitems, which is the index the getters above
// expect, as long as the list stays unchanged.
_theview._additem(mostCurrent._cache._getimage(ba,BA.ObjectToString(_info.Get("image"))),_i);
 };
 }else {
_theview._additem(mostCurrent._cache._getimage(ba,BA.ObjectToString(_info.Get("image"))),_i);
 };
 };
 }
};
return "";
}
/**
 * The JSON must be a top-level array of at least two elements, each itself an array.
 */
public static String  _parsethemesjson(BA ba,String _j) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j);
_lst = _parser.NextArray();
// setObject swaps the contents of the existing wrapper rather than the field itself. Both fields
// must be non-null first, so _process_globals has to run before this, or a NullPointerException
// follows.
_banneritems.setObject((java.util.List)(_lst.Get(0)));
_themeitems.setObject((java.util.List)(_lst.Get(1)));
return "";
}
/**
 * Creates the two list wrappers that _parsethemesjson later fills.
 */
public static String  _process_globals() throws Exception{
_banneritems = new anywheresoftware.b4a.objects.collections.List();
_themeitems = new anywheresoftware.b4a.objects.collections.List();
return "";
}
}
