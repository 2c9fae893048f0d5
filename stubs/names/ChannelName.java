// Stand-in for pigeon's channel naming (twin of minified v.v_2): the name followed by the suffix as given (callers add the dot).
package names;

public final class ChannelName {
    public static String build(String name, String suffix) {
        return name + suffix;
    }
}
