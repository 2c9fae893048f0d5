// Stand-in for Filament's camera: keeps its model matrix and projection (column-major 4x4).
package com.google.android.filament;

public class Camera {
    private final float[] model = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    private final double[] projection = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public void setModelMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, model, 0, 16);
    }

    public void setCustomProjection(double[] matrix, double near, double far) {
        // Drops near and far, which Filament keeps for getNear and getCullingFar.
        System.arraycopy(matrix, 0, projection, 0, 16);
    }

    public void getModelMatrix(float[] out) {
        System.arraycopy(model, 0, out, 0, 16);
    }

    public void getProjectionMatrix(double[] out) {
        System.arraycopy(projection, 0, out, 0, 16);
    }
}
