// Stand-in for pigeon's channel naming (twin of minified v.v_2): the name, then "." and the suffix if any.
package names;

public final class ChannelName {
    public static String build(String name, String suffix) {
        return suffix.isEmpty() ? name : name + "." + suffix;
    }
}
