// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects;

/** Any view, as the sender of an event. */
public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
