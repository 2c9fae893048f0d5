// Stand-in for the scene-view library's default plane types for a hit test: none singled out.
package collections;

import java.util.Collections;
import java.util.Set;

public final class HitTestFilter {
    public static final Set plane = Collections.emptySet();
}
