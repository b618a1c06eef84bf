/*
 * Lists GalmevikSchool entries in a RecyclerView, with each row showing the school's name and, in
 * the address field, its description. schools keeps the full list and filteredSchools keeps the
 * list on screen. SchoolFilter, obtained through getFilter, rebuilds the second list from the
 * first. Rows get no click handling here.
 */
package app.galmevik.inquire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikSchool;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.SchoolViewHolder> implements Filterable {

    public LayoutInflater inflater;
    public List<GalmevikSchool> filteredSchools;
    public List<GalmevikSchool> schools;

    @Override
    public Filter getFilter() {
        return new SchoolFilter(this);
    }

    public class SchoolViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView addressText;
        public UIV3TextView nameText;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            addressText = itemView.findViewById(R.id.tvAddress);
        }
    }

    public SchoolAdapter(Context context, List<GalmevikSchool> data) {
        this.schools = data;
        // Both fields start as the same list object; a filter pass later assigns a new list to
        // filteredSchools only.
        this.filteredSchools = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // Counts only the filtered list, so positions in onBindViewHolder index filteredSchools.
        return filteredSchools.size();
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {
        GalmevikSchool remindItem = filteredSchools.get(position);

        // The address line is description appended to the builder that
        // PaymentHelper.newBuilderFrom returns for an empty string.
        StringBuilder addressString = PaymentHelper.newBuilderFrom("");
        addressString.append(remindItem.description);

        holder.addressText.setText(addressString.toString());

        holder.nameText.setText(remindItem.name);
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_galmevik_school_item, parent, false);
        return new SchoolViewHolder(view);
    }
}
