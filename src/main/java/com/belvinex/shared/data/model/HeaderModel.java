/*
 * Mutable serializable record of ten public fields: five ints, one long and four nullable strings.
 * It has no explicit constructor, so a new instance starts with numbers at 0 and strings null,
 * which are exactly the defaults HeaderModel$$serializer omits when encoding and restores when
 * decoding. Callers set the fields directly, and equality, hashing and toString cover all ten
 * fields.
 */
package com.belvinex.shared.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

@Serializable
public final class HeaderModel {
    /**
     * Entry point for obtaining this type's serializer.
     */
    public static final HeaderModel$Companion Companion = new HeaderModel$Companion();
    public int adVersion;
    public int appId;
    public int appVersionCode;
    public String brand;
    public int channelId;
    public String manufacturer;
    public int osVersionCode;
    public String session;
    public long timestamp;
    public String uuid;

    @Override // java.lang.Object
    public final String toString() {
        // Fields are copied into locals first and then appended in descriptor order; a fresh
        // instance prints as HeaderModel(channelId=0, osVersionCode=0, … , adVersion=0).
        int channelId = this.channelId;
        int osVersionCode = this.osVersionCode;
        int appVersionCode = this.appVersionCode;
        String manufacturer = this.manufacturer;
        String brand = this.brand;
        int appId = this.appId;
        long timestamp = this.timestamp;
        String uuid = this.uuid;
        String session = this.session;
        int adVersion = this.adVersion;
        StringBuilder sb = new StringBuilder("HeaderModel(channelId=").append(channelId).append(", osVersionCode=").append(osVersionCode).append(", appVersionCode=");
        sb.append(appVersionCode);
        sb.append(", manufacturer=");
        sb.append(manufacturer);
        sb.append(", brand=");
        sb.append(brand);
        sb.append(", appId=");
        sb.append(appId);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(", uuid=");
        sb.append(uuid);
        sb.append(", session=");
        sb.append(session);
        sb.append(", adVersion=");
        sb.append(adVersion);
        sb.append(")");
        return sb.toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderModel)) {
            return false;
        }
        HeaderModel headerModel = (HeaderModel) obj;
        // Compares all ten fields; Intrinsics.areEqual treats two nulls as equal and a null versus
        // a non-null as different.
        return this.channelId == headerModel.channelId && this.osVersionCode == headerModel.osVersionCode && this.appVersionCode == headerModel.appVersionCode && Intrinsics.areEqual(this.manufacturer, headerModel.manufacturer) && Intrinsics.areEqual(this.brand, headerModel.brand) && this.appId == headerModel.appId && this.timestamp == headerModel.timestamp && Intrinsics.areEqual(this.uuid, headerModel.uuid) && Intrinsics.areEqual(this.session, headerModel.session) && this.adVersion == headerModel.adVersion;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in descriptor order with multiplier 31, starting from channelId; each
        // null string contributes 0.
        int result = (Integer.hashCode(this.appVersionCode) + (Integer.hashCode(this.osVersionCode) + Integer.hashCode(this.channelId) * 31) * 31) * 31;
        String manufacturer = this.manufacturer;
        int withManufacturer = (result + (manufacturer == null ? 0 : manufacturer.hashCode())) * 31;
        String brand = this.brand;
        int withTimestamp = (Long.hashCode(this.timestamp) + (Integer.hashCode(this.appId) + (withManufacturer + (brand == null ? 0 : brand.hashCode())) * 31) * 31) * 31;
        String uuid = this.uuid;
        int withUuid = (withTimestamp + (uuid == null ? 0 : uuid.hashCode())) * 31;
        String session = this.session;
        // The fields are public and mutable, so the hash changes whenever one is reassigned; an
        // instance stored as a map key or set element must not be modified while it is stored.
        return Integer.hashCode(this.adVersion) + ((withUuid + (session != null ? session.hashCode() : 0)) * 31);
    }
}
