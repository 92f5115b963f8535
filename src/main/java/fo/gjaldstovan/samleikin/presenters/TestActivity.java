/*
 * Only shows the activity_test layout and adds no behavior of its own.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import fo.gjaldstovan.samleikin.R;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

    }
}
