/*
 * Binds each ProductPackage into the item_search_customer layout. It looks up six views, throws
 * NullPointerException naming the first missing one, and otherwise fills name, summary, price and
 * cycle, using "" for null values. Registering is handled by a PackageClickListener built per
 * bind, and the read-more toggle by an ExpandClickListener. Each product's isExpand flag decides
 * whether the summary shows expanded, so a recycled row restores its product's state.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.model.entities.ProductPackage;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.ExpandableTextView;

import app.ui.binding.ExpandableBinding;

import java.util.List;

public class ProductPackageAdapter extends BaseQuickAdapter<ProductPackage, BaseViewHolder> {

    /**
     * Declares no methods; it is only stored in listener.
     */
    public interface ProductActionListener {
    }

    public final ProductActionListener listener;

    public ProductPackageAdapter(List<ProductPackage> list, ProductActionListener listener) {
        super(R.layout.item_search_customer, list);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, ProductPackage product) {
        View itemView = holder.itemView;
        // Look up every view of the item; the id of the first missing one is reported below
        int missingId = R.id.currencyItem;
        TextView currencyItem = (TextView) itemView.findViewById(R.id.currencyItem);
        if (currencyItem != null) {
            missingId = R.id.infoItem;
            ExpandableTextView infoItem = (ExpandableTextView) itemView.findViewById(R.id.infoItem);
            if (infoItem != null) {
                missingId = R.id.nameItem;
                TextView nameItem = (TextView) itemView.findViewById(R.id.nameItem);
                if (nameItem != null) {
                    missingId = R.id.priceItem;
                    TextView priceItem = (TextView) itemView.findViewById(R.id.priceItem);
                    if (priceItem != null) {
                        missingId = R.id.tvRegister;
                        TextView tvRegister = (TextView) itemView.findViewById(R.id.tvRegister);
                        if (tvRegister != null) {
                            missingId = R.id.viewMore;
                            TextView viewMore = (TextView) itemView.findViewById(R.id.viewMore);
                            if (viewMore != null) {
                                final ExpandableBinding binding = new ExpandableBinding((ConstraintLayout) itemView,
                                        currencyItem, infoItem, nameItem, priceItem, tvRegister, viewMore);
                                binding.nameItem.setText(product.getName() != null ? product.getName() : "");
                                binding.infoItem.setText(product.getSummary() != null ? product.getSummary() : "");
                                binding.priceItem.setText(product.getPrice() != null ? product.getPrice() : "");
                                binding.currencyItem.setText(product.getCycle() != null ? product.getCycle() : "");

                                // A new listener is attached on every bind, holding this adapter
                                // and the bound product, so it replaces the one from the row's
                                // previous product.
                                binding.tvRegister.setOnClickListener(new PackageClickListener(this, product));
                                if (product.isExpand()) {
                                    binding.infoItem.expand();
                                    binding.viewMore.setText(getContext().getString(R.string.collapse));
                                } else {
                                    binding.infoItem.collapse();
                                    binding.viewMore.setText(getContext().getString(R.string.read_more));
                                }
                                // The click listener gets the binding and the product, so it can
                                // change both the view and the stored expand state.
                                binding.viewMore.setOnClickListener(new ExpandClickListener(this, binding, product));
                                // "Read more" is only offered when the summary is longer than three lines
                                binding.viewMore.setVisibility((product.getLines() + 0.1 > 3d) ? View.VISIBLE : View.GONE);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first view that was null, which names the resource in the
        // exception message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
