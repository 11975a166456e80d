/*
 * Converts any Drawable, including null, into a Bitmap. A BitmapDrawable that already holds a
 * bitmap returns that bitmap directly. Any other drawable is rendered onto a new ARGB_8888 canvas.
 */
package com.fendeto.wallpapers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    public static Bitmap toBitmap(Drawable drawable) {
        // A null input becomes a transparent ColorDrawable, which reports no intrinsic size and so
        // yields a 1x1 transparent bitmap.
        drawable = (drawable == null) ? new ColorDrawable(0) : drawable;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
            return ((BitmapDrawable) drawable).getBitmap();

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Without these bounds the drawable would not know its area and might draw nothing into
        // the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
