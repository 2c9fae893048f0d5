/*
 * Serves three single-argument callbacks chosen by kind, and each kind reads receiver and argument
 * as different types. Kind 0 logs through an ArCorePlugin and passes the Boolean on to a wrapped
 * Function1. Kind 1 removes a Runnable from a HandlerContext's handler. Any other kind loads a
 * named resource from the ModelLoader's assets, found beside the base file name held in argument.
 */
package app.arcore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.android.HandlerContext;

import android.content.res.AssetManager;
import android.util.Log;

import assets.AssetLoader;

import loaders.ModelLoader;

public final class ResourceCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object target = this.receiver;
        Object value = this.argument;
        switch (i) {
            case 0:
                Boolean supported = (Boolean) obj;
                // Unboxing makes a null value fail before the log line and before the value is
                // passed on.
                supported.booleanValue();
                Log.i(((ArCorePlugin) target).tag, "handler");
                ((Function1) value).invoke(supported);
                return Unit.INSTANCE;
            case 1:
                // The throwable is not inspected; the runnable is removed from the handler whether the
                // work failed or not.
                Throwable th = (Throwable) obj;
                ((HandlerContext) target).handler.removeCallbacks((Runnable) value);
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                ModelLoader modelLoader = (ModelLoader) target;
                AssetManager assets = modelLoader.context.getAssets();
                Intrinsics.checkNotNullExpressionValue(assets, "getAssets(...)");
                String str2 = (String) value;
                Intrinsics.checkNotNullParameter(str2, "baseFileName");
                String str3 = "/";
                // Resolve the resource relative to the directory of the base file.
                int lastIndex = StringsKt.getLastIndex(str2);
                Intrinsics.checkNotNullParameter(str2, "<this>");
                Intrinsics.checkNotNullParameter(str3, "string");
                // The search starts at the final index, so it finds the last slash anywhere in the
                // name.
                int index = str2.lastIndexOf(str3, lastIndex);
                if (index != -1) {
                    // Example: base "models/car.gltf" with resource "car.bin" finds the slash at
                    // 6, keeps "models", and loads "models/car.bin".
                    str2 = str2.substring(0, index);
                    Intrinsics.checkNotNullExpressionValue(str2, "substring(...)");
                }
                // This kind returns the loaded buffer as its result, while the other kinds return
                // Unit.
                return AssetLoader.loadBuffer(assets, str2 + str3 + str);
        }
    }

    public ResourceCallback(Object obj, Object obj2, int i) {
        super(1);
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }
}
