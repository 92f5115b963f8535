/*
 * Base for fragments with a header. It holds a HeaderManager and an optional Delegate; onClick
 * forwards to the delegate only when the clicked view has the next id, so wasTheRightButtonPressed
 * is always true.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.view.View;

import androidx.fragment.app.Fragment;

import fo.gjaldstovan.samleikin.R;

public class BaseHeaderFragment extends Fragment {

    protected HeaderManager headerManager = new HeaderManager();
    protected Delegate delegate;

    public void onClick(View v) {
        // Clicks on any id other than next, or clicks made while no delegate is bound, are
        // ignored.
        if (delegate != null && v.getId() == R.id.next) delegate.onClick(v.getId() == R.id.next);
    }

    public void bind(BaseHeaderFragment.Delegate delegate) {
        this.delegate = delegate;
    }


    /**
     * This overload routes header back clicks through headerManager instead of the delegate.
     */
    public void bind(View.OnClickListener backClickListener) {
        headerManager.setBackOnClickListener(backClickListener);
    }

    public interface Delegate {
        void onClick(boolean wasTheRightButtonPressed);
    }
}
