// Stand-in for Filament's axis-aligned box: a centre and half extents.
package com.google.android.filament;

public class Box {
    public final float[] center = new float[3];
    public final float[] halfExtent = new float[3];

    public Box() {
    }

    public Box(float[] center, float[] halfExtent) {
        System.arraycopy(center, 0, this.center, 0, 3);
        System.arraycopy(halfExtent, 0, this.halfExtent, 0, 3);
    }
}
