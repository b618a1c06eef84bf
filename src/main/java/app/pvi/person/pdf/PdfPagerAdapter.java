package app.pvi.person.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFViewActivity;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.viewpager.widget.PagerAdapter;

public class PdfPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * Fixed at construction and never compared with the renderer's page count.
     */
    public int pageCount;

    public PageCallback host;

    public PdfPagerAdapter(Context context, PageCallback host, int pageCount) {
        this.context = context;
        this.host = host;
        this.pageCount = pageCount;
    }

    // Number of pages
    @Override
    public int getCount() {
        return pageCount;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the item object, so identity comparison matches
        // it.
        return (view == o);
    }


    // Renders the page at the given position into a new item view
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.each_page, container, false);
        ImageView imageView = contentView.findViewById(com.telviren.idg.sdk.R.id.image);
        TextView textView = contentView.findViewById(R.id.tvPage);
        // The page number is one-based, but the label is hidden right after being set.
        textView.setText(String.valueOf(position + 1));
        textView.setVisibility(View.GONE);

        // The renderer and the open page live on the activity, so every page view shares one open
        // page.
        PDFViewActivity activity = (PDFViewActivity) host;
        Bitmap bitmap = null;
        // When the position is beyond the renderer's page count, no bitmap is created and the
        // image stays empty.
        if (activity.pdfRenderer.getPageCount() > position) {
            // Close the current page before opening another one.
            if (activity.currentPage != null) {
                // PdfRenderer allows only one open page at a time. Opening another without closing
                // this one throws IllegalStateException.
                activity.currentPage.close();
            }
            // Use `openPage` to open a specific page in PDF.
            activity.currentPage = activity.pdfRenderer.openPage(position);
            // Create a new bitmap to hold the rendered page.
            bitmap = Bitmap.createBitmap(activity.currentPage.getWidth(), activity.currentPage.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // The page stays open after rendering. It is closed only when the next page is opened
            // here.
            activity.currentPage.render(bitmap, null, null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
        imageView.setImageBitmap(bitmap);
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that g added and returned.
        container.removeView((View) object);
    }

}
