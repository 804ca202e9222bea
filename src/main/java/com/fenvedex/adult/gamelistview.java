package com.fenvedex.adult;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class gamelistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public Common __c = null;
public String _itemeventprefix = "";
public Object _eventtarget = null;
public ScrollViewWrapper _scrollview = null;
// Top position of the next row inside the scroll panel.
public int _nextitemtop = 0;
public com.fenvedex.adult.main _main = null;
public com.fenvedex.adult.config _config = null;
public com.fenvedex.adult.scorescreen _scorescreen = null;
public com.fenvedex.adult.cache _cache = null;
public com.fenvedex.adult.themecache _themecache = null;
public com.fenvedex.adult.appstore _appstore = null;
public com.fenvedex.adult.themes _themes = null;
public com.fenvedex.adult.pushservice _pushservice = null;
public com.fenvedex.adult.chat _chat = null;
public com.fenvedex.adult.httputils2service _httputils2service = null;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.fenvedex.adult.gamelistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.fenvedex.adult.gamelistview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
_itemeventprefix = "";
_eventtarget = new Object();
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_nextitemtop = 0;
return "";
}
public String  _addcoloreditem(String _text,Object _value,int _colr) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(ba,"GameListView");
_panel.setColor(_colr);
_panel.setTag(_value);
_scrollview.getPanel().AddView((android.view.View)(_panel.getObject()),__c.DipToCurrent(2),_nextitemtop,_scrollview.getPanel().getWidth(),__c.DipToCurrent(36));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(ba,"");
_label.setTag(_value);
_label.setText(_text);
_label.setColor(__c.Colors.Transparent);
_label.setTextColor(__c.Colors.White);
_panel.AddView((android.view.View)(_label.getObject()),0,0,_panel.getWidth(),_panel.getHeight());
_label.setGravity(__c.Gravity.LEFT);
_label.setWidth(_panel.getWidth());
_nextitemtop = (int) (_nextitemtop+_label.getHeight()+__c.DipToCurrent(2));
_scrollview.getPanel().setHeight(_nextitemtop);
return "";
}
public String  _additem(String _text,Object _value) throws Exception{
_addcoloreditem(_text,_value,__c.Colors.DarkGray);
return "";
}
public String  _addtwolineitem(String _text1,String _text2,Object _value,int _colr,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ico1 = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(ba,"GameListView");
_panel.setColor(_colr);
_panel.setTag(_value);
_scrollview.getPanel().AddView((android.view.View)(_panel.getObject()),__c.DipToCurrent(2),_nextitemtop,_scrollview.getPanel().getWidth(),__c.DipToCurrent(72));
_lbl1.Initialize(ba,"");
_lbl1.setTag(_value);
_lbl1.setText(_text1);
_lbl1.setColor(__c.Colors.Transparent);
_lbl1.setTextColor(__c.Colors.Cyan);
_panel.AddView((android.view.View)(_lbl1.getObject()),0,0,_panel.getWidth(),(int) (_panel.getHeight()/(double)2));
_lbl1.setTextSize(16);
_lbl1.setGravity(__c.Gravity.LEFT);
_lbl1.setWidth(_panel.getWidth());
_lbl2.Initialize(ba,"");
_lbl2.setTag(_value);
_lbl2.setText(_text2);
_lbl2.setColor(__c.Colors.Transparent);
_lbl2.setTextColor(__c.Colors.White);
_panel.AddView((android.view.View)(_lbl2.getObject()),0,_lbl1.getHeight(),_panel.getWidth(),(int) (_panel.getHeight()/(double)2));
_lbl2.setTextSize(16);
_lbl2.setGravity(__c.Gravity.LEFT);
_lbl2.setWidth(_panel.getWidth());
if (_icon.IsInitialized()) { 
_ico1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ico1.Initialize(ba,"");
_ico1.setBitmap(_icon.getObject());
_panel.AddView((android.view.View)(_ico1.getObject()),(int) (_scrollview.getWidth()-_lbl2.getHeight()),(int) (_panel.getHeight()/(double)3),(int) (_panel.getHeight()/(double)3),(int) (_panel.getHeight()/(double)3));
_ico1.setGravity(__c.Gravity.FILL);
_ico1.setVisible(__c.True);
_ico1.BringToFront();
 };
_nextitemtop = (int) (_nextitemtop+_lbl1.getHeight()+_lbl2.getHeight()+__c.DipToCurrent(2));
_scrollview.getPanel().setHeight(_nextitemtop);
return "";
}
public String  _clear() throws Exception{
_scrollview.getPanel().RemoveAllViews();
_scrollview.setScrollPosition(0);
_nextitemtop = 0;
return "";
}
public String  _gamelistview_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
if (__c.SubExists(ba,_eventtarget,_itemeventprefix+"_ItemClick")) { 
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender.setObject((android.view.View)(__c.Sender(ba)));
__c.CallSubNew2(ba,_eventtarget,_itemeventprefix+"_ItemClick",_sender.getTag());
 };
return "";
}
public boolean  _isvisible() throws Exception{
return _scrollview.getVisible();
}
public String  _initialize(BA _ba,Object _targetmodule,String _prefix,anywheresoftware.b4a.objects.ScrollViewWrapper _sv) throws Exception{
innerInitialize(_ba);
_eventtarget = _targetmodule;
_itemeventprefix = _prefix;
_scrollview = _sv;
_clear();
return "";
}
public String  _setvisible(boolean _visible) throws Exception{
_scrollview.setVisible(_visible);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
