/*
 * Stand-in for the Scandit Barcode Picker SDK's ScanSession (not served by any registry): the codes
 * one picture gave, handed to OnScanListener.didScan by the stand-in BarcodePicker.
 */
package com.scandit.barcodepicker;

import com.scandit.recognition.Barcode;

import java.util.ArrayList;
import java.util.List;

public class ScanSession {

    private final BarcodePicker picker;
    private final List<Barcode> codes;

    ScanSession(BarcodePicker picker, List<Barcode> codes) {
        this.picker = picker;
        this.codes = new ArrayList<>(codes);
    }

    public List<Barcode> getAllRecognizedCodes() {
        return codes;
    }

    public void stopScanning() {
        picker.stopScanning();
    }

    public void clear() {
        codes.clear();
    }
}
