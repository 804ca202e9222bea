// Stand-in for the app's runtime, written from how the app calls it.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Draws into a bitmap that is shown as the view's background. */
public class CanvasWrapper {
    private Bitmap bitmap;
    private Canvas canvas;

    public void Initialize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        bitmap = Bitmap.createBitmap(Math.max(1, lp == null ? 0 : lp.width), Math.max(1, lp == null ? 0 : lp.height), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // The new bitmap starts out transparent and replaces the view's background, so the old
        // background is lost in this stub, unlike B4A's Canvas.Initialize, which first draws the
        // view's existing background onto the canvas.
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    /** src null draws the whole bitmap. */
    public void DrawBitmap(Bitmap b, Rect src, Rect dst) { canvas.drawBitmap(b, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG)); }

    /** The size is in dip-like units (multiplied by the display density). */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(size * Common.Density);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String name) throws IOException {
            Bitmap b;
            try (InputStream in = File.OpenInput(dir, name).getObject()) {
                b = BitmapFactory.decodeStream(in);
            }
            if (b == null) throw new IOException("Not an image: " + name);
            setObject(b);
        }

        public boolean WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) { return getObject().compress(format, quality, out); }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }
    }
}
