/*
 * Holds one server request and its reply. A caller initializes it with a name and a target module,
 * then PostString, RequestFile or Download copy the link and form data into the fields and hand
 * the object to httputils2service._submitjob. When the answer arrives, the service overwrites
 * _jobname, _success, _errormessage and _response and raises JobDone on the target. There
 * GetString or GetBitmap read the reply and Release drops it. Each completion overwrites the
 * fields, so they only ever describe the latest answer.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * One request at a time to the game server: PostString and RequestFile send a POST, Download a GET.
 * When the answer arrives, JobDone(job) is raised on the target with Success and the reply set.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created once per instance, and the sub table is loaded once per class into the
     * static htSubs and shared by later instances. class_globals is raised on every call, so each
     * _initialize first resets all fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.fenvedex.adult.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _url = "";
public String _postdata = null;
public byte[] _response = null;
public com.fenvedex.adult.main _main = null;
public com.fenvedex.adult.config _config = null;
public com.fenvedex.adult.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_url = "";
_postdata = null;
_response = null;
return "";
}
/**
 * Runs class_globals through innerInitialize before setting the name and target, so
 * re-initializing a job also clears any reply it still holds.
 */
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_url = _link;
_postdata = _text;
httputils2service._submitjob(this);
return "";
}
/**
 * Sends exactly the same POST as PostString.
 */
public String  _requestfile(String _link,String _text) throws Exception{
return _poststring(_link,_text);
}
public String  _download(String _link) throws Exception{
_url = _link;
_postdata = null;
httputils2service._submitjob(this);
return "";
}
/**
 * Decodes the reply bytes as UTF-8, so it needs a successful reply that has not been released.
 */
public String  _getstring() throws Exception{
return new String(_response,"UTF8");
}
public CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), android.graphics.BitmapFactory.decodeByteArray(_response,0,_response.length));
}
public String  _release() throws Exception{
_response = null;
return "";
}
/**
 * Always answers SubNotFound, so subs of this class are only reached through the htSubs table
 * loaded in innerInitialize.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
