// Stand-in for emoji2's font request config: the loader of the emoji metadata.
package emoji;

import util.Helpers;

public class FontConfig {
    /** emoji2's MetadataRepoLoader. */
    public interface Loader {
        void load(Helpers callback);
    }

    public final Loader loader;

    public FontConfig(Loader loader) {
        this.loader = loader;
    }
}
