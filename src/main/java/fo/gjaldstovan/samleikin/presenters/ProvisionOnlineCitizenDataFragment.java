/*
 * Collects a citizen's name, social security number, email and phone number with country, checks
 * each field, and hands the values to a delegate once all of them pass. Validation runs at four
 * moments: losing focus and an editor action show or clear that field's error, typing only clears
 * an error once the text becomes valid, and pressing next checks every field together. The private
 * static validators are shared by all these paths, and the setErrorMessageFor methods turn their
 * results into messages on each EditText. The delegate and the starting field contents arrive
 * through bind, which needs the views that onCreateView creates.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hbb20.CountryCodePicker;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

import org.jetbrains.annotations.NotNull;

/** This fragment asks the user to enter some personal information
 * such as name, email, phone number and SSN
 */
public class ProvisionOnlineCitizenDataFragment extends BaseHeaderFragment implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * Receives the submitted data; while it is null, pressing next does nothing, so nothing is
     * checked or sent before bind is called.
     */
    private Delegate delegate;
    private EditText txtName;
    private EditText txtSsn;
    private EditText txtEmail;
    private EditText txtPhone;

    private String name;
    private String ssn;
    private String email;
    private String phoneNumber;
    private CountryCodePicker ccp;
    private String countryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_online_provision_citizen_data, parent, false);

        headerManager.setupHeader(view, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.citizen_data_title);
        // The help button opens a help dialog for a fixed topic string.
        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager dialogManager = new DialogManager();
                dialogManager.showHelpDialog(getActivity(), "fyll-ut-upplysingar");
            }
        });

        txtName = (EditText) view.findViewById(R.id.name);
        txtSsn = (EditText) view.findViewById(R.id.ssn);
        txtEmail = (EditText) view.findViewById(R.id.email);
        txtPhone = (EditText) view.findViewById(R.id.phone);
        ccp = (CountryCodePicker) view.findViewById(R.id.ccp);

        // Editor actions and focus loss for all four fields are handled by this fragment, which
        // tells the fields apart by comparing view ids.
        txtName.setOnEditorActionListener(this);
        txtSsn.setOnEditorActionListener(this);
        txtEmail.setOnEditorActionListener(this);
        txtPhone.setOnEditorActionListener(this);

        AppCompatButton next = (AppCompatButton) view.findViewById(R.id.next);
        next.setOnClickListener(this);

        txtName.setOnFocusChangeListener(this);
        txtSsn.setOnFocusChangeListener(this);
        txtEmail.setOnFocusChangeListener(this);
        txtPhone.setOnFocusChangeListener(this);

        // The text watchers below only clear an error once the text becomes valid and never set
        // one, so a message appears only on focus loss, an editor action or a press of next.
        txtName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isValidName(s.toString())) { txtName.setError(null); }

            }
        });

        txtPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone counts as valid here only when it is non-empty and its length suits
                // the selected country, the same test that onClick applies.
                if (isValidPhoneNumber(s.toString()) && isValidLengthForCountries(ccp.getSelectedCountryNameCode(), s.toString().length())) { txtPhone.setError(null); }

            }
        });

        txtSsn.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isValidSsn(s.toString())) { txtSsn.setError(null); }

            }
        });

        txtEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isValidEmail(s.toString())) { txtEmail.setError(null); }

            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {
        if (delegate == null) { return; }

        switch (view.getId()) {
            case R.id.next:
                // Each check below runs even after an earlier one fails, so one press shows the
                // error on every invalid field at once.
                boolean hasValidationErrors = false;

                // Check phone
                if (!isValidPhoneNumber(txtPhone.getText().toString())
                        || !isValidLengthForCountries(ccp.getSelectedCountryNameCode(), txtPhone.getText().toString().length())) {
                    setErrorMessageForPhone();
                    hasValidationErrors = true;
                }

                // Check email
                if (!isValidEmail(txtEmail.getText().toString())) {
                    setErrorMessageForEmail();
                    hasValidationErrors = true;
                }

                // Check Ssn
                if (!isValidSsn(txtSsn.getText().toString())) {
                    setErrorMessageForSSN();
                    hasValidationErrors = true;
                }

                // Check name
                if (!isValidName(txtName.getText().toString())) {
                    setErrorMessageForName();
                    hasValidationErrors = true;
                }

                if (!hasValidationErrors) {
                    // Only the SSN is normalised before sending, so "150385-123" is passed as
                    // "150385123". The phone is sent as typed, with the country given both as the
                    // picker's name code and as a dialling code with a plus sign.
                    delegate.onCitizenDataSubmitted(
                        txtName.getText().toString(),
                        txtSsn.getText().toString().replaceAll("[- ]", ""), // strip dashes and whitespace. they are no longer needed
                        txtPhone.getText().toString(),
                        txtEmail.getText().toString(),
                        ccp.getSelectedCountryNameCode(),
                        ccp.getSelectedCountryCodeWithPlus());
                }
                break;
        }
    }

    /**
     * Must run after onCreateView, since it writes into the EditText fields and picker assigned
     * there. The arguments come in a different order from Delegate.onCitizenDataSubmitted, with
     * ssn first and name last, and countryCode is a picker name code. Setting the text also fires
     * the text watchers, which clear errors for valid values.
     */
    public void bind(Delegate delegate, String ssn, String phoneNumber, String email, String countryCode, String name) {
        this.delegate = delegate;
        txtName.setText(name);
        txtSsn.setText(ssn);
        txtPhone.setText(phoneNumber);
        txtEmail.setText(email);
        ccp.setCountryForNameCode(countryCode);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any editor action on a field first refreshes that field's error message, whatever the
        // action id.
        if (textView.getId() == txtName.getId()) { setErrorMessageForName(); }
        if (textView.getId() == txtPhone.getId()) { setErrorMessageForPhone(); }
        if (textView.getId() == txtEmail.getId()) { setErrorMessageForEmail(); }
        if (textView.getId() == txtSsn.getId()) { setErrorMessageForSSN(); }
        // The custom IME action submits the entered data
        if (actionId == 100) {
            if (getView() != null) {
                // Submitting goes through onClick with the next button, so the same delegate check
                // and validation apply as for a tap.
                onClick(getView().findViewById(R.id.next));
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Errors are refreshed only when a field loses focus, not when it gains it.
        if (!hasFocus) {
            if (view.getId() == txtEmail.getId()) { setErrorMessageForEmail(); }
            if (view.getId() == txtSsn.getId()) { setErrorMessageForSSN(); }
            if (view.getId() == txtName.getId()) { setErrorMessageForName(); }
            if (view.getId() == txtPhone.getId()) { setErrorMessageForPhone(); }
        }
    }

    /** This method will update the Edit view for the passed object
     * If the ssn is empty show that it's required
     * If the ssn is invalid show that it's invalid
     * Otherwise clear the error
     */
    private void setErrorMessageForSSN() {
        // Empty text and invalid text get different messages; valid text clears any earlier error.
        if (txtSsn.getText().toString().isEmpty()) {
            txtSsn.setError(getString(R.string.citizen_data_error_ssn_required));
        } else if (!isValidSsn(txtSsn.getText().toString())) {
            txtSsn.setError(getString(R.string.citizen_data_error_ssn_invalid));
        } else {
            txtSsn.setError(null);
        }
    }

    /** This method will update the Edit view for the passed object
     * If the email is empty show that it's required
     * If the email is invalid show that it's invalid
     * Otherwise clear the error
     */
    private void setErrorMessageForEmail() {
        if (txtEmail.getText().toString().isEmpty()) {
            txtEmail.setError(getString(R.string.citizen_data_error_email_required));
        } else if (!isValidEmail(txtEmail.getText().toString())) {
            txtEmail.setError(getString(R.string.citizen_data_error_email_invalid));
        } else {
            txtEmail.setError(null);
        }
    }

    /** This method will update the Edit view for the passed object
     * If the name is empty show that it's required
     */
    private void setErrorMessageForName() {
        // The name has no format rule, so any non-empty text, even spaces only, clears the error.
        if (txtName.getText().toString().isEmpty()) {
            txtName.setError(getString(R.string.citizen_data_error_name_required));
        } else {
            txtName.setError(null);
        }
    }

    /** This method will update the Edit view for the passed object
     * If the phone is empty or has the wrong length for the selected country show that it's required
     */
    private void setErrorMessageForPhone() {
        // Emptiness is judged after trimming here, while the length check counts every character,
        // spaces included; both failures show the same required message.
        if (txtPhone.getText().toString().trim().isEmpty()
                || !isValidLengthForCountries(ccp.getSelectedCountryNameCode(), txtPhone.getText().toString().length())) {
            txtPhone.setError(getString(R.string.citizen_data_error_phone_required));
        } else {
            txtPhone.setError(null);
        }
    }

    private static boolean isValidName(CharSequence name) {
        return !TextUtils.isEmpty(name);
    }

    private static boolean isValidSsn(CharSequence ssn) {
        // matches needs the whole string to fit: a pair starting 0 to 3, a month 01 to 12, two
        // more digits, an optional dash or space, then three digits. For example "150385-123" and
        // "150385123" pass, while "151385-123" fails on month 13 and "150385-1234" fails on
        // length.
        return !TextUtils.isEmpty(ssn) && ssn.toString().matches("[0-3][0-9](0[1-9]|1[0-2])\\d{2}[- ]?\\d{3}$");
    }

    private static boolean isValidEmail(CharSequence email) {
        // Emails are checked with the Android platform email address pattern, after the emptiness
        // check.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static boolean isValidPhoneNumber(CharSequence phoneNumber) {
        // Any non-empty text passes; length rules come from isValidLengthForCountries.
        return !TextUtils.isEmpty(phoneNumber);
    }

    private static boolean isValidLengthForCountries(@NotNull String countryCode, int length) {
        // Only the FO and DK name codes have a length rule; any other code accepts every length.
        // FO needs exactly 6 characters and DK exactly 8, so "123456" passes for FO but fails for
        // DK.
        if (!countryCode.matches("FO") && !countryCode.matches("DK")) {
            return true;
        } else {
            if (countryCode.matches("FO") && length == 6) {
                return true;
            } else {
                if(countryCode.matches("DK") && length == 8) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Implemented by the caller of bind to receive the checked values when next is pressed.
     */
    public interface Delegate {
        void onCitizenDataSubmitted(String name, String ssn, String phone, String email, String countryNameCode, String countryCodeWithPlus);
    }
}
