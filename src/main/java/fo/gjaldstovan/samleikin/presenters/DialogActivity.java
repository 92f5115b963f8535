/*
 * Abstract base for screens shown as a dialog: it inflates the shared dialog layout, then wires
 * the header's back button to pop the fragment back stack and its close button to finish with a
 * quick fade-out. Each screen starts with the back button hidden and the close button shown, and
 * subclasses adjust the header through the protected helpers. Those helpers use fields set in
 * onCreate, so they only work after super.onCreate has run. On pause while finishing, the same
 * fade-out is applied so that other ways of finishing also fade.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fo.gjaldstovan.samleikin.R;

public abstract class DialogActivity extends BaseActivity {

    private TextView txtTitle;
    private ImageButton btnBack;
    private ImageButton btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        txtTitle = (TextView) findViewById(R.id.title);
        btnBack = (ImageButton) findViewById(R.id.btnSettingsBack);
        btnClose = (ImageButton) findViewById(R.id.btnSettingsClose);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty back stack this pops nothing and the activity stays open.
                getSupportFragmentManager().popBackStackImmediate();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a second tap finishing the activity again while it is already
                // closing.
                if(!isFinishing()){
                    DialogActivity.this.finish();
                    // Must follow finish() so that the fade-out replaces the default exit
                    // animation.
                    overridePendingTransition(0, R.anim.fade_out_quickly);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift when
        // buttons are toggled.
        hideBackButton();
        showCloseButton();
    }


    protected void showBackButton() {
        btnBack.setVisibility(View.VISIBLE);
    }

    protected void hideBackButton() {
        btnBack.setVisibility(View.INVISIBLE);
    }

    protected void showCloseButton() {
        btnClose.setVisibility(View.VISIBLE);
    }

    protected void hideCloseButton() {
        btnClose.setVisibility(View.INVISIBLE);
    }

    protected void showTitle() {
        txtTitle.setVisibility(View.VISIBLE);
    }

    protected void hideTitle() {
        txtTitle.setVisibility(View.INVISIBLE);
    }

    protected void setTitle(String title) {
        txtTitle.setText(title);
    }


    @Override
    public void onResume(){
        super.onResume();
        setStatusBarToDarkerColour();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Catches finishes not triggered by the close button, such as the system back key.
        if(isFinishing()){
            overridePendingTransition(0, R.anim.fade_out_quickly);
        }
    }
}
