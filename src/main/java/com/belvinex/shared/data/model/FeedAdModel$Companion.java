/*
 * Serializer accessor for FeedAdModel, returning the shared FeedAdModel$$serializer instance.
 */
package com.belvinex.shared.data.model;

import kotlinx.serialization.KSerializer;

public final class FeedAdModel$Companion {
    public final KSerializer serializer() {
        return FeedAdModel$$serializer.INSTANCE;
    }
}
