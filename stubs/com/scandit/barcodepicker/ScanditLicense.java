/*
 * Stand-in for the Scandit Barcode Picker SDK's licence call (not served by any registry). It keeps
 * no key and checks nothing; the stand-in picker needs no licence.
 */
package com.scandit.barcodepicker;

public class ScanditLicense {

    public static void setAppKey(String appKey) {
    }
}
