// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected EditText make(Context c) { return new EditText(c); }
}
