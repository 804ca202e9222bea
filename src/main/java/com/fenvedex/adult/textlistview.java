/*
 * Builds a scrollable list of colored rows inside a ScrollView supplied by the caller, and passes
 * taps on those rows to a sub named after a caller-chosen event name. _initialize must run first:
 * it binds the BA, stores the callback module, event name and ScrollView, then empties the list.
 * Each add method places a panel at _nexttop, lays labels inside it, then advances _nexttop and
 * grows the inner panel to match. Row panels use the "TextListView" event prefix, so their clicks
 * reach _textlistview_click, which forwards the tag of the clicked view.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class textlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance and caches the reflected sub table in the static
     * htSubs so later instances reuse it, then runs _class_globals, which resets every field to
     * its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.fenvedex.adult.textlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.fenvedex.adult.textlistview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix of the callback sub: a click looks for a sub named this value plus "_ItemClick".
 */
public String _eventname = "";
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Pixel y position for the next row; after each add it equals the content height, and _clear sets
 * it back to 0.
 */
public int _nexttop = 0;
public main _main = null;
public config _config = null;
public scorescreen _scorescreen = null;
public cache _cache = null;
public themecache _themecache = null;
public appstore _appstore = null;
public themes _themes = null;
public pushservice _pushservice = null;
public chat _chat = null;
public httputils2service _httputils2service = null;
public String  _addtwolineitem(String _title,String _text,Object _value) throws Exception{
_addtwolineitemcolored(_title,_text,_value,__c.Colors.DarkGray);
return "";
}
/**
 * Each row starts 72 dip tall with the title in the top third and the text in the lower two
 * thirds. At a density of 1 that gives a 24 px title and a 48 px text label at y 24.
 */
public String  _addtwolineitemcolored(String _title,String _text,Object _value,int _clr) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"TextListView");
_pan.setColor(_clr);
_pan.setTag(_value);
_scrollview.getPanel().AddView((android.view.View)(_pan.getObject()),__c.DipToCurrent(2),_nexttop,_scrollview.getPanel().getWidth(),__c.DipToCurrent(72));
// Title line in the upper third of the item
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTag(_value);
_lbl.setText(_title);
_lbl.setColor(__c.Colors.Transparent);
_lbl.setTextColor(__c.Colors.Cyan);
// The int cast truncates, so a height not divisible by 3 loses its remainder here.
_pan.AddView((android.view.View)(_lbl.getObject()),0,0,_pan.getWidth(),(int)(_pan.getHeight()/(double)3));
_lbl.setTextSize(16);
_lbl.setGravity(__c.Gravity.LEFT);
_lbl.setWidth(_pan.getWidth());
// Text line below the title
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(ba,"");
_lbl2.setTag(_value);
_lbl2.setText(_text);
_lbl2.setColor(__c.Colors.Transparent);
_lbl2.setTextColor(__c.Colors.White);
_pan.AddView((android.view.View)(_lbl2.getObject()),0,_lbl.getHeight(),_pan.getWidth(),(int)(_pan.getHeight()*2/(double)3));
_lbl2.setWidth(_pan.getWidth());
_lbl2.setTextSize(16);
_lbl2.setGravity(__c.Gravity.LEFT);
// Sets the panel to the combined label heights so the row ends where the text label ends.
_pan.setHeight((int)(_lbl.getHeight()+_lbl2.getHeight()));
// Leaves a 2 dip gap before the next row. In the 72 dip example at density 1, _nexttop grows by 24
// + 48 + 2 = 74.
_nexttop = (int)(_nexttop+_lbl.getHeight()+_lbl2.getHeight()+__c.DipToCurrent(2));
// Grows the inner panel so the ScrollView's scroll range covers the newly added row.
_scrollview.getPanel().setHeight(_nexttop);
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callbackmodule = new Object();
// An empty wrapper until _initialize replaces it with the caller's ScrollView.
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_nexttop = 0;
return "";
}
public String  _additem(String _text,Object _value) throws Exception{
_additemcolored(_text,_value,__c.Colors.DarkGray);
return "";
}
/**
 * Single-line row 36 dip tall whose label fills the panel. At density 1, _nexttop advances by 36 +
 * 2 = 38.
 */
public String  _additemcolored(String _text,Object _value,int _clr) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"TextListView");
_pan.setColor(_clr);
_pan.setTag(_value);
_scrollview.getPanel().AddView((android.view.View)(_pan.getObject()),__c.DipToCurrent(2),_nexttop,_scrollview.getPanel().getWidth(),__c.DipToCurrent(36));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTag(_value);
_lbl.setText(_text);
_lbl.setColor(__c.Colors.Transparent);
_lbl.setTextColor(__c.Colors.White);
_pan.AddView((android.view.View)(_lbl.getObject()),0,0,_pan.getWidth(),_pan.getHeight());
_lbl.setGravity(__c.Gravity.LEFT);
_lbl.setWidth(_pan.getWidth());
_nexttop = (int)(_nexttop+_lbl.getHeight()+__c.DipToCurrent(2));
_scrollview.getPanel().setHeight(_nexttop);
return "";
}
/**
 * Replaces the whole list. Each element's string form becomes the row text and the element itself
 * becomes the tag returned on click. An empty list makes the limit -1, so the loop body never runs
 * and the list stays empty.
 */
public String  _additems(anywheresoftware.b4a.objects.collections.List _items) throws Exception{
int _i = 0;
_clear();
{
final int step3 = 1;
final int limit3 = (int)(_items.getSize()-1);
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_additem(BA.ObjectToString(_items.Get(_i)),_items.Get(_i));
 }
};
return "";
}
public String  _clear() throws Exception{
_scrollview.getPanel().RemoveAllViews();
// Scrolls back to the top and zeroes _nexttop, so the next add starts at y 0.
_scrollview.setScrollPosition(0);
_nexttop = 0;
return "";
}
public boolean  _isvisible() throws Exception{
return _scrollview.getVisible();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname1,anywheresoftware.b4a.objects.ScrollViewWrapper _sv) throws Exception{
// Must come before the assignments below, because it runs _class_globals, which would otherwise
// overwrite them with defaults.
innerInitialize(_ba);
_callbackmodule = _callback;
_eventname = _eventname1;
_scrollview = _sv;
// Removes any views already inside the supplied ScrollView's panel.
_clear();
return "";
}
public String  _setvisible(boolean _visible) throws Exception{
_scrollview.setVisible(_visible);
return "";
}
public String  _textlistview_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
// Forward the clicked item's tag to the callback module's <eventName>_ItemClick sub
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodule,_eventname+"_ItemClick")) { 
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender is the view that raised the click. The panel and its labels all carry the row's value as
// their tag.
_v.setObject((android.view.View)(__c.Sender(ba)));
// When no matching sub exists in the callback module, the click is ignored.
__c.CallSubNew2(ba,_callbackmodule,_eventname+"_ItemClick",_v.getTag());
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
