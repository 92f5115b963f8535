/*
 * Shows a PIN passed in at creation, a close button whose press is forwarded to a delegate, and a
 * link that opens a fixed web page in the browser. The fragment is meant to be built with create,
 * since onCreateView reads the PIN from the argument bundle under KEY_PIN, and bind supplies the
 * delegate that a close press needs.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;

public class ProvisionOnlineCompletedFragment extends Fragment implements View.OnClickListener {

    private static final String KEY_PIN = "KEY_PIN";
    private Delegate delegate;
    private TextView txtPin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_provision_completed, parent, false);

        txtPin = (TextView) view.findViewById(R.id.txt_completed_pin);
        AppCompatButton close = (AppCompatButton) view.findViewById(R.id.close);
        close.setOnClickListener(this);
        Bundle args = getArguments();
        // The arguments bundle is set only by create, so building the fragment another way leaves
        // no bundle to read.
        txtPin.setText(args.getString(KEY_PIN));
        TextView link = (TextView) view.findViewById(R.id.link);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/"));
                startActivity(browserIntent);
            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {

       // Without a bound delegate, a close press is ignored.
       if (delegate == null) { return; }

        delegate.onClosePressed();
    }

    public void bind(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void onClosePressed();
    }

    /**
     * Stores the PIN in the arguments bundle, which Android keeps with the fragment when it is
     * recreated.
     */
    public static ProvisionOnlineCompletedFragment create(String mobilePin) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PIN, mobilePin);

        ProvisionOnlineCompletedFragment fragment = new ProvisionOnlineCompletedFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
}
