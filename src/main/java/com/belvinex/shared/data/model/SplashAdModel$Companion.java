/*
 * Exposes the shared SplashAdModel serializer singleton through serializer().
 */
package com.belvinex.shared.data.model;

import kotlinx.serialization.KSerializer;

public final class SplashAdModel$Companion {
    public final KSerializer serializer() {
        return SplashAdModel$$serializer.INSTANCE;
    }
}
