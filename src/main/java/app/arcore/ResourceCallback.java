package app.arcore;

import core.KotlinUnit;

import functions.OneArgFunction;

import N6.h_2;

import android.content.res.AssetManager;
import android.util.Log;

import assets.AssetLoader;

import loaders.ModelLoader;

import runtime.LambdaBase;

public final class ResourceCallback extends LambdaBase implements OneArgFunction {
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
                // Unboxing here throws on a null result before anything is logged or forwarded.
                supported.booleanValue();
                Log.i(((ArCorePlugin) target).tag, "handler");
                ((OneArgFunction) value).invoke(supported);
                return KotlinUnit.INSTANCE;
            case 1:
                // The throwable is not inspected; the runnable is removed from c whether the work
                // failed or not.
                Throwable th = (Throwable) obj;
                ((X6.d_2) target).c.removeCallbacks((Runnable) value);
                return KotlinUnit.INSTANCE;
            default:
                String str = (String) obj;
                h_2.e(str, "it");
                ModelLoader modelLoader = (ModelLoader) target;
                AssetManager assets = modelLoader.context.getAssets();
                h_2.d(assets, "getAssets(...)");
                String str2 = (String) value;
                h_2.e(str2, "baseFileName");
                String str3 = "/";
                // Resolve the resource relative to the directory of the base file.
                int lastIndex = (6 & 2) != 0 ? U6.e_2.g0(str2) : 0;
                h_2.e(str2, "<this>");
                h_2.e(str3, "string");
                int index;
                if (!(str2 instanceof String)) {
                    index = U6.e_2.i0(str2, str3, lastIndex, 0, false, true);
                } else {
                    index = str2.lastIndexOf(str3, lastIndex);
                }
                // The substring drops the slash, and it is added back below; for example, base
                // "models/car.gltf" with "tex.png" loads "models/tex.png".
                if (index != -1) {
                    str2 = str2.substring(0, index);
                    h_2.d(str2, "substring(...)");
                }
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
