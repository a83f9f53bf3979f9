package com.syvolin.tech.utils;

import com.bumptech.glide.annotation.GlideModule;

/**
 * Makes Glide's generated GlideApp for this package.
 */
@GlideModule
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
