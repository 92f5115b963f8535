package com.syralix.personal.sdk.android;

/**
 * Colour of the texts on a profile card.
 */
public enum ProfileTextColor {
    WHITE,
    BLACK,
    CLEAR
}
