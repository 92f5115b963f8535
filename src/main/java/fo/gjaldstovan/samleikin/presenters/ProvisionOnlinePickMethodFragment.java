/*
 * Offers three identity documents, passport, Danish and Faroese driver licence, as tappable views
 * and reports the chosen one to a delegate as a Method value. The first tap removes the listeners
 * from all three views before notifying the delegate, so further taps on this view do nothing and
 * only one choice is reported. The delegate comes from bind and is dropped in onDetach, while
 * onCreateView attaches the listeners again whenever the view is built anew.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

/**
 * This fragments asks the user to pick a way
 * of document authentication.
 *
 * The possible methods of authentication are:
 * * Passport
 * * Faroese driver license
 * * Danish driver license
 */
public class ProvisionOnlinePickMethodFragment extends BaseHeaderFragment implements View.OnClickListener {

    /**
     * The three tappable document views, kept as fields so their listeners can be removed
     * together.
     */
    private View passportView, danishDriverLicenseView, faroeseDriverLicenseView;
    private PickMethodDelegate pickMethodDelegate;

    /**
     * Values passed to PickMethodDelegate.onMethodPicked, one for each document view.
     */
    public enum Method {
        PASSPORT,
        DRIVER_LICENSE_DK,
        DRIVER_LICENSE_FO
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_provision_pick_method, container, false);

        headerManager.setupHeader(view, getActivity());
        headerManager.setHeaderVisibility(true, true, false, true);
        headerManager.setHeaderTitle(R.string.provisiononline_identification_document_title);
        headerManager.setHelpOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager dialogManager = new DialogManager();
                dialogManager.showHelpDialog(getActivity(), "vel-samleikaprogv");
            }
        });

        passportView = view.findViewById(R.id.passport);
        danishDriverLicenseView = view.findViewById(R.id.danish_drivers_license);
        faroeseDriverLicenseView = view.findViewById(R.id.faroese_drivers_license);

        passportView.setOnClickListener(this);
        danishDriverLicenseView.setOnClickListener(this);
        faroeseDriverLicenseView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Each view id maps to one Method; the listeners are removed before the delegate call so
        // the callback runs once even if the user taps repeatedly.
        switch (view.getId()) {
            case R.id.danish_drivers_license:
                unregisterOnClickListeners();
                pickMethodDelegate.onMethodPicked(Method.DRIVER_LICENSE_DK);
                break;
            case R.id.faroese_drivers_license:
                unregisterOnClickListeners();
                pickMethodDelegate.onMethodPicked(Method.DRIVER_LICENSE_FO);
                break;
            case R.id.passport:
                unregisterOnClickListeners();
                pickMethodDelegate.onMethodPicked(Method.PASSPORT);
                break;
            default:
                // The three views registered in onCreateView each have their own case, so this
                // branch only logs.
                Log.i(getClass().getSimpleName(), "Should not happen");
                break;
        }
    }

    /**
     * Nothing in this fragment restores the listeners except onCreateView, when the view is built
     * again.
     */
    private void unregisterOnClickListeners() {
        passportView.setOnClickListener(null);
        danishDriverLicenseView.setOnClickListener(null);
        faroeseDriverLicenseView.setOnClickListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the delegate reference once the fragment leaves its host.
        pickMethodDelegate = null;
    }

    public interface PickMethodDelegate {
        /**
         * Called when a method is picked.
         *
         * @param method The picked method.
         */
        void onMethodPicked(Method method);
    }

    /**
     * Sets parameters for this fragment.
     *
     * @param pickMethodDelegate An object that implements the {@link PickMethodDelegate}
     * interface. This object receives an action, {@link PickMethodDelegate#onMethodPicked(Method)},
     * when the user has picked a method of authentication.
     */
    public void bind(PickMethodDelegate pickMethodDelegate) {
        // Replaces any earlier delegate; onDetach clears it again.
        this.pickMethodDelegate = pickMethodDelegate;
    }

}
