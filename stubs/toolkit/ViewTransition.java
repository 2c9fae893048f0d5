// Stand-in for AndroidX fragment's animation effect: its animation info, whose handler is the operation to complete.
package toolkit;

public class ViewTransition {
    /** The effect's animation info. */
    public static class Controller {
        public final Object handler;

        Controller(Object handler) {
            this.handler = handler;
        }
    }

    public final Controller controller;

    public ViewTransition(TransitionHandler handler) {
        controller = new Controller(handler);
        handler.effects.add(this);
    }
}
