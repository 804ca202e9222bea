// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri == null || uri.isEmpty() ? null : Uri.parse(uri)));
    }

    public void PutExtra(Object name, Object value) {
        String n = String.valueOf(name);
        Intent i = getObject();
        if (value instanceof String) i.putExtra(n, (String) value);
        else if (value instanceof Integer) i.putExtra(n, (int) (Integer) value);
        else if (value instanceof Boolean) i.putExtra(n, (boolean) (Boolean) value);
        else if (value instanceof Parcelable) i.putExtra(n, (Parcelable) value);
        else i.putExtra(n, (java.io.Serializable) value);
    }

    @SuppressWarnings("deprecation")
    public Object GetExtra(Object name) {
        return getObject().getExtras() == null ? null : getObject().getExtras().get(String.valueOf(name));
    }

    public boolean HasExtra(String name) { return getObject().hasExtra(name); }
    public String getAction() { return getObject().getAction(); }
    public void SetComponent(String component) { getObject().setComponent(ComponentName.unflattenFromString(component)); }
}
