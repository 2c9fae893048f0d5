/*
 * Receives the outcome of a PixelCopy into bitmap and passes the callback a z6.e_2. When the copy
 * succeeded, that z6.e_2 is built from the bitmap's JPEG bytes.
 */
package app.arcore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.ResultListener;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import java.io.ByteArrayOutputStream;

public final class BitmapCaptureListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final Function1 callback;

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        Bitmap image = this.bitmap;
        Intrinsics.checkNotNullParameter(image, "$bitmap");
        Function1 listener = this.callback;
        Intrinsics.checkNotNullParameter(listener, "$callback");
        // Any result code other than SUCCESS sends a z6.e_2 holding null instead of image bytes.
        if (copyResult == PixelCopy.SUCCESS) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 is JPEG's least lossy setting, and the whole bitmap is encoded into
            // memory before the callback runs.
            image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            listener.invoke(new z6.e_2(byteArray));
            return;
        }
        listener.invoke(new z6.e_2((Object) null));
    }

    public BitmapCaptureListener(Bitmap bitmap, ResultListener resultListener) {
        this.bitmap = bitmap;
        // The ResultListener is held as a plain Function1 and invoked once per copy result.
        this.callback = resultListener;
    }
}
