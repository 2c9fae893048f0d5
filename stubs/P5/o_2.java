// Stand-in for the Flutter engine's method call handler (minified P5.o_2).
package P5;

public interface o_2 {
    void onMethodCall(n_2 call, p_2 result);
}
