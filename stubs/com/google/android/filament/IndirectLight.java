// Stand-in for Filament's indirect light: keeps its intensity.
package com.google.android.filament;

public class IndirectLight {
    public final float intensity;

    IndirectLight(float intensity) {
        this.intensity = intensity;
    }

    public static class Builder {
        /**
         * Unset gives 0 here, while Filament's default intensity is 30000.
         */
        private float intensity;

        public Builder intensity(float intensity) {
            this.intensity = intensity;
            return this;
        }

        public IndirectLight build(Engine engine) {
            return new IndirectLight(intensity);
        }
    }
}
