/*
 * Shows an update prompt, and its layout depends on the update status stored in shared
 * preferences: a required-update screen or an optional-update screen. Both screens hide the
 * header, underline a secondary text link and send the primary button to the app's store page
 * through an ACTION_VIEW intent. On the required screen the secondary link finishes the whole host
 * activity. On the optional screen this fragment handles it as its own View.OnClickListener, using
 * the delegate set at creation. Building either view also calls setLastSeen on the update manager.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.flows.update.UpdateStatus;
import fo.gjaldstovan.samleikin.managers.SharedPrefManager;
import fo.gjaldstovan.samleikin.managers.UpdateManager;

public class CheckVersionFragment extends BaseHeaderFragment implements View.OnClickListener {

    private View.OnClickListener backHandler;
    private UpdateStatus updateStatus;

    /**
     * The delegate, back handler and status are assigned straight to fields rather than through a
     * Bundle, so they exist only on this instance.
     */
    public static CheckVersionFragment createFragment(BaseHeaderFragment.Delegate delegate, View.OnClickListener backHandler){

        CheckVersionFragment fragment = new CheckVersionFragment();
        fragment.delegate = delegate;
        fragment.backHandler = backHandler;
        fragment.updateStatus = SharedPrefManager.getUpdateStatus();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        // The status is read again here rather than taken from the field, so the layout follows
        // the stored status at the moment the view is built.
        UpdateStatus updateStatus = SharedPrefManager.getUpdateStatus();
        Log.d("CheckVersionFragment", "AppVersionCode: 233");
        Log.d("CheckVersionFragment", "UpdateStatus: " + updateStatus.name());

        // Runs each time the view is created, on either branch.
        UpdateManager.getInstance().setLastSeen();

        // Only REQUIRED_UPDATE gets the blocking screen; every other status falls through to the
        // optional layout.
        if (updateStatus == UpdateStatus.REQUIRED_UPDATE){

            view = inflater.inflate(R.layout.fragment_update_required, container, false);
            headerManager.setupHeader(view, getActivity());
            // All four header flags are false, so this screen shows no header controls of its own.
            headerManager.setHeaderVisibility(false, false, false, false);

            Button button = view.findViewById(R.id.primary_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=fo.gjaldstovan.samleikin"));
                    startActivity(intent);
                }
            });

            TextView textView = view.findViewById(R.id.next);
            // OR-ing keeps whatever paint flags the text view already has and adds underline and
            // anti-aliasing on top.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing the activity ends the host screen instead of reporting anything to
                    // the delegate.
                    getActivity().finish();
                }
            });

        } else{

            view = inflater.inflate(R.layout.fragment_update_optional, container, false);
            headerManager.setupHeader(view, getActivity());
            headerManager.setHeaderVisibility(false, false, false, false);

            Button button = view.findViewById(R.id.primary_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=fo.gjaldstovan.samleikin"));
                    startActivity(intent);
                }
            });

            TextView textView = view.findViewById(R.id.next);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Unlike the required screen, skipping here is routed to this fragment's own onClick.
            textView.setOnClickListener(CheckVersionFragment.this);

        }

        return view;
    }

}
