/*
 * Stand-in for the Scandit Barcode Picker SDK's Barcode (not served by any registry): one
 * recognized code, as the camera stand-in BarcodePicker reports it. Only the members the app uses.
 */
package com.scandit.recognition;

public class Barcode {

    public static final int SYMBOLOGY_QR = 1;
    public static final int SYMBOLOGY_MICRO_QR = 2;

    private final String data;

    public Barcode(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
