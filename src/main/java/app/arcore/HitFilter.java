package app.arcore;

import core.KotlinUnit;

import functions.OneArgFunction;

import N6.h_2;

import com.google.ar.core.DepthPoint;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Point;
import com.google.ar.core.Trackable;

import kotlin.Unit;

import runtime.LambdaBase;

/**
 * Kinds 0 and 1 ignore the value and return KotlinUnit.INSTANCE; any other kind is a hit-test predicate.
 */
public final class HitFilter extends LambdaBase implements OneArgFunction {
    public static final OneArgFunction<Object, Unit> primaryCallback = new HitFilter(1, 0);
    public static final OneArgFunction<Object, Unit> secondaryCallback = new HitFilter(1, 1);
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
                Object value = obj;
                return KotlinUnit.INSTANCE;
            }
            case 1: {
                Object value = obj;
                return KotlinUnit.INSTANCE;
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
