/*
 * Shows the waiting-for-certificate-download screen; the fragment only inflates that layout into
 * its container and keeps no state, arguments or listeners.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;

public class IdleWaitingForCertificateDownloadFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_idle_waiting_for_certificate_download, container, false);
	}
}
