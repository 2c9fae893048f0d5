// Stand-in for the Kotlin runtime's Result box (minified z6.e_2): the Java side's box of a result value.
package z6;

public final class e_2 {
    public final Object a;

    public e_2(Object a) {
        this.a = a;
    }
}
