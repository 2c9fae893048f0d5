/*
 * Supplies three shared single-argument callbacks, distinguished by kind. Two of them do nothing.
 * The third, hitFilter, keeps hit-test results whose trackable is a plane, a point or a depth
 * point.
 */
package app.arcore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.ar.core.DepthPoint;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Point;
import com.google.ar.core.Trackable;

/**
 * Kinds 0 and 1 ignore the value and return Unit.INSTANCE; any other kind is a hit-test predicate.
 */
public final class HitFilter extends Lambda implements Function1 {
    /**
     * The first constructor argument is the Lambda arity, so each instance takes one argument; the
     * second selects the branch in invoke.
     */
    public static final Function1<Object, Unit> primaryCallback = new HitFilter(1, 0);
    public static final Function1<Object, Unit> secondaryCallback = new HitFilter(1, 1);
    public static final HitFilter hitFilter = new HitFilter(1, 2);
    public final int kind;

    public HitFilter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            default: {
                HitResult hitResult = (HitResult) obj;
                // A null hit result fails fast here instead of reaching getTrackable.
                Intrinsics.checkNotNullParameter(hitResult, "it");
                Trackable trackable = hitResult.getTrackable();
                // Any other trackable type gives false, and so does a null trackable, because
                // instanceof is false for null.
                return Boolean.valueOf((trackable instanceof Plane) || (trackable instanceof Point) || (trackable instanceof DepthPoint));
            }
        }
    }
}
