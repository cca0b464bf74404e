/*
 * Returns the shared BannerAdModel serializer singleton to callers.
 */
package com.belvinex.shared.data.model;

import kotlinx.serialization.KSerializer;

public final class BannerAdModel$Companion
{
    public final KSerializer serializer() {
        return BannerAdModel$$serializer.INSTANCE;
    }
}
