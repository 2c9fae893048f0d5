// Stand-in for the Kotlin runtime's string helpers (minified U6.e_2): kotlin-stdlib's StringsKt.
package U6;

import kotlin.text.StringsKt;

public final class e_2 {
    private e_2() {
    }

    public static int g0(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }

    public static int i0(CharSequence text, String other, int startIndex, int endIndex, boolean ignoreCase, boolean last) {
        return last ? StringsKt.lastIndexOf(text, other, startIndex, ignoreCase)
                : StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
