/*
 * Shows the details of the installed profile's certificate: subject, validity dates, issuer and
 * serial number. When the view is created, the fragment asks PersonalSDKManager for the
 * certificate of the current profile, but only if a profile is installed. The result arrives
 * through a Callback and is passed to updateCertificate, which fills the text views on the main
 * thread. formatDate and decToHex turn the raw date and decimal serial values into display
 * strings. The header's back button returns to the previous settings screen, and its close button
 * finishes the whole settings activity.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syralix.personal.sdk.android.model.Certificate;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.model.Callback;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class SettingsCertificateFragment extends Fragment {

    /**
     * Kept as a field so that onResume can move accessibility focus to the header's back button.
     */
    private DialogHeader dialogHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_certificate, container, false);

        dialogHeader = view.findViewById(R.id.fragment_settings_dialog_header);
        dialogHeader.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops this fragment off the back stack at once, returning to the screen that
                // pushed it. requireNonNull throws if the fragment is no longer attached to an
                // activity.
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStackImmediate();
            }
        });

        dialogHeader.getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isFinishing check means a second tap during the close animation does not
                // call finish again.
                if(!Objects.requireNonNull(getActivity()).isFinishing()){
                    getActivity().finish();
                    // Called after finish, with no enter animation and a quick fade-out as the
                    // exit animation.
                    getActivity().overridePendingTransition(0,R.anim.fade_out_quickly);
                }
            }
        });

        PersonalSDKManager personalSDKManager = PersonalSDKManager.getInstance();
        // The certificate is only requested when a profile is installed; otherwise the fields keep
        // whatever the layout inflated.
        if(personalSDKManager.hasProfileInstalled()) {
            personalSDKManager.getCertificate(personalSDKManager.getProfileId(), new Callback<Certificate, Void>() {
                @Override
                public Void call(Certificate certificate) {
                    // The SDK callback is not assumed to run on the main thread, so
                    // updateCertificate posts the view updates itself.
                    updateCertificate(certificate);
                    return null;
                }

                @Override
                public void failure(Throwable e) {

                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        dialogHeader.getBack().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Fill out the fields of the certificate display
     */
    private void updateCertificate(final Certificate certificate) {
         // Views may only be changed on the UI thread, so all lookups and setText calls run inside
         // this Runnable.
         Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
             @Override
             public void run() {

                 TextView scCountryValue = getView().findViewById(R.id.fragment_settings_certificate_subject_country_value);
                 TextView scCommonNameValue = getView().findViewById(R.id.fragment_settings_certificate_subject_common_name_value);
                 TextView vValidFromValue = getView().findViewById(R.id.fragment_settings_certificate_validity_valid_from_value);
                 TextView vExpiresValue = getView().findViewById(R.id.fragment_settings_certificate_validity_expires_value);
                 TextView iCountryValue = getView().findViewById(R.id.fragment_settings_certificate_issuer_country_value);
                 TextView iCommonNameValue = getView().findViewById(R.id.fragment_settings_certificate_issuer_common_name_value);
                 TextView iOrganizationValue = getView().findViewById(R.id.fragment_settings_certificate_issuer_organization_value);
                 TextView oSerialNumberValue = getView().findViewById(R.id.fragment_settings_certificate_other_serial_number_value);

                 scCountryValue.setText(certificate.getSubjectCountry());
                 scCommonNameValue.setText(certificate.getSubjectCommonName());

                 // Both validity bounds go through formatDate, so they share one display format.
                 vValidFromValue.setText(formatDate(certificate.getNotValidBefore()));
                 vExpiresValue.setText(formatDate(certificate.getNotValidAfter()));

                 iCountryValue.setText(certificate.getIssuerCountry());
                 iCommonNameValue.setText(certificate.getIssuerCommonName());
                 iOrganizationValue.setText(certificate.getIssuerOrganisation());

                 // The SDK gives the serial number as a decimal string, and it is shown in
                 // hexadecimal.
                 oSerialNumberValue.setText(decToHex(certificate.getSerialNumber()));
             }
         });
    }

    /**
     * The pattern gives a four-digit year, two-digit month and day, and a 24-hour hour and minute,
     * in the device's default locale and time zone. A new formatter is built on each call, so no
     * SimpleDateFormat instance is shared between threads.
     */
    private String formatDate(Date date) {
       return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * Parses the string in base 10 and prints it in base 16, in lowercase with no prefix or
     * padding. For example, "255" becomes "ff" and "4096" becomes "1000". An empty or non-numeric
     * string raises NumberFormatException, which is logged, and the method returns an empty string
     * so the serial row shows blank.
     */
    private String decToHex(String decimalString)  {
        try {
            BigInteger bigInteger = new BigInteger(decimalString, 10);
            return bigInteger.toString(16);
        } catch(NumberFormatException e) {
            Log.e("S_CertificateFragment", e.getMessage());
            return "";
        }

    }
}
