/*
 * Displays a title and a message given as string resource ids, with a close button that ends the
 * hosting activity. The create factory stores both ids in the argument bundle, and onCreateView
 * reads them back, adjusts the host's dialog chrome and binds the texts. The host must be a
 * DialogActivity, because the view setup casts the activity to that type.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;

public class InfoFragment extends Fragment {

    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String MESSAGE_KEY = "MESSAGE_KEY";

    /**
     * The ids go into arguments rather than fields, so they are still present when the framework
     * recreates the fragment.
     */
    public static InfoFragment create (int title, int message) {
        Bundle bundle = new Bundle();
        InfoFragment fragment = new InfoFragment();
        bundle.putInt(TITLE_KEY, title);
        bundle.putInt(MESSAGE_KEY, message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the fragment was built through create; without arguments the bundle is null and
        // these lookups fail.
        Bundle bundle = getArguments();
        int title = bundle.getInt(TITLE_KEY);
        int message = bundle.getInt(MESSAGE_KEY);

        View view = inflater.inflate(R.layout.fragment_info, container, false);

        ((DialogActivity) getActivity()).showCloseButton();
        ((DialogActivity) getActivity()).hideBackButton();
        ((DialogActivity) getActivity()).hideTitle();

        AppCompatButton button = view.findViewById(R.id.fragment_error_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing ends the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        TextView titleTextView = view.findViewById(R.id.fragment_error_title);
        TextView messageTextView = view.findViewById(R.id.fragment_error_message);

        // With an int argument, setText treats the value as a string resource id rather than as a
        // number to show.
        titleTextView.setText(title);
        messageTextView.setText(message);

        return view;
    }
}
