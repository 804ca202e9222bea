/*
 * Starts in-app purchases of currency packs and gameplay-time packs through BillingManager3,
 * holding the manager and purchase state in static fields shared by the whole process.
 * _process_globals creates the manager and resets the fields, _initialize then binds it to a BA
 * context under the event prefix "AppStore", and _purchase maps an item number to a product id and
 * amount before requesting payment. _purchase needs _process_globals to have run first, or
 * _billingmanager is null. It does nothing beyond showing a message while _billingavailable is
 * false.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.keywords.Common;

public class appstore {
	private static appstore mostCurrent = new appstore();
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	 public Common __c = null;
	public static BillingManager3 _billingmanager = null;
	public static String _licensekey = "";
	public static int _purchaseamount = 0;
	public static boolean _billingavailable = false;
	public com.fenvedex.adult.main _main = null;
	public com.fenvedex.adult.config _config = null;
	public com.fenvedex.adult.scorescreen _scorescreen = null;
	public com.fenvedex.adult.cache _cache = null;
	public com.fenvedex.adult.themecache _themecache = null;
	public com.fenvedex.adult.themes _themes = null;
	public com.fenvedex.adult.pushservice _pushservice = null;
	public com.fenvedex.adult.chat _chat = null;
	public com.fenvedex.adult.httputils2service _httputils2service = null;
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Billing starts out unavailable on every initialize, so purchases are refused until
// _billingavailable is set to true.
_billingavailable = Common.False;
// The process-level BA is used when there is one, so billing events are raised in the process
// context rather than an activity's.
_billingmanager.Initialize(_ba.processBA != null ? _ba.processBA : _ba,"AppStore",_licensekey);
_billingmanager.setDebugLogging(Common.False);
return "";
}
public static String  _process_globals() throws Exception{
_billingmanager = new BillingManager3();
_licensekey = BA.__b(new byte[]{}, 484208);
_purchaseamount = 0;
_billingavailable = Common.False;
return "";
}
public static String  _purchase(anywheresoftware.b4a.BA _ba,int _item) throws Exception{
// With billing unavailable, no product id is built and the user gets a message box instead of a
// payment request.
if (_billingavailable) { 
String _productid = "";
// Items 1-4 buy currency, items 5-8 buy gameplay time (stored as negative amounts)
switch (BA.switchObjectToInt(_item,1,2,3,4,5,6,7,8)) {
// switchObjectToInt returns the zero-based position of _item among 1 to 8, so item 5 lands in case
// 4 and gives amount -30 with product "gameplay_30".
case 0: {
_purchaseamount = 4;
_productid = "bobucks_4";
 break; }
case 1: {
_purchaseamount = 30;
_productid = "bobucks_30";
 break; }
case 2: {
_purchaseamount = 60;
_productid = "bobucks_60";
 break; }
case 3: {
_purchaseamount = 150;
_productid = "bobucks_150";
 break; }
case 4: {
_purchaseamount = -30;
_productid = "gameplay_30";
 break; }
case 5: {
_purchaseamount = -90;
_productid = "gameplay_90";
 break; }
case 6: {
_purchaseamount = -180;
_productid = "gameplay_180";
 break; }
case 7: {
_purchaseamount = -365;
_productid = "gameplay_365";
 break; }
}
;
// The amount goes along as a string (for example "-30" for item 5), so the currency or time
// granted can be read back from the purchase request.
_billingmanager.RequestPayment(_ba.processBA != null ? _ba.processBA : _ba,_productid,"inapp",BA.NumberToString(_purchaseamount));
 } else {
Common.Msgbox("Purchases are not allowed from this device","App Store Reports",_ba);
 };
return "";
}
}
