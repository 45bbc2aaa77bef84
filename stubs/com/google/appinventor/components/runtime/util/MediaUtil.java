// Stand-in for the App Inventor component runtime (the host that loads this extension); only what BrineRen and the example call.
package com.google.appinventor.components.runtime.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.google.appinventor.components.runtime.Form;

import java.io.IOException;
import java.io.InputStream;

public final class MediaUtil {

    /** Decodes a picture from the app's assets; an empty path gives null. */
    public static BitmapDrawable getBitmapDrawable(Form form, String path) throws IOException {
        if (path.isEmpty()) {
            return null;
        }
        // Reads assets only, whereas App Inventor also loads files, URLs and companion storage.
        try (InputStream in = form.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode picture " + path);
            }
            return new BitmapDrawable(form.getResources(), bitmap);
        }
    }
}
