// Stand-in for the unboxed VideoEncoderSession state's name().
package toolkit;

import enums.States;

public final class StateNames {
    private static final String[] NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};

    private StateNames() {
    }

    public static String nameOf(int value) {
        return value == 0 ? "null" : NAMES[States.ordinal(value)];
    }
}
