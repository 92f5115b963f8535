/*
 * Stand-in for the Scandit Barcode Picker SDK's scan callback (not served by any registry).
 */
package com.scandit.barcodepicker;

public interface OnScanListener {
    void didScan(ScanSession session);
}
