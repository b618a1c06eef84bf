/*
 * Bottom sheet that lists filter choices and reports the tapped one. showMode fills items with a
 * fixed list picked by a mode number, showItems builds items from a caller's Item list, and both
 * then show the sheet. onCreate runs on the first show, inflates the list and wires a
 * BottomDialogAdapter to an ItemClickListener. That listener passes the tapped ItemBottom and its
 * position to itemListener and then dismisses the sheet, so itemListener must be set before any
 * tap. refreshSelection leaves exactly one item checked, the one at selectedIndex.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.enums.StatusType;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.adapter.BottomDialogAdapter;

import com.brivinia.soft.vn.model.entities.Item;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;

public class FilterBottomDialog extends BottomSheetDialog {
    /**
     * Index into items that refreshSelection marks as checked. It must be below items.size()
     * whenever refreshSelection runs on a non-empty list, or get throws IndexOutOfBoundsException.
     */
    public int selectedIndex;
    /**
     * Replaced by a new list on each showMode or showItems call.
     */
    public ArrayList<ItemBottom> items;
    public ItemSelectListener itemListener;
    public BottomDialogAdapter adapter;
    public RecyclerFrameBinding binding;

    /**
     * Does nothing on null or empty items. Otherwise it clears every isChecked flag and sets the
     * one at selectedIndex, so index 2 of four items leaves only the third checked. It then asks
     * an existing adapter to redraw.
     */
    public final void refreshSelection() {
        if (this.items != null && this.items.size() > 0) {
            Iterator<ItemBottom> it = this.items.iterator();
            while (it.hasNext()) {
                it.next().isChecked = false;
            }
            this.items.get(this.selectedIndex).isChecked = true;
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Mode 1 leaves its first label checked whatever selectedIndex is, because it does not call
     * refreshSelection. Mode 3 checks selectedIndex, and mode 5 leaves every item unchecked. Any
     * other mode leaves items empty but still shows the sheet.
     */
    public void showMode(int mode, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.items = new ArrayList<>();
        if (mode == 1) {
            this.items.clear();
            this.items.add(new ItemBottom("Cộng tác viên", true, 0, null, null, null));
            this.items.add(new ItemBottom("Gửi lời mời", false, 0, null, null, null));
            this.items.add(new ItemBottom("Đã xác nhận đăng ký", false, 0, null, null, null));
            this.items.add(new ItemBottom("Không xác nhận đăng ký", false, 0, null, null, null));
            this.items.add(new ItemBottom("Đăng ký thành công", false, 0, null, null, null));
            this.items.add(new ItemBottom("Đăng ký thất bại", false, 0, null, null, null));
        } else if (mode == 3) {
            this.items.clear();
            // Mode 3 items carry their code in memberStatus, the fifth constructor argument, "0"
            // to "3" in list order.
            this.items.add(new ItemBottom("Tất cả", false, 0, null, "0", null));
            this.items.add(new ItemBottom("Chưa xác thực", false, 0, null, "1", null));
            this.items.add(new ItemBottom("Xác thực", false, 0, null, "2", null));
            this.items.add(new ItemBottom("Tạm khóa", false, 0, null, "3", null));
            refreshSelection();
        } else if (mode == 5) {
            this.items.clear();
            // Mode 5 items carry their code in notifyStatus instead, and list order does not
            // follow the code: the last entry has "0".
            this.items.add(new ItemBottom("Đã xem", false, 0, "3", null, null));
            this.items.add(new ItemBottom("Xóa", false, 0, "4", null, null));
            this.items.add(new ItemBottom("Hủy", false, 0, "0", null, null));
        }
        // A Dialog runs onCreate on its first show(), and onCreate builds the adapter from items,
        // so items must be filled before that call. Later calls rebuild the adapter here.
        if (this.binding != null) {
            this.adapter = new BottomDialogAdapter(this.items);
            this.binding.recycler.setAdapter(this.adapter);
            this.adapter.setOnItemClickListener(new ItemClickListener(this));
        }
        // On a sheet that is already open, the new list only replaces the adapter; show is not
        // called again.
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Only mode 4 fills items, copying each Item's name, check flag and value, and itemList must
     * then be non-null. refreshSelection then overrides the copied flags, so only selectedIndex
     * stays checked. Other modes leave items empty.
     */
    public void showItems(int mode, ArrayList<Item> itemList, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.items = new ArrayList<>();
        if (mode == 4) {
            this.items.clear();
            Iterator<Item> it = itemList.iterator();
            while (it.hasNext()) {
                Item next = it.next();
                this.items.add(new ItemBottom(next.getName(), next.isCheck(), next.getValue(), null, null, null));
            }
            refreshSelection();
        }
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_dialog, null, false);
        FrameLayout layout = (FrameLayout) view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvFilters);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.rvFilters);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new RecyclerFrameBinding(layout, layout, recyclerView);
        setContentView(layout);
        // The layout manager is set once here; later showMode calls replace only the adapter.
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        if (this.items != null && this.items.size() > 0) {
            this.adapter = new BottomDialogAdapter(this.items);
            binding.recycler.setAdapter(this.adapter);
            // item click listener of the base adapter
            this.adapter.setOnItemClickListener(new ItemClickListener(this));
        }
    }

    public FilterBottomDialog(Context context) {
        super(context, R.style.BottomSheetStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully expanded, so the whole list shows instead of stopping at the peek
        // height.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * One row of the sheet. isChecked drives the checked mark, value carries the int copied in
     * showItems, and notifyStatus or memberStatus carry the string codes of showMode's fixed
     * lists.
     */
    public static class ItemBottom {
        public boolean isChecked;
        public String memberStatus;
        public String notifyStatus;
        public StatusType status;
        public String title;
        public int value;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ItemBottom)) {
                return false;
            }
            ItemBottom other = (ItemBottom) o;
            if (other.isChecked != this.isChecked || this.value != other.value) {
                return false;
            }
            if (this.title != null ? !this.title.equals(other.title) : other.title != null) {
                return false;
            }
            if (this.notifyStatus != null ? !this.notifyStatus.equals(other.notifyStatus) : other.notifyStatus != null) {
                return false;
            }
            if (this.memberStatus != null ? !this.memberStatus.equals(other.memberStatus) : other.memberStatus != null) {
                return false;
            }
            return this.status != null ? this.status.equals(other.status) : other.status == null;
        }

        @Override
        public int hashCode() {
            // Starts from 79 when checked and 97 when not, then folds in each field with
            // multiplier 59 and 43 for a null. For example, checked with value 2 gives (79 + 59) *
            // 59 + 2 = 8144 before the strings are added.
            int result = ((this.isChecked ? 79 : 97) + 59) * 59 + this.value;
            result = result * 59 + (this.title == null ? 43 : this.title.hashCode());
            result = result * 59 + (this.notifyStatus == null ? 43 : this.notifyStatus.hashCode());
            result = result * 59 + (this.memberStatus == null ? 43 : this.memberStatus.hashCode());
            return result * 59 + (this.status == null ? 43 : this.status.hashCode());
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("BottomDialog.ItemBottom(title=");
            sb.append(this.title);
            sb.append(", isChecked=");
            sb.append(this.isChecked);
            sb.append(", value=");
            sb.append(this.value);
            sb.append(", notifyStatus=");
            sb.append(this.notifyStatus);
            sb.append(", memberStatus=");
            sb.append(this.memberStatus);
            sb.append(", status=");
            sb.append(this.status);
            sb.append(")");
            return sb.toString();
        }

        /**
         * notifyStatus and memberStatus are adjacent String parameters, so swapping them compiles.
         */
        public ItemBottom(String title, boolean isChecked, int value, String notifyStatus, String memberStatus, StatusType status) {
            this.title = title;
            this.isChecked = isChecked;
            this.value = value;
            this.notifyStatus = notifyStatus;
            this.memberStatus = memberStatus;
            this.status = status;
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(ItemBottom itemBottom, int position);
    }
}
