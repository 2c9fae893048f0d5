// Stand-in for the Kotlin runtime's Unit (minified z6.i): kotlin-stdlib's Unit.
package core;

import kotlin.Unit;

public final class KotlinUnit {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private KotlinUnit() {
    }
}
