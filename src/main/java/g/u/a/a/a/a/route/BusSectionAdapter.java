package g.u.a.a.a.a.route;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.briveren.brivinia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;

/**
 * Base for sectioned lists. Subclasses build and bind rows, and the adapter tells the list which
 * item starts each section.
 */
public abstract class  BusSectionAdapter extends BaseAdapter
        implements SectionIndexer,
        AbsListView.OnScrollListener {
    public abstract View createItemView(int list, View view, ViewGroup parent);

    /**
     * Bind data with view elements.
     *
     * @param view
     * @param position
     * @param isFirst whether the item is the first one of its section
     */
    public abstract void bindView(View view, int position, boolean isFirst);

    /**
     * Return the position of the first occurrence of an item in the section
     * given its value
     *
     * @param item
     * @return the position of the first occurrence
     */
    @Override
    public abstract int getPositionForSection(int item);

    /**
     * Return the position of the section whose item occupies the index given as
     * parameter
     *
     * @param position
     * @return the position of the section for the item at index position
     */
    @Override
    public abstract int getSectionForPosition(int position);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = createItemView(position, convertView, parent);
        int section = getSectionForPosition(position);
        // An item is first in its section only when it sits at the start position of that section.
        boolean isFirst = (getPositionForSection(section) == position);
        bindView(v, position, isFirst);

        return v;
    }

    public abstract void updateSectionHeader(View header, int firstVisibleItem, int viewType);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a BusSectionListView has a header to refresh. Other list views scroll without any
        // header update.
        if (view instanceof BusSectionListView) {
            ((BusSectionListView) view).updateHeaderView(firstVisibleItem);
        }
    }


}
