package fo.gjaldstovan.samleikin.presenters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import fo.gjaldstovan.samleikin.R;

/**
 * The Header manager holds the views of a Header, and allows
 * manipulating the Header.
 *
 */
public class HeaderManager {

    /**
     * Every field stays null until setupHeader runs. Calling any other method first throws a
     * NullPointerException.
     */
    private Context context;
    private ImageButton imgHeaderBack = null;
    private TextView txtHeaderTitle = null;
    private ImageView imgHeaderLogo = null;
    private ImageButton imgHeaderHelp = null;

    protected void setupHeader(View fragmentView, final Activity activity) {
        this.context = activity;
        imgHeaderBack = fragmentView.findViewById(R.id.fragment_header_imgBack);
        txtHeaderTitle = fragmentView.findViewById(R.id.fragment_header_txtTitle);
        imgHeaderHelp = fragmentView.findViewById(R.id.fragment_header_imgHelp);
        imgHeaderLogo = fragmentView.findViewById(R.id.fragment_header_imgLogo);
        // All four items start hidden. Callers reveal them through setHeaderVisibility.
        imgHeaderBack.setVisibility(View.INVISIBLE);
        txtHeaderTitle.setVisibility(View.INVISIBLE);
        imgHeaderHelp.setVisibility(View.INVISIBLE);
        imgHeaderLogo.setVisibility(View.INVISIBLE);

        //Back Button
        imgHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the back press while the activity is already finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * setHeaderTitle
     * @param id id of string to use as title of header.
     */
    public void setHeaderTitle(int id) {
        CharSequence s = getText(id);
        setHeaderTitle(s);
    }

    /**
     * setHeaderTitle
     * @param s Text to set as title of header.
     */
    public void setHeaderTitle(CharSequence s) {
        txtHeaderTitle.setText(s);
    }

    private CharSequence getText(int id) {
        return context.getText(id);
    }

    /**
     * Set visibility of header items.
     * @param back true if you want the back button to appear in header. Null for no change.
     * @param title true if you want the title to appear in header. Null for no change.
     * @param logo true if you want the logo to appear in header. Null for no change.
     * @param help true if you want the help button to appear in header. Null for no change.
     */
    public void setHeaderVisibility(Boolean back, Boolean title, Boolean logo, Boolean help) {
        // Back and help use INVISIBLE, so they keep their space. Title and logo use GONE, so they
        // free it. A null argument leaves that item unchanged.
        if (back != null) imgHeaderBack.setVisibility(back ? View.VISIBLE : View.INVISIBLE);
        if (title != null) txtHeaderTitle.setVisibility(title ? View.VISIBLE : View.GONE);
        if (logo != null) imgHeaderLogo.setVisibility(logo ? View.VISIBLE : View.GONE);
        if (help != null) imgHeaderHelp.setVisibility(help ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Replaces the default back listener set in setupHeader.
     */
    public void setBackOnClickListener(View.OnClickListener listener) {
        imgHeaderBack.setOnClickListener(listener);
    }

    public void setHelpOnClickListener(View.OnClickListener listener) {
        imgHeaderHelp.setOnClickListener(listener);
    }

    public ImageButton getHelpButtonView() {
        return imgHeaderHelp;
    }

    public ImageButton getBackButtonView() {
        return imgHeaderBack;
    }
}
