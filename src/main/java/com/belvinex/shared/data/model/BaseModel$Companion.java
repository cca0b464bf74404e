/*
 * Builds a new BaseModel serializer on each call from the serializer for the data type; a null
 * argument throws.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;

public final class BaseModel$Companion
{
    public final <T0> KSerializer serializer(final KSerializer typeSerial0) {
        Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
        return new BaseModel$$serializer(typeSerial0);
    }
}
