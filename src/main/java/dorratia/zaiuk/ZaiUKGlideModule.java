package dorratia.zaiuk;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Its generated API (GlideApp, GlideRequests, GlideRequest, GlideOptions)
 * lives in this package and carries the options of ZaiUKGlideExtension.
 */
@GlideModule
public final class ZaiUKGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // false skips scanning the manifest for legacy GlideModule entries, so Glide starts
        // faster.
        return false;
    }
}
