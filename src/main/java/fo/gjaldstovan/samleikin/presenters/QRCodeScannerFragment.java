/*
 * Hosts a camera scanner for QR and Micro QR codes and hands the text of a single recognized code
 * to a Delegate. onCreateView inflates the layout, sets up the header and picks a help topic from
 * the activity's launch mode; onActivityCreated then builds the BarcodePicker and adds it to the
 * container found in onCreateView, so that order of callbacks is required. onResume and onPause
 * start and stop scanning with the fragment's lifecycle, and didScan, called by the scanner,
 * filters the results before reporting.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scandit.barcodepicker.BarcodePicker;
import com.scandit.barcodepicker.OnScanListener;
import com.scandit.barcodepicker.ScanSession;
import com.scandit.barcodepicker.ScanSettings;
import com.scandit.barcodepicker.ScanditLicense;
import com.scandit.recognition.Barcode;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

import java.util.List;
import java.util.Objects;

public class QRCodeScannerFragment extends BaseHeaderFragment implements OnScanListener{
    /**
     * Receives the raw data string of the accepted code; if no delegate is set, a successful scan
     * still stops scanning but the code is discarded.
     */
    public interface Delegate{
        void onScan(String scannedCode);
    }

    /**
     * Created in onActivityCreated; onResume and onPause rely on it already existing when they
     * run.
     */
    private BarcodePicker picker;
    private RelativeLayout pickerContainer;
    private Delegate delegate;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qrcode_scanner, container, false);


        // The launch mode comes from an extra on the hosting activity's intent; only DERIVE and RA
        // install a help listener below, so any other mode leaves the help button without one.
        ProvisionActivity.LaunchMode launchMode = (ProvisionActivity.LaunchMode) getActivity().getIntent().getSerializableExtra("LAUNCH_MODE_KEY");

        headerManager.setupHeader(rootView,getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.derive_qr_title);

        switch (launchMode) {
            case DERIVE:
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager dialogManager = new DialogManager();
                        dialogManager.showHelpDialog(getActivity(), "flyt-samleika-skanna-qr-kotu");
                    }
                });
                break;
            case RA:
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager dialogManager = new DialogManager();
                        dialogManager.showHelpDialog(getActivity(), "virkja-samleika-mynd-av-qr-kotu");
                    }
                });
                break;
        }

        pickerContainer = rootView.findViewById(R.id.barcode_picker_container);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set an App key
        ScanditLicense.setAppKey("YOUR_SCANDIT_LICENSE_KEY");

        ScanSettings settings = ScanSettings.create();
        // Only these two symbologies are enabled, so other barcode types never reach didScan.
        settings.setSymbologyEnabled(Barcode.SYMBOLOGY_QR, true);
        settings.setSymbologyEnabled(Barcode.SYMBOLOGY_MICRO_QR, true);

        headerManager.setHeaderTitle(R.string.derive_qr_title);

        // requireNonNull fails fast if the fragment is not attached to an activity.
        picker = new BarcodePicker(Objects.requireNonNull(getActivity()), settings);
        picker.setOnScanListener(this);
        // MATCH_PARENT in both directions makes the camera preview fill the whole container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        picker.setLayoutParams(params);
        pickerContainer.addView(picker);
    }

    @Override
    public void onResume() {
        // Scanning restarts on every resume, including after a successful scan has stopped the
        // session.
        picker.startScanning();
        super.onResume();
    }


    @Override
    public void onPause() {
        // Stopping here keeps the picker from scanning while the fragment is not in the
        // foreground.
        picker.stopScanning();
        super.onPause();
    }

    @Override
    public void didScan(ScanSession session) {
        List<Barcode> codes = session.getAllRecognizedCodes();
        // Exactly one code must be recognized: for example, two QR codes in view give a size of 2,
        // so the session is cleared and scanning continues until only one is seen.
        if(codes.size() == 1){
            // Scanning stops before the delegate runs so the same code is not delivered again.
            session.stopScanning();
            Barcode theOnlyCode = codes.get(0);
            String payload = theOnlyCode.getData();
            if(delegate != null){
                delegate.onScan(payload);
            }
        } else{
            // Clearing discards the recognized codes so the next attempt starts from an empty
            // list; this branch also covers the case where no code was found.
            session.clear();
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bind(View.OnClickListener backListener){
        this.headerManager.setBackOnClickListener(backListener);
    }

}
