// Stand-in for minified kotlin-stdlib helpers: `until` (s) and setOf(element) (p, handed on to kotlin-stdlib).
package android.support.v4.media.session;

import kotlin.collections.SetsKt;
import ranges.IntRange;

import java.util.Set;

public final class e_2 {
    public static IntRange s(int start, int end) {
        return new IntRange(start, end - 1, 1);
    }

    public static Set p(Object element) {
        return SetsKt.setOf(element);
    }
}
