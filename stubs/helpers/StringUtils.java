// Stand-in for a Kotlin string template of three parts.
package helpers;

public final class StringUtils {
    public static String format(String first, String second, String third) {
        return first + second + third;
    }
}
