// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button make(Context c) { return new Button(c); }
}
