/*
 * Supplies the three onboarding pages to a ViewPager. getCount takes the page count from the
 * headings array. instantiateItem inflates one page layout, fills it from the three parallel
 * arrays at the given position, adds it to the container and returns the view itself as the page
 * key. isViewFromObject and destroyItem both rely on that key being the view.
 */
package fo.gjaldstovan.samleikin.presentersadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import fo.gjaldstovan.samleikin.R;

public class SliderAdapter extends PagerAdapter {

    /**
     * Index i of each of the three arrays holds the heading, message and image for page i, so they
     * must keep the same length; getCount reads only this array, so a shorter message or image
     * array throws ArrayIndexOutOfBoundsException in instantiateItem.
     */
    private static final int[] slideHeadings = new int[]{
            R.string.onboarding_slide_1_title,
            R.string.onboarding_slide_2_title,
            R.string.onboarding_slide_3_title
    };

    private int[] slideMessages = {
            R.string.onboarding_slide_1_message,
            R.string.onboarding_slide_2_message,
            R.string.onboarding_slide_3_message
    };

    private int[] slideImages = {
            R.drawable.sida1,
            R.drawable.sida2,
            R.drawable.sida3
    };

    private Context context;

    public SliderAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return slideHeadings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false for attachToRoot keeps the view unattached so that addView below adds it
        // exactly once.
        View view = layoutInflater.inflate(R.layout.view_onboarding, container, false);

        // initialize the three main elements of this adapter
        TextView heading = view.findViewById(R.id.fragment_onboarding_heading);
        TextView message = view.findViewById(R.id.fragment_onboarding_message);
        AppCompatImageView imageView = view.findViewById(R.id.fragment_onboarding_imageview);

        heading.setText(slideHeadings[position]);
        message.setText(slideMessages[position]);
        imageView.setImageResource(slideImages[position]);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast back to View holds because instantiateItem returned the inflated view as the
        // key.
        container.removeView((View)object);
    }
}
