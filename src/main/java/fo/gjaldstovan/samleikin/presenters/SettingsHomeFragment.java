/*
 * Builds the main settings menu and turns each row tap into an action. onCreateView looks up the
 * rows and routes their clicks to this fragment. It then shows the app version and calls
 * enableSettings, which hides or shows rows according to the provisioning state in
 * SharedPrefManager. onClick maps a view id to a SettingOption, and runSettingOption maps that
 * option to a handler. Some handlers finish the settings activity and start another activity.
 * Others replace the content of fragment_container with a child settings fragment and add it to
 * the back stack, so that the child's back button returns here.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;
import fo.gjaldstovan.samleikin.managers.PersonalSDKManager;
import fo.gjaldstovan.samleikin.managers.SharedPrefManager;
import fo.gjaldstovan.samleikin.model.Callback;

import java.util.Objects;

/**
 * Represents the first settings page with a list of settings options to choose from
 */
public class SettingsHomeFragment extends Fragment implements View.OnClickListener {

    /**
     * The six row fields are the ones enableSettings toggles. The language, help and guide rows
     * are only held as locals in onCreateView, because they stay visible in every state.
     */
    private SettingsRow srSettingsDerive;
    private SettingsRow srRenew;
    private SettingsRow srChangePassword;
    private SettingsRow srProvision;
    private SettingsRow srDeleteProvision;
    private SettingsRow srCertificate;
    private TextView app_version;
    private DialogHeader dialogHeader;

    /**
     * Passed as the request code when the derive and renew activities are started for a result.
     */
    private static final int REQUEST_CODE_GET_PROVISIONING_URL = 1001;

    /**
     * There is one constant for each clickable row. Only the delete row goes through a
     * confirmation dialog before its constant is dispatched.
     */
    enum SettingOption {
        PROVISION,
        DERIVE,
        RENEW,
        CHANGE_PIN,
        DELETE,
        LANGUAGE,
        HELP,
        GUIDE,
        CERTIFICATE
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_home, container, false);

        srSettingsDerive = view.findViewById(R.id.settings_derive);
        srRenew = view.findViewById(R.id.settings_renew);
        srChangePassword = view.findViewById(R.id.settings_change_pin);
        srProvision = view.findViewById(R.id.settings_provision);
        srDeleteProvision = view.findViewById(R.id.settings_delete_provision);
        SettingsRow sLanguageRow = view.findViewById(R.id.settings_language);
        SettingsRow srHelpRow = view.findViewById(R.id.settings_help);
        SettingsRow guideRow = view.findViewById(R.id.settings_guide);
        srCertificate = view.findViewById(R.id.settings_certificate);

        srSettingsDerive.setOnClickListener(this);
        srRenew.setOnClickListener(this);
        srChangePassword.setOnClickListener(this);
        srProvision.setOnClickListener(this);
        srDeleteProvision.setOnClickListener(this);
        sLanguageRow.setOnClickListener(this);
        srHelpRow.setOnClickListener(this);
        guideRow.setOnClickListener(this);
        srCertificate.setOnClickListener(this);

        // The version label joins the environment string resource with the package versionName.
        // For example, env "X" and version "1.2" give "X v. 1.2".
        app_version = view.findViewById(R.id.app_version);
        try{
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String environment = getActivity().getString(R.string.env);
            app_version.setText(environment + " v. " + pInfo.versionName);
        } catch (Exception e){
            Log.e("SettingsHomeFragment", e.getMessage());
            app_version.setText("");
        }

        // Must run after the row fields above are assigned, because enableSettings dereferences
        // each of them.
        enableSettings();

