/*
 * Wraps a HorizontalScrollView as a strip of image tiles and reports taps on them to a callback
 * module. _initialize must run first: innerInitialize creates the BA and runs _class_globals, and
 * only afterwards are the callback, event name and view stored, followed by _clear. _additem
 * places each tile at x = _contentwidth and then widens the inner panel. Each tile panel uses the
 * event prefix "CatalogHorizView", so a tap runs _cataloghorizview_click, which passes the tapped
 * panel's tag to "<eventname>_ItemClick" in the callback module.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cataloghorizview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only once per instance. The sub table is loaded on the first instance and
     * kept in the static htSubs, so later instances reuse it. _class_globals runs every time,
     * which resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.fenvedex.adult.cataloghorizview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.fenvedex.adult.cataloghorizview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scrollview = null;
/**
 * X position in pixels where the next tile starts; it is also the inner panel's width after the
 * first _additem.
 */
public int _contentwidth = 0;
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
 public String  _additem(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image,Object _tag) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"CatalogHorizView");
// The tile is first sized 100x180dip, then stretched to the inner panel's height, and finally set
// to the image view's height.
_scrollview.getPanel().AddView((android.view.View)(_p.getObject()),_contentwidth,0,__c.DipToCurrent(100),__c.DipToCurrent(180));
_p.setHeight(_scrollview.getPanel().getHeight());
_p.setWidth(__c.DipToCurrent(100));
_p.setColor(__c.Colors.DarkGray);
_p.setTag(_tag);
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview.Initialize(ba,"");
_imageview.setBitmap((android.graphics.Bitmap)(_image.getObject()));
_imageview.setGravity(__c.Gravity.FILL);
_p.AddView((android.view.View)(_imageview.getObject()),0,0,__c.DipToCurrent(100),__c.DipToCurrent(180));
_p.setHeight(_imageview.getHeight());
// Items are laid out left to right with a 2dip gap
_contentwidth = (int) (_contentwidth+_p.getWidth()+__c.DipToCurrent(2));
_scrollview.getPanel().setWidth(_contentwidth);
return "";
}
public String  _cataloghorizview_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _s = null;
// If the callback module has no matching sub, the tap is ignored.
if (__c.SubExists(ba,_callbackmodule,_eventname+"_ItemClick")) { 
_s = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender is the tapped tile panel, whose tag is the value given to _additem.
_s.setObject((android.view.View)(__c.Sender(ba)));
__c.CallSubNew2(ba,_callbackmodule,_eventname+"_ItemClick",_s.getTag());
 };
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callbackmodule = new Object();
_scrollview = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_contentwidth = 0;
return "";
}
/**
 * Resetting the inner panel to the scroll view's own size means nothing scrolls until the tiles
 * grow wider than the view.
 */
public String  _clear() throws Exception{
_scrollview.getPanel().RemoveAllViews();
_contentwidth = 0;
_scrollview.getPanel().setHeight(_scrollview.getHeight());
_scrollview.getPanel().setWidth(_scrollview.getWidth());
return "";
}
public boolean  _isvisible() throws Exception{
return _scrollview.getVisible();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackmoduleobject,String _event,anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _view) throws Exception{
innerInitialize(_ba);
_callbackmodule = _callbackmoduleobject;
_eventname = _event;
_scrollview = _view;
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
