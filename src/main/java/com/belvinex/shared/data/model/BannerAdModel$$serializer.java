/*
 * Converts BannerAdModel to and from kotlinx.serialization formats through one shared singleton.
 * The descriptor fixes four elements: adId (0) and size (1) are required, while isEnable (2) and
 * gdtPosId (3) are optional. Decoding records the elements present in a bit mask, which
 * BannerAdModel's constructor checks and uses to fill in defaults. Encoding leaves out the
 * optional elements when they hold those defaults, unless the format asks for defaults.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class BannerAdModel$$serializer implements GeneratedSerializer
{
    /**
     * Initialised before the static block, which passes it into the descriptor constructor.
     */
    public static final BannerAdModel$$serializer INSTANCE = new BannerAdModel$$serializer();
    public static final PluginGeneratedSerialDescriptor descriptor;
    
    static {
        final PluginGeneratedSerialDescriptor descriptor1 = new PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.BannerAdModel", INSTANCE, 4);
        descriptor1.addElement("adId", false);
        descriptor1.addElement("size", false);
        // The true flag on isEnable and gdtPosId makes them optional. This matches the required
        // mask of 0x3 in BannerAdModel's constructor, which covers only adId and size.
        descriptor1.addElement("isEnable", true);
        descriptor1.addElement("gdtPosId", true);
        descriptor = descriptor1;
    }
    
    /**
     * Element serializers in index order; adId and size are non-nullable Strings, and only
     * gdtPosId is wrapped as nullable.
     */
    @Override
    public final KSerializer[] childSerializers() {
        final StringSerializer instance = StringSerializer.INSTANCE;
        return new KSerializer[] { instance, instance, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(instance) };
    }
    
    /**
     * Every value starts at its default (null, or false for isEnable) and is overwritten as
     * elements arrive, in any order. For example, input with adId, size and gdtPosId but no
     * isEnable gives seen = 0x1 | 0x2 | 0x8 = 0xB. The constructor accepts that mask and sets
     * isEnable to false.
     */
    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final PluginGeneratedSerialDescriptor $cachedDescriptor = BannerAdModel$$serializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure($cachedDescriptor);
        String adId = null;
        String size = null;
        boolean isEnable = false;
        String gdtPosId = null;
        // bit mask of the elements that were read
        int seen = 0;
        int running = 1;
        while (running != 0) {
            final int decodeElementIndex = beginStructure.decodeElementIndex($cachedDescriptor);
            Label_0235: {
                // DECODE_DONE ends the loop; each branch sets the bit matching its element index.
                if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                if (decodeElementIndex != 3) {
                                    throw new UnknownFieldException(decodeElementIndex);
                                }
                                gdtPosId = (String)beginStructure.decodeNullableSerializableElement($cachedDescriptor, 3, StringSerializer.INSTANCE, gdtPosId);
                                seen |= 0x8;
                            }
                            else {
                                isEnable = beginStructure.decodeBooleanElement($cachedDescriptor, 2);
                                seen |= 0x4;
                            }
                        }
                        else {
                            // The required elements are read with decodeStringElement, not the
                            // nullable form used for gdtPosId.
                            size = beginStructure.decodeStringElement($cachedDescriptor, 1);
                            seen |= 0x2;
                        }
                    }
                    else {
                        adId = beginStructure.decodeStringElement($cachedDescriptor, 0);
                        seen |= 0x1;
                    }
                    // Leaving the labelled block skips running = 0, so the loop asks for the next
                    // index.
                    break Label_0235;
                }
                running = 0;
            }
        }
        // Reached only after DECODE_DONE; an unknown index throws before the structure is closed.
        beginStructure.endStructure($cachedDescriptor);
        return new BannerAdModel(seen, adId, size, isEnable, gdtPosId);
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return BannerAdModel$$serializer.descriptor;
    }
    
    /**
     * Always writes adId and size. Each optional element is then written only if it differs from
     * its default or the format requests defaults.
     */
    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final BannerAdModel bannerAdModel = (BannerAdModel)o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(bannerAdModel, "value");
        final PluginGeneratedSerialDescriptor $cachedDescriptor = BannerAdModel$$serializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure($cachedDescriptor);
        beginStructure.encodeStringElement($cachedDescriptor, 0, bannerAdModel.adId);
        beginStructure.encodeStringElement($cachedDescriptor, 1, bannerAdModel.size);
        // optional elements are skipped when they hold their default value
        final boolean isEnable = bannerAdModel.isEnable;
        // With defaults off, a model with isEnable = false and gdtPosId = null encodes only adId
        // and size. Decoding that output restores the same values through the constructor's
        // defaults.
        if (beginStructure.shouldEncodeElementDefault($cachedDescriptor, 2) || isEnable) {
            beginStructure.encodeBooleanElement($cachedDescriptor, 2, isEnable);
        }
        final String gdtPosId = bannerAdModel.gdtPosId;
        if (beginStructure.shouldEncodeElementDefault($cachedDescriptor, 3) || gdtPosId != null) {
            beginStructure.encodeNullableSerializableElement($cachedDescriptor, 3, StringSerializer.INSTANCE, gdtPosId);
        }
        beginStructure.endStructure($cachedDescriptor);
    }
    
    /**
     * BannerAdModel is not generic, so there are no type-parameter serializers.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
