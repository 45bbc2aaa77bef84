// Stand-in for the App Inventor component runtime (the host that loads this extension); only what BrineRen and the example call.
package com.google.appinventor.components.runtime.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class ViewUtil {

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** Shows the drawable in the ImageView; null leaves it empty. */
    public static void setImage(ImageView view, Drawable drawable) {
        // Unlike App Inventor, does not call setAdjustViewBounds(true) for a non-null drawable.
        view.setImageDrawable(drawable);
    }
}
