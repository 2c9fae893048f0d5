// Stand-in for the Kotlin runtime's empty list (minified): kotlin-stdlib's emptyList().
package A6;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class v_2 {
    public static final List a = CollectionsKt.emptyList();

    private v_2() {
    }
}
