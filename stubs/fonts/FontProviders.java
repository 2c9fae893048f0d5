// Stand-in for emoji2's DefaultEmojiCompatConfig: a config for the first emoji font provider installed, or null.
package fonts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import emoji.FontConfig;
import emoji.FontMetadataLoader;

import java.util.List;

public final class FontProviders {
    private FontProviders() {
    }

    public static FontConfig create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        if (providers.isEmpty()) {
            return null;
        }
        return new FontConfig(new FontMetadataLoader(providers.get(0).providerInfo.authority));
    }
}
