/*
 * Maps each TrackingFailureReason ordinal to a case number from 1 to 4 for switches over the
 * reason; reasons not listed keep 0.
 */
package app.arcore;

import com.google.ar.core.TrackingFailureReason;

public abstract class TrackingReasonSwitchMap {
    public static final int[] mapping;

    static {
        // The table is sized from the enum at run time, so every ordinal falls within bounds.
        int[] table = new int[TrackingFailureReason.values().length];
        try {
            // A NoSuchFieldError, raised if this constant is absent at run time, leaves its slot
            // at 0 instead of failing class setup.
            table[TrackingFailureReason.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[TrackingFailureReason.INSUFFICIENT_LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[TrackingFailureReason.EXCESSIVE_MOTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[TrackingFailureReason.INSUFFICIENT_FEATURES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        mapping = table;
    }
}
