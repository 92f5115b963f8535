/*
 * A custom settings row that inflates the settings_row layout into itself. It sets the row's label
 * from the text given in the SettingsRow styled attributes in XML.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import fo.gjaldstovan.samleikin.R;

/**
 * Represents the custom row for the settings view.
 */
public class SettingsRow extends LinearLayout {

    public SettingsRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.settings_row, this);

        TextView text = findViewById(R.id.text);
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsRow);
        // Index 0 is the first attribute in the SettingsRow styleable. If it is missing, getString
        // returns null and the label shows no text.
        String textString = attrArray.getString(0);
        text.setText(textString);
        // The TypedArray is released only after the text has been read out of it.
        attrArray.recycle();
    }
}
