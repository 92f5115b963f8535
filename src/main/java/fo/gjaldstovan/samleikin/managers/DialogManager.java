/*
 * Builds and shows dialogs from custom layouts, and opens the help screen. The two show methods
 * inflate their layout and fill in the title, description and button labels. They then hand off to
 * setDialogOptions, which creates the dialog, wires both buttons to dismiss it before calling
 * their optional callbacks, shows it, and returns it so callers can close it later. showHelpDialog
 * starts the help activity with a page URL instead of showing a dialog.
 */
package fo.gjaldstovan.samleikin.managers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.model.Callback;
import fo.gjaldstovan.samleikin.presenters.HelpActivity;

public class DialogManager {

    /**
     * Authorization prompt: the app name becomes the title, while the description and the yes and
     * no labels come from string resources.
     */
    public AlertDialog showAuthDialog(Activity context, String appName, Callback<Boolean, Void> cbPositive, Callback<Boolean, Void> cbNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.dialog_auth, null);

        TextView title = view.findViewById(R.id.dialog_auth_title);
        TextView description = view.findViewById(R.id.dialog_auth_description);
        AppCompatButton buttonPositive = view.findViewById(R.id.dialog_auth_positive);
        AppCompatButton buttonNegative = view.findViewById(R.id.dialog_auth_negative);

        title.setText(appName);
        description.setText(R.string.dialog_auth_description);
        buttonPositive.setText(R.string.yes);
        buttonNegative.setText(R.string.no);

        return setDialogOptions(cbPositive, cbNegative, builder, view, buttonPositive, buttonNegative);
    }

    public AlertDialog showDialog(Activity context, String titleText, String descriptionText, Callback<Boolean, Void> cbPositive, Callback<Boolean, Void> cbNegative, String positiveButtonText, String negativeButtonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.dialog_fragment, null);

        TextView title = view.findViewById(R.id.dialog_fragment_title);
        TextView description = view.findViewById(R.id.dialog_fragment_description);
        AppCompatButton buttonPositive = view.findViewById(R.id.dialog_fragment_positive);
        AppCompatButton buttonNegative = view.findViewById(R.id.dialog_fragment_negative);

        title.setText(titleText);
        description.setText(descriptionText);
        buttonPositive.setText(positiveButtonText);
        buttonNegative.setText(negativeButtonText);

        return setDialogOptions(cbPositive, cbNegative, builder, view, buttonPositive, buttonNegative);
    }

    private AlertDialog setDialogOptions(Callback<Boolean, Void> cbPositive, Callback<Boolean, Void> cbNegative, AlertDialog.Builder builder, View view, AppCompatButton buttonPositive, AppCompatButton buttonNegative) {
        // A cancelable dialog closes on back or an outside tap, and in that case neither callback
        // fires.
        builder.setCancelable(true).setView(view);

        AlertDialog dialog = builder.create();

        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the dialog is already closed if the callback throws, and
                // with a null callback the button simply closes it.
                dialog.dismiss();
                if (cbPositive != null)
                    cbPositive.call(true);
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The negative button also passes true, so the argument cannot tell the two
                // buttons apart; callers must give each button its own callback.
                if (cbNegative != null)
                    cbNegative.call(true);
            }
        });

        dialog.show();

        return dialog;
    }

    public void showHelpDialog(Activity context, String url) {
        Intent intent = new Intent(context, HelpActivity.class);
        // The page URL travels under the URL_KEY extra. REORDER_TO_FRONT brings an existing help
        // activity forward instead of stacking a new one.
        intent.putExtra("URL_KEY", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        // No enter animation is played, and the leaving screen fades out quickly.
        context.overridePendingTransition(0, R.anim.fade_out_quickly);
    }
}
