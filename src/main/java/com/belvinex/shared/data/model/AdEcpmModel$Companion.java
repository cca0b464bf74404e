/*
 * Hands callers the single shared AdEcpmModel serializer instance.
 */
package com.belvinex.shared.data.model;

import kotlinx.serialization.KSerializer;

public final class AdEcpmModel$Companion
{
    public final KSerializer serializer() {
        return AdEcpmModel$$serializer.INSTANCE;
    }
}
