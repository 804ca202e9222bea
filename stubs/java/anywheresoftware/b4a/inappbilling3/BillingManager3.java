// Billing stand-in (part of the stand-in for the app's runtime, written from how the app calls it).
// It never checks or makes a key and answers every purchase as unpaid, unless a test called payNextPurchase().
package anywheresoftware.b4a.inappbilling3;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;

public class BillingManager3 {
    private static boolean payNext;
    private BA ba;
    private String eventName;

    /** For tests only: the next RequestPayment succeeds (one time). */
    public static void payNextPurchase() { payNext = true; }

    /** Raises {event}_BillingSupported(True, "") after the caller returns. */
    public void Initialize(BA ba, String eventName, String key) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        post(ba, this.eventName + "_billingsupported", Boolean.TRUE, "");
    }

    public void setDebugLogging(boolean debug) {
    }

    /** Ends in {event}_PurchaseCompleted(success, productId): unpaid unless payNextPurchase() was called. */
    public void RequestPayment(BA ba, String productId, String type, String payload) {
        boolean paid = payNext;
        payNext = false;
        post(ba, eventName + "_purchasecompleted", paid, productId);
    }

    private static void post(BA ba, String event, Object... params) {
        new Handler(Looper.getMainLooper()).post(() -> ba.raiseEvent(null, event, params));
    }
}
