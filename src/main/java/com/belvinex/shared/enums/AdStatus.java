/*
 * Maps each ad lifecycle outcome to the integer code held in value, 1 to 5.
 */
package com.belvinex.shared.enums;

public enum AdStatus {
    SUCCESS(1), FAIL(2), SHOW(3), CLICK(4), CLOSE(5);

    public final int value;

    AdStatus(int value) {
        this.value = value;
    }
}
