// Stand-in for the scene-view library's MaterialInstance.setColor: sets the "baseColor" parameter.
package materials;

import com.google.android.filament.MaterialInstance;

import math.Vec4;

public final class MaterialHelper {
    public static void setColor(MaterialInstance instance, Vec4 color) {
        instance.setParameter("baseColor", color.x, color.y, color.z, color.w);
    }
}
