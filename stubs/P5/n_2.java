// Stand-in for the Flutter engine's method call (minified P5.n_2): the method's name and its arguments.
package P5;

public final class n_2 {
    public final String a;
    public final Object b;

    public n_2(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
