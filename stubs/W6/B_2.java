// Stand-in for kotlinx.coroutines' Job key (minified).
package W6;

import D6.h_2;

public final class B_2 implements h_2 {
    public static final h_2 b = new B_2();

    private B_2() {
    }
}
