/*
 * Stand-in for the Scandit Barcode Picker SDK's ScanSettings (not served by any registry): the set
 * of symbologies the stand-in BarcodePicker looks for.
 */
package com.scandit.barcodepicker;

import java.util.HashSet;
import java.util.Set;

public class ScanSettings {

    private final Set<Integer> enabled = new HashSet<>();

    public static ScanSettings create() {
        return new ScanSettings();
    }

    public void setSymbologyEnabled(int symbology, boolean enabled) {
        if (enabled) {
            this.enabled.add(symbology);
        } else {
            this.enabled.remove(symbology);
        }
    }

    boolean isSymbologyEnabled(int symbology) {
        return enabled.contains(symbology);
    }
}
