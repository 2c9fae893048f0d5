// Stand-in for the Flutter engine's method call result (minified P5.p_2): a is success.
package P5;

public interface p_2 {
    void a(Object result);
}
