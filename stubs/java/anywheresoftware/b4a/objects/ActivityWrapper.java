// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

/** The activity's content view (set with setObject), where layouts are loaded. */
public class ActivityWrapper extends PanelWrapper {
    /**
     * Inflates res/layout/{name}.xml into the content view, runs its designer script on the tagged
     * views, binds each to the field _{tag} of ba.className and wires {tag}_click / {tag}_checkedchange.
     */
    public void LoadLayout(String layoutName, BA ba) throws Exception {
        int id = ba.context.getResources().getIdentifier(layoutName, "layout", BA.packageName);
        View root = LayoutInflater.from(ba.context).inflate(id, getObject(), false);
        getObject().addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        collect(root, views);
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        try {
            Class.forName(pkg + ".designerscripts.LS_" + layoutName)
                    .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, dm.widthPixels, dm.heightPixels, dm.density);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script keeps its positions
        }
        Class<?> module = Class.forName(ba.className);
        for (java.util.Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet()) {
            String tag = e.getKey();
            View v = e.getValue().view;
            bind(module, "_" + tag, v, ba);
            if (ba.htSubs.containsKey(tag + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, tag + "_click"));
            if (v instanceof CompoundButton && ba.htSubs.containsKey(tag + "_checkedchange"))
                ((CompoundButton) v).setOnCheckedChangeListener((x, checked) -> ba.raiseEvent(x, tag + "_checkedchange", checked));
        }
    }

    private static void collect(View v, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        if (v.getTag() instanceof String) views.put(((String) v.getTag()).toLowerCase(), new ViewWrapperAndAnchor(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), views);
    }

    @SuppressWarnings("unchecked")
    private static void bind(Class<?> module, String fieldName, View v, BA ba) throws Exception {
        Field f;
        try {
            f = module.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            return;
        }
        if (!AbsObjectWrapper.class.isAssignableFrom(f.getType())) return;
        AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
        w.setObject(v);
        f.setAccessible(true);
        f.set(Modifier.isStatic(f.getModifiers()) ? null : ba.context, w);
    }
}
