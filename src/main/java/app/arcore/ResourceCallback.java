package app.arcore;

import M6.l;

import N6.h_2;

import android.content.res.AssetManager;
import android.util.Log;

import i3.t_2;

import r6.d_2;

public final class ResourceCallback extends N6.i implements l {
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
                ((l) value).invoke(supported);
                return z6.i.a;
            case 1:
                // The throwable is not inspected; the runnable is removed from c whether the work
                // failed or not.
                Throwable th = (Throwable) obj;
                ((X6.d_2) target).c.removeCallbacks((Runnable) value);
                return z6.i.a;
            default:
                String str = (String) obj;
                h_2.e(str, "it");
                d_2 modelLoader = (d_2) target;
                AssetManager assets = modelLoader.a.getAssets();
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
                return t_2.I(assets, str2 + str3 + str);
        }
    }

    public ResourceCallback(Object obj, Object obj2, int i) {
        super(1);
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }
}
