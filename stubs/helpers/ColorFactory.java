// Stand-in for the scene-view library's colorOf(r, g, b) (opaque) and its box-to-collision-shape conversion.
package helpers;

import com.google.android.filament.Box;

import math.Vec4;

public final class ColorFactory {
    public static Vec4 rgb(float red, float green, float blue) {
        return new Vec4(red, green, blue, 1f);
    }

    public static Box boundingRadius(Box box) {
        return new Box(box.center, box.halfExtent);
    }
}
