package com.teldatro.mysteryshopping;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Basic Glide module implementation.
 */
@GlideModule
public  class LibCommonGlideModule extends AppGlideModule{
}
