// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a;

/** A class module instance with its own event table. */
public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
        public BA getBA() { return ba; }
    }
}
