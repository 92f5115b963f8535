/*
 * Stand-in for the Scandit Barcode Picker SDK's camera view (not served by any registry; no camera
 * here). A plain View: startScanning reads the picture named by the system property
 * "samleikin.camera.image" (an image file), decodes a QR code in it with zxing core on a worker
 * thread, as a camera would, and reports the code through OnScanListener.didScan. No property, no
 * readable picture or no code in it: nothing is reported. zxing has no Micro QR.
 */
package com.scandit.barcodepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scandit.recognition.Barcode;

import java.util.Collections;

public class BarcodePicker extends View {

    public static final String IMAGE_PROPERTY = "samleikin.camera.image";

    private final ScanSettings settings;
    private OnScanListener listener;
    private volatile boolean scanning;

    public BarcodePicker(Context context, ScanSettings settings) {
        super(context);
        this.settings = settings;
    }

    public void setOnScanListener(OnScanListener listener) {
        this.listener = listener;
    }

    public void startScanning() {
        if (scanning) {
            return;
        }
        scanning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = decode(System.getProperty(IMAGE_PROPERTY));
                if (text != null && scanning && listener != null) {
                    listener.didScan(new ScanSession(BarcodePicker.this,
                            Collections.singletonList(new Barcode(text))));
                }
            }
        }, "BarcodePicker").start();
    }

    public void stopScanning() {
        scanning = false;
    }

    private String decode(String path) {
        if (path == null || !settings.isSymbologyEnabled(Barcode.SYMBOLOGY_QR)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Log.w("BarcodePicker", "no picture in " + path);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(image).getText();
        } catch (ReaderException e) {
            Log.w("BarcodePicker", "no QR code in " + path);
            return null;
        }
    }
}
