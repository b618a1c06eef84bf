/*
 * Pager adapter that turns a list of banners into swipeable image pages and reports taps on them
 * to an optional listener. The pager takes its page total from getCount. instantiateItem inflates
 * a page, has Glide load the banner image into it with rounded corners, and attaches it to the
 * container. destroyItem detaches that same view, which also serves as the page key.
 */
package app.service.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.brivinia.soft.vn.smartdealer.R;

import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
  public Context context;
  public LayoutInflater inflater;
  public List<BannerDetail> banners;
  public OnBannerClickListener listener;

  public BannerPagerAdapter(Context context, List<BannerDetail> banners,
      OnBannerClickListener listener) {
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.banners = banners;
    this.listener = listener;
  }

  @Override
  public int getCount() {
    try {
      // A null list throws here and is caught, so the pager then shows zero pages.
      return banners.size();
    } catch (Exception ex) {
      return 0;
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Since instantiateItem returns the inflated page view itself, the page key and the view are the same
    // object.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, final int position) {
    View view = inflater.inflate(R.layout.view_swipe_promotion_item_home_, container, false);
    ImageView imageView = view.findViewById(R.id.itemImage);
    // The corner radius comes from a dimension resource, converted to whole pixels for the current
    // screen density.
    int bannerRadiusDimens = context.getResources().getDimensionPixelSize(R.dimen.dimen_6dp);

    Glide.with(context)
        .load(banners.get(position).getImgUrl())
        .transform(new RoundedCorners(bannerRadiusDimens))
        .into(imageView);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The banner is looked up by position when the tap happens, so the list must still hold
        // that index then.
        if (listener != null) {
          listener.onBannerClicked(banners.get(position));
        }
      }
    });
    // The page stays in the container until destroyItem removes it.
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    View view = (View) object;
    container.removeView(view);
  }

  public interface OnBannerClickListener {
    void onBannerClicked(BannerDetail bannerDetail);
  }
}
