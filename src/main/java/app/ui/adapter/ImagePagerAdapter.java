/*
 * Backs a ViewPager with one ImageView per drawable id. Each view is created on demand, stretched
 * with FIT_XY, added to the container with the shared layout params, and removed when the pager
 * releases that page.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per drawable id, each an image laid out with the given params.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final int[] images;
    public final ViewGroup.LayoutParams layoutParams;

    public ImagePagerAdapter(Context context, int[] images, ViewGroup.LayoutParams layoutParams) {
        this.context = context;
        this.images = images;
        this.layoutParams = layoutParams;
    }

    @Override
    public int getCount() {
        // The page count is fixed by the array given to the constructor. Changing the pages means
        // building a new adapter.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing identities is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images[position]);
        container.addView(imageView, layoutParams);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
