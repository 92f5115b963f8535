/*
 * Compound row for one language choice: a flag image, a label and a radio button inflated into
 * this LinearLayout. The initial text, checked state and flag come from XML attributes, and
 * setActive later changes only the radio button.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import fo.gjaldstovan.samleikin.R;

public class LanguageOptionRow extends LinearLayout {

    TextView textView;
    RadioButton radioButton;
    AppCompatImageView imageView;

    public LanguageOptionRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.language_option_row, this);
        textView = findViewById(R.id.language_option_row_text);
        radioButton = findViewById(R.id.language_option_row_radiobutton);
        imageView = findViewById(R.id.language_option_row_flag);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LanguageOptionRow);

        // Values are read by styleable index: 2 is read as the text, 0 as the checked flag
        // (default false) and 1 as the drawable, so these indices must match the attribute order
        // of R.styleable.LanguageOptionRow.
        String text = typedArray.getString(2);
        Boolean active = typedArray.getBoolean(0, false);
        Drawable drawable = typedArray.getDrawable(1);

        textView.setText(text);
        radioButton.setChecked(active);
        imageView.setImageDrawable(drawable);

        // The TypedArray is recycled only after all three values have been read from it.
        typedArray.recycle();
    }

    public void setActive (Boolean active) {
        radioButton.setChecked(active);
    }
}
