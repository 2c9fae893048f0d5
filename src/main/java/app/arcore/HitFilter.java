package app.arcore;

import M6.l;

import N6.h_2;

import com.google.ar.core.DepthPoint;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Point;
import com.google.ar.core.Trackable;

/**
 * Kinds 0 and 1 ignore the value and return z6.i.a; any other kind is a hit-test predicate.
 */
public final class HitFilter extends N6.i implements l {
    public static final HitFilter IGNORE_RESULT = new HitFilter(1, 0);
    public static final HitFilter IGNORE_OTHER_RESULT = new HitFilter(1, 1);
    public static final HitFilter INSTANCE = new HitFilter(1, 2);
    public final int kind;

    public HitFilter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Object value = ((z6.e_2) obj).a;
                return z6.i.a;
            }
            case 1: {
                Object value = ((z6.e_2) obj).a;
                return z6.i.a;
            }
            default: {
                HitResult hitResult = (HitResult) obj;
                h_2.e(hitResult, "it");
                Trackable trackable = hitResult.getTrackable();
                // Only planes, feature points and depth points count as hits; every other
                // trackable type is rejected.
                return Boolean.valueOf((trackable instanceof Plane) || (trackable instanceof Point) || (trackable instanceof DepthPoint));
            }
        }
    }
}
