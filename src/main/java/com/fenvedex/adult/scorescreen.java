/*
 * Draws one player's score summary onto a panel through a canvas, sized to fit the panel.
 * _drawscorescreen works out a scale factor and centring offsets and keeps them in static fields.
 * _drawbonusicons reads those fields, so it only places icons correctly after _drawscorescreen has
 * set them for the current panel. Every image goes through _drawbitmap. _process_globals sets the
 * shared layout fields back to zero.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class scorescreen {
private static scorescreen mostCurrent = new scorescreen();
public Common __c = null;
/**
 * Offsets and scale are shared layout state: written by _drawscorescreen and read by
 * _drawbonusicons; until the first draw they stay at zero.
 */
public static int _offsetx = 0;
public static int _offsety = 0;
public static float _scale = 0f;
public com.fenvedex.adult.main _main = null;
public com.fenvedex.adult.config _config = null;
public com.fenvedex.adult.cache _cache = null;
public com.fenvedex.adult.themecache _themecache = null;
public com.fenvedex.adult.appstore _appstore = null;
public com.fenvedex.adult.themes _themes = null;
public com.fenvedex.adult.pushservice _pushservice = null;
public com.fenvedex.adult.chat _chat = null;
public com.fenvedex.adult.httputils2service _httputils2service = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Passing Null as the source rectangle draws the whole bitmap, stretched to fill the destination
 * rectangle.
 */
public static String  _drawbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _screengfx,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrect) throws Exception{
_screengfx.DrawBitmap((android.graphics.Bitmap)(_bitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_dstrect.getObject()));
return "";
}
public static String  _drawscorescreen(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _screenpanel,anywheresoftware.b4a.objects.drawable.CanvasWrapper _screengfx,int _position) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
int _fullheight = 0;
int _fullwidth = 0;
 // the 544 x 686 score artwork is scaled to three quarters of the panel height and centred
