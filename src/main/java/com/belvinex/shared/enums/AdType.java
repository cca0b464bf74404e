/*
 * Pairs each ad format with the lowercase string held in value, such as "splash" for SPLASH.
 */
package com.belvinex.shared.enums;

public enum AdType {
    SPLASH("splash"), INTERSTITIAL("interstitial"), BANNER("banner"), FEED("feed"), REWARD_VIDEO("reward_video");

    public final String value;

    AdType(java.lang.String value) {
        this.value = value;
    }
}
