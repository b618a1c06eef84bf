/*
 * Shows one tab page of customer product packages as a vertical list. initData reads an ItemInfo
 * and the msisdn string from the fragment arguments, and setupListeners starts a customer-info
 * request through SearchCustomerViewModel with that msisdn. setupViews turns each product of the
 * ItemInfo into a ProductPackage row for ProductPackageAdapter. Each row carries an estimated line
 * count for its summary, measured against the screen width left after fixed margins.
 * shouldAllowBack depends on the binding built in setupViews.
 */
package g.v.a.a.c.d.e.searchcustomer;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.model.entities.ProductPackage;
import com.brivinia.soft.vn.model.entities.getinfo.ItemInfo;
import com.brivinia.soft.vn.model.entities.getinfo.ListProduct;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.adapter.ProductPackageAdapter;
import app.ui.binding.SearchCustomerTypeBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.decoration.SpacingItemDecoration;
import app.base.BaseFragment;
import app.util.PaymentHelper;
import app.util2.AppUtils;


import java.util.ArrayList;
import timber.log.Timber;

public class SearchCustomerTypeFragment extends BaseFragment<SearchCustomerViewModel> {

    public ItemInfo itemInfo;
    public SearchCustomerTypeBinding binding;
    public String msisdn;

    /**
     * Created once per fragment and handed to the adapter built in setupViews, so row actions
     * reach this fragment.
     */
    public final ProductPackageAdapter.ProductActionListener adapterListener = new SearchCustomerAdapterListener(this);

    public SearchCustomerTypeFragment() {
    }

    @Override
    public void initData() {
        // Without arguments both fields stay null, and setupViews then builds no list.
        if (getArguments() != null) {
            itemInfo = getArguments().getParcelable("itemList");
            msisdn = getArguments().getString("msisdn");
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_customer_type;
    }

    @Override
    public Class<SearchCustomerViewModel> getViewModelClass() {
        return SearchCustomerViewModel.class;
    }

    @Override
    public boolean isWithToolbar() {
        return true;
    }

    @Override
    public void setupObservers() {
    }

    @Override
    public void setupListeners() {
        // Runs on every setupListeners call; the response is delivered to the view model's
        // getInfoResult LiveData.
        viewModel.requestGetInfo(getAuthHeader(), msisdn);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setupViews() {
        // Before the view exists nothing is bound, and binding stays null.
        if (getView() != null) {
            View root = getView().findViewById(R.id.clParent);
            ConstraintLayout parentLayout = (ConstraintLayout) root;
            View recyclerView = root.findViewById(R.id.rvItem);
            // Reports the resource name of rvItem, so a layout without the list fails here rather
            // than at a later access.
            if (recyclerView == null) {
                String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rvItem));
                throw new NullPointerException(message);
            }
            RecyclerBinding header = RecyclerBinding.bind(recyclerView);
            binding = new SearchCustomerTypeBinding((ConstraintLayout) root, parentLayout, header);
            if (itemInfo != null) {
                ArrayList<ProductPackage> li = new ArrayList<>();
                for (ListProduct i : itemInfo.getList_product()) {
                    Long id = i.getId();
                    String name = i.getName();
                    String price = AppUtils.formatAmount(i.getPrice());
                    String newPrice = getString(R.string.text_vnd);
                    // Appends the cycle text only for the first extension property whose trimmed
                    // name equals text_cycle, with its value filled into cycle_format. With no
                    // such property or no extension list, the currency text stands alone.
                    newPrice += (i.getExt_property() != null) ? i.getExt_property().stream().filter(p -> p.getName().trim().equals(getString(R.string.text_cycle))).findFirst().map((ext) -> String.format(getString(R.string.cycle_format), ext.getValue())).orElse(""): "";

                    String title = i.getSummary();
                    String subHeader = i.getSummary();
                    // Space left for the summary text is the screen width minus 80, 8 and 16 dp.
                    // For example, 1080 px minus 312 px at density 3 gives 768 px.
                    long width = (long) AppUtils.getScreenWidth(context) -
                            SpacingItemDecoration.dpToPx(80) -
                            SpacingItemDecoration.dpToPx(8) -
                            SpacingItemDecoration.dpToPx(16);
                    float height = 0;
                    // A multi-line summary starts from its line count and adds the overflow ratio
                    // of each line wider than the space. For example, three lines in 768 px, one
                    // of them measuring 1152 px, give 3 + 1.5 = 4.5. split drops trailing empty
                    // strings, so a final newline adds no line.
                    if (subHeader.contains("\n")) {
                        String[] words = subHeader.split("\\n");
                        height = words.length;
                        for (String word : words) {
                            Rect bounds = new Rect();
                            Paint textPaint = new Paint();
                            // Text is measured at 14 times the system display density, so the
                            // estimate scales with the screen.
                            textPaint.setTextSize(14 * Resources.getSystem().getDisplayMetrics().density);
                            textPaint.getTextBounds(word, 0, word.length(), bounds);
                            // A line no wider than the space adds nothing beyond its count.
                            if (bounds.width() / (float) width > 1)
                                height += bounds.width() / (float) width;
                        }
                        Timber.d("#Hp: %s", height);
                    } else {
                        Rect bounds = new Rect();
                        Paint textPaint = new Paint();
                        textPaint.setTextSize(14 * Resources.getSystem().getDisplayMetrics().density);
                        textPaint.getTextBounds(subHeader, 0, subHeader.length(), bounds);
                        Timber.d("#Hp: %s", bounds.width() / (float) width);
                        // A single-line summary keeps the raw ratio even below 1; for example, 384
                        // px in 768 px gives 0.5.
                        height = bounds.width() / (float) width;
                    }
                    String sellChannel = i.getSell_channel();
                    // Name and price come from the product, title is its summary, and the measured
                    // height travels with the row.
                    li.add(new ProductPackage(id, name, price, newPrice, title, false, height, msisdn, sellChannel));
                }
                ProductPackageAdapter adapter = new ProductPackageAdapter(li, adapterListener);

                PaymentHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, binding.header.recyclerView);
                binding.header.recyclerView.addItemDecoration(new SpacingItemDecoration(16, 0));
                binding.header.recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public boolean shouldAllowBack() {
        // Needs the binding from setupViews. Returns false when the first fully visible row is
        // position 0 or none is fully visible (-1), and true when there is no layout manager or
        // the list has scrolled past the first row.
        LinearLayoutManager manager = (LinearLayoutManager) binding.header.recyclerView.getLayoutManager();
        return (manager == null || manager.findFirstCompletelyVisibleItemPosition() > 0 || manager.findFirstCompletelyVisibleItemPosition() < -1);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
