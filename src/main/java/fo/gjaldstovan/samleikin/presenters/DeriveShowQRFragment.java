/*
 * Renders a QR code from a session id and provision token passed as fragment arguments, under a
 * titled header with a help action. The factory packs both values into a Bundle. onCreateView
 * reads them back, builds a small JSON object and encodes it with ZXing into a 200 by 200 bitmap.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

public class DeriveShowQRFragment extends BaseHeaderFragment{

    private static final String SESSION_ID_KEY = "SESSION_ID_KEY";
    private static final String PROVISION_TOKEN_KEY = "PROVISION_TOKEN_KEY";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_derived_showqr, container, false);
        headerManager.setupHeader(view, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.derive_qr_title);

        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dialogManager = new DialogManager();
                dialogManager.showHelpDialog(getActivity(), "flyt-samleika-qr-kota");
            }
        });

        // Empty defaults cover both a missing argument Bundle and missing or null keys, so there
        // are always strings to embed.
        String sessionId = "";
        String provisionToken = "";


        Bundle bundle = getArguments();
        if (bundle != null){
            sessionId = bundle.getString(SESSION_ID_KEY, "");
            provisionToken = bundle.getString(PROVISION_TOKEN_KEY, "");
        }

        // Values are inserted by plain concatenation; for example, session "s1" and token "t1"
        // give {"sessionId": "s1","provisionToken": "t1"}.
        String data = "{\"sessionId\": \""+sessionId+"\"," +
                "\"provisionToken\": \""+provisionToken+"\"}";

        try {
            // Encoding runs synchronously while the view is being built.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, 200, 200);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            ImageView imageViewQrCode = (ImageView) view.findViewById(R.id.derived_qr_image_view);
            imageViewQrCode.setImageBitmap(bitmap);
        } catch(WriterException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

        return view;
    }

    /**
     * Storing both values as arguments keeps them available if the system recreates the fragment,
     * unlike the field-based factories of the other fragments.
     */
    public static DeriveShowQRFragment create(String sessionId, String provisionToken){

        DeriveShowQRFragment fragment = new DeriveShowQRFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SESSION_ID_KEY, sessionId);
        bundle.putString(PROVISION_TOKEN_KEY, provisionToken);
        fragment.setArguments(bundle);
        return fragment;
    }
}
