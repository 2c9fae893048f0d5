// Stand-in for AndroidX fragment's special-effects operation: its running effects, each removed once completed.
package toolkit;

import java.util.ArrayList;
import java.util.List;

public class TransitionHandler {
    public final List<ViewTransition> effects = new ArrayList<>();

    public void complete(ViewTransition effect) {
        effects.remove(effect);
    }
}
