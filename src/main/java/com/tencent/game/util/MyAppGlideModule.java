package com.tencent.game.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Its generated glue (com.bumptech.glide.GeneratedAppGlideModuleImpl)
 * makes Glide hand out GlideRequests, the type GlideApp returns.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * All of the app's Glide setup is in this module, so the manifest is not searched for old
     * (v3) modules.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
