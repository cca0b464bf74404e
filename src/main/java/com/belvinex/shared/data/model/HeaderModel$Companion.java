/*
 * Serializer accessor for HeaderModel, returning the shared HeaderModel$$serializer instance.
 */
package com.belvinex.shared.data.model;

import kotlinx.serialization.KSerializer;

public final class HeaderModel$Companion {
    public final KSerializer serializer() {
        return HeaderModel$$serializer.INSTANCE;
    }
}
