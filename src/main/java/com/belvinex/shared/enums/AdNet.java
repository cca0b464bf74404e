package com.belvinex.shared.enums;

/**
 * Lowercase strings sent as adn in the report form: the ad network that served the ad.
 */
public enum AdNet {
    CSJ("csj"), CSJ_MEDIATION("csj_mediation"), GDT("gdt"), BAIDU("baidu");

    /**
     * These exact strings go into the report form, and renaming a constant does not change them.
     */
    public final String value;

    AdNet(java.lang.String value) {
        this.value = value;
    }
}
