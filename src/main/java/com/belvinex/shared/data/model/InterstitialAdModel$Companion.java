/*
 * Exposes the shared InterstitialAdModel serializer singleton to callers through serializer().
 */
package com.belvinex.shared.data.model;

import kotlinx.serialization.KSerializer;

public final class InterstitialAdModel$Companion {
    public final KSerializer serializer() {
        return InterstitialAdModel$$serializer.INSTANCE;
    }
}