        dialogHeader = view.findViewById(R.id.fragment_settings_dialog_header);
        // Closing from the home screen finishes the activity without the fade-out override that
        // the child fragments use.
        dialogHeader.getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!Objects.requireNonNull(getActivity()).isFinishing()){
                    getActivity().finish();
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The home screen has no back target, so accessibility focus goes to the close button
        // instead.
        dialogHeader.getClose().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Process onClick based on the View that has been clicked
     */
    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.settings_provision:
                runSettingOption(SettingOption.PROVISION);
                break;
            case R.id.settings_delete_provision:
                // Deleting needs confirmation, so a dialog is shown instead of dispatching DELETE
                // directly.
                DialogManager d = new DialogManager();
                d.showDialog(getActivity(),
                        getString(R.string.dialog_delete_certificate_title),
                        getString(R.string.dialog_delete_certificate_message),
                        /* Positive button*/
                        new Callback<Boolean, Void>() {
                            @Override
                            public Void call(Boolean aBoolean) {
                                // DELETE runs only from the callback passed in the dialog's
                                // positive-button position.
                                runSettingOption(SettingOption.DELETE);
                                return null;
                            }

                            @Override
                            public void failure(Throwable throwable) {

                            }
                        },
                        /* Negative button*/
                        null,
                        getString(R.string.dialog_delete_certificate_positive),
                        getString(R.string.dialog_delete_certificate_negative)
                );
                break;
            case R.id.settings_language:
                runSettingOption(SettingOption.LANGUAGE);
                break;
            case R.id.settings_help:
                runSettingOption(SettingOption.HELP);
                break;
            case R.id.settings_guide:
                runSettingOption(SettingOption.GUIDE);
                break;
            case R.id.settings_derive:
                runSettingOption(SettingOption.DERIVE);
                break;
            case R.id.settings_renew:
                runSettingOption(SettingOption.RENEW);
                break;
            case R.id.settings_change_pin:
                runSettingOption(SettingOption.CHANGE_PIN);
                break;
            case R.id.settings_certificate:
                runSettingOption(SettingOption.CERTIFICATE);
                break;
            default:
                // This is reached only for a view id not listed above, meaning a view that was
                // given this listener but has no case here.
                Log.wtf(getClass().getSimpleName(), "SHOULD NOT HAPPEN!");
        }
    }

    /**
     * Dispatches an option to its handler. It is public, so options can also be triggered without
     * a click.
     */
    public void runSettingOption(SettingOption settingOption) {
        switch(settingOption) {
            case PROVISION:
                runProvision();
                break;
            case DERIVE:
                runDerive();
                break;
            case RENEW:
                runRenew();
                break;
            case CHANGE_PIN:
                runChangePin();
                break;
            case DELETE:
                runDeleteProvision();
                break;
            case LANGUAGE:
                renderLanguage();
                break;
            case HELP:
                renderHelp();
                break;
            case GUIDE:
                renderGuide();
                break;
            case CERTIFICATE:
                renderCertificate();
                break;
            default:
                Log.wtf(getClass().getSimpleName(), "SHOULD NOT HAPPEN!");
        }
    }

    /**
     * Finishes the settings activity, then opens ProvisionActivity with launch mode RA under the
     * "LAUNCH_MODE_KEY" extra.
     */
    private void runProvision() {
        if(getActivity() != null) {
            getActivity().finish();
        }
        Intent intent = new Intent(getActivity(), ProvisionActivity.class);
        intent.putExtra("LAUNCH_MODE_KEY", ProvisionActivity.LaunchMode.RA);
        startActivity(intent);
    }

    /**
     * Starts DeriveActivity for a result, using the shared provisioning request code.
     */
    private void runDerive() {
        if(getActivity() != null) {
            getActivity().finish();
        }
        Intent intent = new Intent(getActivity(), DeriveActivity.class);
        startActivityForResult(intent, REQUEST_CODE_GET_PROVISIONING_URL);
    }

    /**
     * Finishes settings, then opens the renew flow through goToRenewActivity.
     */
    private void runRenew() {
        if(getActivity() != null) {
            getActivity().finish();
        }
        goToRenewActivity();
    }

    /**
     * Finishes settings, then opens the PIN change flow through goToChangePinActivity.
     */
    private void runChangePin() {
        if(getActivity() != null) {
            getActivity().finish();
        }
        goToChangePinActivity();
    }

    /**
     * Asks PersonalSDKManager to clear profiles, passing null as the first argument. When the
     * success callback fires, the settings activity closes whatever the Boolean value is.
     */
    private void runDeleteProvision() {

        PersonalSDKManager.getInstance().clearOtherProfiles(null, new Callback<Boolean, Void>() {
            @Override
            public Void call(Boolean profileInstalled) {
                if(getActivity() != null) {
                    getActivity().finish();
                }
                return null;
            }

            @Override
            public void failure(Throwable reason) {
            }
        });

    }

    /**
     * Replaces the current fragment with the language screen using a fade, and pushes the change
     * onto the back stack. commitAllowingStateLoss lets the commit go through even after the
     * activity has saved its state, but the change may be lost if that state is later restored.
     */
    private void renderLanguage() {
        if(getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container,
                            new SettingsLanguageFragment(),
                            "SettingsLanguageFragmentTag"
                    )
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Same pattern as renderLanguage, with the help screen.
     */
    private void renderHelp() {
        if(getActivity() != null){
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container,
                            new SettingsHelpFragment(),
                            "SettingsHelpFragmentTag"
                    )
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Opens the onboarding guide, then closes the settings activity so it is not left underneath.
     */
    private void renderGuide() {
        Intent intent = new Intent(getActivity(), OnboardingActivity.class);
        startActivity(intent);
        if(getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Same pattern as renderLanguage, with the certificate details screen.
     */
    private void renderCertificate() {
        if(getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container,
                            new SettingsCertificateFragment(),
                            "SettingsCertificateFragmentTag"
                    )
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * A row counts as on only when it is both enabled and visible.
     */
    private void enableView (View view) {
        view.setEnabled(true);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the row from the layout, and the disabled state also blocks clicks.
     */
    private void disableView(View view) {
        view.setEnabled(false);
        view.setVisibility(View.GONE);
    }

    /**
     * All six state-dependent rows are hidden first, and then the current state turns some back
     * on. This way no row stays visible from an earlier state.
     */
    private void enableSettings(){

        disableView(srProvision);
        disableView(srSettingsDerive);
        disableView(srRenew);
        disableView(srChangePassword);
        disableView(srDeleteProvision);
        disableView(srCertificate);

        // PROVISIONED shows every toggled row except provision. WAITING_FOR_PROVSIONING shows only
        // delete. Any other state shows only provision.
        switch (SharedPrefManager.getProvisioned()) {
            case PROVISIONED:
                disableView(srProvision);
                enableView(srSettingsDerive);
                enableView(srRenew);
                enableView(srChangePassword);
                enableView(srDeleteProvision);
                enableView(srCertificate);
                break;
            case WAITING_FOR_PROVSIONING:
                enableView(srDeleteProvision);
                break;
            default:
                enableView(srProvision);
                break;
        }
    }

    /**
     * Uses startActivityForResult with the same request code as the derive flow.
     */
    private void goToRenewActivity() {
        Intent i = new Intent(getActivity(), RenewActivity.class);
        startActivityForResult(i, REQUEST_CODE_GET_PROVISIONING_URL);
    }

    /**
     * Started with a plain startActivity, so no result comes back from the PIN change.
     */
    private void goToChangePinActivity() {
        Intent i = new Intent(getActivity(), ChangePinActivity.class);
        startActivity(i);
    }
}
