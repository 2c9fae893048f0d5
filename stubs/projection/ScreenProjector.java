// Stand-in for the scene-view library's worldToScreen: world -> view -> clip -> NDC -> pixels, y from the top.
package projection;

import com.google.android.filament.Camera;
import com.google.android.filament.View;
import com.google.android.filament.Viewport;

import math.Vec2;
import math.Vec3;

public final class ScreenProjector {
    public static Vec2 project(View view, Vec3 world) {
        Camera camera = view.getCamera();
        float[] m = new float[16];
        double[] p = new double[16];
        camera.getModelMatrix(m);
        camera.getProjectionMatrix(p);
        // The model matrix is rigid: the view transform is its rotation transposed, applied after the translation.
        float dx = world.x - m[12], dy = world.y - m[13], dz = world.z - m[14];
        double[] eye = {m[0] * dx + m[1] * dy + m[2] * dz, m[4] * dx + m[5] * dy + m[6] * dz,
                m[8] * dx + m[9] * dy + m[10] * dz, 1};
        double[] clip = new double[4];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                clip[row] += p[col * 4 + row] * eye[col];
            }
        }
        Viewport viewport = view.getViewport();
        return new Vec2((float) ((clip[0] / clip[3] + 1) / 2 * viewport.width),
                (float) ((1 - clip[1] / clip[3]) / 2 * viewport.height));
    }
}
