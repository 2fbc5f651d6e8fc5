/*
 * Registers an application Glide module that keeps Glide's default options.
 */
package com.leo.afbaselibrary.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomGlideModule extends AppGlideModule {
}
