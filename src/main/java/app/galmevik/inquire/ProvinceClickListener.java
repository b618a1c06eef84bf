/*
 * Handles a province row click: reads the position ProvinceAdapter stored as the view's tag and
 * passes that entry of filteredProvinces to the adapter's listener.
 */
package app.galmevik.inquire;

import android.view.View;

public class ProvinceClickListener implements View.OnClickListener {
    public final ProvinceAdapter adapter;
    
    public ProvinceClickListener(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        this.adapter.listener.onProvinceSelected(this.adapter.filteredProvinces.get(pos));
    }
}
