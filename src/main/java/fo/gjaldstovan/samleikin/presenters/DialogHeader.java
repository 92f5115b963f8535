/*
 * Header view that inflates its own layout into itself, looks up the title, back and close views,
 * and configures them from the DialogHeader attributes set in XML. The getters expose those views
 * so a screen can attach listeners or change text. The setters only swap the stored reference and
 * do not add the view to the layout.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import fo.gjaldstovan.samleikin.R;

public class DialogHeader extends LinearLayout {

    private TextView text;
    private ImageButton back;
    private ImageButton close;

    public DialogHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.dialog_header, this);

        setText((TextView)findViewById(R.id.dialog_header_text_view_title));
        setBack((ImageButton) findViewById(R.id.dialog_header_button_back));
        setClose((ImageButton) findViewById(R.id.dialog_header_button_close));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DialogHeader);

        // attribute indices: 0 = title, 1 = show back button, 2 = show close button
        getText().setText(typedArray.getString(0));
        // Both buttons default to false, so a header with no attributes shows neither button but
        // keeps their space through INVISIBLE; a missing title makes getString return null,
        // leaving the title empty.
        getBack().setVisibility(typedArray.getBoolean(1, false) ? VISIBLE : INVISIBLE);
        getClose().setVisibility(typedArray.getBoolean(2, false) ? VISIBLE : INVISIBLE);

        // The TypedArray is returned to the shared pool here, so it must not be read after this
        // line.
        typedArray.recycle();
    }

    public TextView getText() {
        return text;
    }

    public void setText(TextView text) {
        this.text = text;
    }

    public ImageButton getBack() {
        return back;
    }

    /**
     * Replacing this reference does not remove the inflated button, which stays on screen.
     */
    public void setBack(ImageButton back) {
        this.back = back;
    }

    public ImageButton getClose() {
        return close;
    }

    public void setClose(ImageButton close) {
        this.close = close;
    }
}