_scale = (float) (_screenpanel.getHeight()*0.75/686.0);
// Worked example: panel height 1372 gives scale 1372*0.75/686 = 1.5, so the artwork becomes 1029
// high and 816 wide; with panel width 900, offsetx = (900-816)/2 = 42 and offsety = (1372-1029)/2
// = 171.5, truncated to 171.
_fullheight = (int) (686*_scale);
_fullwidth = (int) (_scale*544);
_offsety = (int) ((_screenpanel.getHeight()-_fullheight)/(double)2.0);
_offsetx = (int) ((_screenpanel.getWidth()-_fullwidth)/(double)2.0);
// The canvas is bound to the panel here, before any drawing, so the calls below paint onto this
// panel.
_screengfx.Initialize((android.view.View)(_screenpanel.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Artwork coordinates (50,120)-(120,246) become screen coordinates through scale and offset; with
// the example above that is (117,351)-(222,540).
_rect.Initialize((int) (50*_scale+_offsetx),(int) (120*_scale+_offsety),(int) (120*_scale+_offsetx),(int) (246*_scale+_offsety));
// The theme picture's name comes from the configured theme file name with ".txt" replaced by
// ".jpg".
_bitmap = cache._getimage(_ba,config._themefilename.replace(".txt",".jpg"));
_drawbitmap(_ba,_screengfx,_bitmap,_rect);
// The background is drawn after the theme picture, so wherever the two overlap the background
// paints over it.
_rect.Initialize(_offsetx,_offsety,(int) (_fullwidth+_offsetx),(int) (_fullheight+_offsety));
_bitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorebackground.png");
_drawbitmap(_ba,_screengfx,_bitmap,_rect);
// _position indexes parallel per-player arrays in config (names, words, moves, points,
// multipliers), so it must be a valid index into each of them.
_screengfx.DrawText(_ba,config._playernames[_position].toUpperCase(),(float) (140*_scale+_offsetx),(float) (85*_scale+_offsety),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (main._fontsize),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_screengfx.DrawText(_ba,config._themename.toUpperCase(),(float) (140*_scale+_offsetx),(float) (175*_scale+_offsety),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (main._fontsize),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_screengfx.DrawText(_ba,config._summarywords[_position].toUpperCase(),(float) (175*_scale+_offsetx),(float) (245*_scale+_offsety),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (main._fontsize),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
// The player's summarymoves entry is used as a bit mask of bonuses earned.
_drawbonusicons(_ba,config._summarymoves[_position],_screengfx);
// The points, multiplier and their product are drawn only when points are above zero. They are
// right-aligned at artwork x 470, so the three numbers end in the same column.
if (config._summarypoints[_position]>0) { 
_screengfx.DrawText(_ba,BA.NumberToString(config._summarypoints[_position]),(float) (470*_scale+_offsetx),(float) (550*_scale+_offsety),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (main._fontsize),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"RIGHT"));
_screengfx.DrawText(_ba,BA.NumberToString(config._summarymultipliers[_position]),(float) (470*_scale+_offsetx),(float) (585*_scale+_offsety),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (main._fontsize),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"RIGHT"));
_screengfx.DrawText(_ba,BA.NumberToString(config._summarymultipliers[_position]*config._summarypoints[_position]),(float) (470*_scale+_offsetx),(float) (630*_scale+_offsety),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (main._fontsize),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"RIGHT"));
 };
// Invalidate makes the panel redraw and show what was painted on its canvas.
_screenpanel.Invalidate();
return "";
}
/**
 * Tests bit values 1, 2, 4 and so on up to 128 of the mask, one per loop pass. Each set bit is
 * matched to a bonus constant and drawn as an icon plus label in the next row: y 320, then 400,
 * then 480. For example, a mask with two matching bits set gives rows at 320 and 400.
 */
public static String  _drawbonusicons(anywheresoftware.b4a.BA _ba,int _bonusmask,anywheresoftware.b4a.objects.drawable.CanvasWrapper _screengfx) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
String _text = "";
String _filename = "";
int _starty = 0;
int _column = 0;
int _j = 0;
int _i = 0;
int _bonus = 0;
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_text = "";
_filename = "";
_column = 1;
_j = 1;
{
final int step15 = 1;
final int limit15 = 7;
_i = 0 ;
for (;_i <= limit15 ;_i = _i + step15 ) {
_text = "";
_bonus = anywheresoftware.b4a.keywords.Common.Bit.And(_j,_bonusmask);
if (_bonus>0) { 
// switchObjectToInt returns the position of the first constant equal to the bit, or -1, which
// falls to the default case.
switch (BA.switchObjectToInt(_bonus,config._bm_freeturn,config._bm_getwild,config._bm_extraletter,config._bm_sneekpeek,config._bm_freeexchange,config._bm_pass,config._bm_swap,config._bm_rack)) {
case 0: {
_text = "FREE TURN";
_filename = "IconFreeTurn.png";
 break; }
case 1: {
_text = "GET WILD";
_filename = "IconGetWild.png";
 break; }
case 2: {
_text = "EXTRA LETTER";
_filename = "IconExtraLetter.png";
 break; }
case 3: {
_text = "SNEAK PEEK";
_filename = "IconSneakPeek.png";
 break; }
case 4: {
_text = "EXCHANGE";
_filename = "IconExchange.png";
 break; }
case 5: {
_text = "PASS";
_filename = "IconPass.png";
 break; }
case 6: {
_text = "SWAP";
_filename = "IconSwap.png";
 break; }
case 7: {
_text = "RACK BONUS";
_filename = "IconRack.png";
 break; }
default: {
_filename = "";
 break; }
}
;
_starty = 0;
switch (_column) {
case 1: {
_starty = 320;
 break; }
case 2: {
_starty = 400;
 break; }
case 3: {
_starty = 480;
 // only three icons fit, so the third one ends the loop
_i = 7;
 break; }
}
;
_bitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
// The icon occupies 60 x 60 artwork units, from 55 above the row's y to 5 below it. The label's
// baseline sits on the row's y.
_rect.Initialize((int) (60*_scale+_offsetx),(int) ((_starty-55)*_scale+_offsety),(int) (120*_scale+_offsetx),(int) ((_starty+5)*_scale+_offsety));
_drawbitmap(_ba,_screengfx,_bitmap,_rect);
_screengfx.DrawText(_ba,_text,(float) (140*_scale+_offsetx),(float) (_starty*_scale+_offsety),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (main._fontsize),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_column = (int) (_column+1);
 };
// _j doubles on every pass, whether or not the bit was set, so mask bits above 128 are never
// examined.
_j = (int) (_j*2);
 }
};
return "";
}
public static String  _process_globals() throws Exception{
// Resets the shared layout fields to zero.
_offsetx = 0;
_offsety = 0;
_scale = 0;
return "";
}
}
