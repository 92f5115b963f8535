/*
 * Runs a paged introduction before the main screen. A ViewPager backed by SliderAdapter holds the
 * pages, and the button either moves one page on or, on the last page, starts IdleActivity,
 * records that the first run is over and closes. Each page change redraws the dot indicator and
 * switches the button text between next and done, and onResume recolours the status bar.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.LocaleManager;
import fo.gjaldstovan.samleikin.managers.SharedPrefManager;
import fo.gjaldstovan.samleikin.presentersadapters.SliderAdapter;

public class OnboardingActivity extends AppCompatActivity {

    ViewPager slideViewPager;
    private LinearLayout dotLayout;
    SliderAdapter sliderAdapter;
    AppCompatButton button;
    private ImageView[] dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleManager.setLocale(this);

        // Both locale calls come before setContentView, so whatever locale they set applies to the
        // inflated layout.
        LocaleManager.setLocale(LocaleManager.getLocale(getResources()));

        setContentView(R.layout.activity_onboarding);

        slideViewPager = findViewById(R.id.fragment_onboarding_view_pager);
        dotLayout = findViewById(R.id.fragment_onboarding_dots_layout);

        sliderAdapter = new SliderAdapter(this);
        slideViewPager.setAdapter(sliderAdapter);

        button = findViewById(R.id.fragment_onboarding_next);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three pages the last index is 2, and 2 + 1 == 3 ends onboarding;
                // on index 0 or 1 the pager scrolls one page on with animation.
                if (slideViewPager.getCurrentItem() + 1 == sliderAdapter.getCount()) {
                    // Detaching the listener stops a second tap from starting IdleActivity again
                    // before this activity has closed.
                    v.setOnClickListener(null);

                    // Continue to main screen
                    Context context = OnboardingActivity.this;
                    Intent intent = new Intent(context, IdleActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, R.anim.fade_out_quickly);
                    SharedPrefManager.setFirstRun(false);
                    finish();
                } else {
                    slideViewPager.setCurrentItem(slideViewPager.getCurrentItem()+1, true);
                }
            }
        });

        // Draws the dots for the starting page, because onPageSelected only fires on later
        // changes.
        addDotsIndicator(slideViewPager.getCurrentItem());

        slideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                addDotsIndicator(position);

                // Keeps the button label in step with pages reached by swiping as well as by the
                // button.
                if(position + 1 == sliderAdapter.getCount()) {
                    button.setText(R.string.onboarding_button_done);
                } else {
                    button.setText(R.string.onboarding_button_next);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void addDotsIndicator(int position) {
        // The dot count is fixed at three rather than read from the adapter, so position must be 0
        // to 2 for the indexing below.
        dots = new ImageView[3];
        // Old dots are removed first, so each call redraws the row instead of appending to it.
        dotLayout.removeAllViews();

        for(int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageResource(R.drawable.ic_circle_onboarding_inactive);
            float width = getResources().getDimension(R.dimen.circle_onboarding_diameter_width);
            float height = getResources().getDimension(R.dimen.circle_onboarding_diameter_height);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)width, (int)height);
            dots[i].setLayoutParams(layoutParams);
            dotLayout.addView(dots[i]);
        }

        // Only the dot at position gets the active image; every other dot keeps the inactive one.
        if(dots.length > 0){
            dots[position].setImageResource(R.drawable.ic_circle_onboarding_active);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the status bar colour holds after returning from other
        // screens.
        setStatusBarToDarkerColour();
    }

    @Override
    public void finish() {
        // The guard keeps the fade-out transition from being applied a second time when finish is
        // called again on an activity that is already closing.
        if (!isFinishing()) {
            super.finish();
            overridePendingTransition(0, R.anim.fade_out_quickly);
        }
    }

    /**
     * Make the status bar white with dark icons
     */
    protected void setStatusBarToDarkerColour() {
        // Light status bar icons need API 23 (M); on older versions the status bar is left as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhite));
            // make status bar items dark instead of white
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
