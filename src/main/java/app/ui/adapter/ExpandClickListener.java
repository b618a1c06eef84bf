/*
 * Toggles one package row between collapsed and expanded. The product's expand flag, not the view,
 * decides which way the row moves and what the button label reads.
 */
package app.ui.adapter;

import android.view.View;

import com.brivinia.soft.vn.model.entities.ProductPackage;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.binding.ExpandableBinding;

/**
 * "Read more" / "Collapse" on a package row: flips the summary and keeps the state on the product,
 * so a recycled row shows it again.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final ProductPackageAdapter adapter;
    public final ExpandableBinding binding;
    public final ProductPackage product;

    public ExpandClickListener(ProductPackageAdapter adapter, ExpandableBinding binding, ProductPackage product) {
        this.adapter = adapter;
        this.binding = binding;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The branch reads the flag before it is flipped at the end. So an expanded product
        // collapses, its label goes back to read_more, and the flag becomes false.
        if (product.isExpand()) {
            binding.infoItem.collapse();
            binding.viewMore.setText(adapter.getContext().getString(R.string.read_more));
        } else {
            binding.infoItem.expand();
            binding.viewMore.setText(adapter.getContext().getString(R.string.collapse));
        }
        product.setExpand(!product.isExpand());
    }
}
