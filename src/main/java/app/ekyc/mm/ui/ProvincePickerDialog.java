/*
 * Shows a searchable bottom sheet for picking one location entry. newInstance stores the list, the
 * title type and the current selection in static fields, and onCreateView reads them to build a
 * ProvinceAdapter, so every instance shares them and the last newInstance call wins. Typing runs
 * the adapter's filter. Tapping a row goes through ProvinceItemClickListener, which calls the
 * listener field and then dismisses the sheet. The caller must set listener before a row is
 * tapped, or the tap is ignored.
 */
package app.ekyc.mm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.EkycMapProvinceData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ProvincePickerDialog extends BottomSheetDialogFragment {

    /**
     * These are static, so they are not saved with the fragment's own state; a recreated fragment
     * reads whatever the last newInstance call stored.
     */
    public static int pickerType;
    public static List<EkycMapProvinceData> provinces;
    public static EkycMapProvinceData selectedProvince;
    public UIV3EditText searchEdit;
    public ImageView clearButton;
    public RecyclerView recyclerView;
    public ProvinceAdapter adapter;
    public OnProvinceSelectedListener listener;

    DecimalFormat formatter = new DecimalFormat("###,###");

    public ProvincePickerDialog() {
    }

    /**
     * pickerType 1, 2 or 3 picks the title for the province/city, district or ward/commune level;
     * any other value keeps the title from the layout.
     */
    public static ProvincePickerDialog newInstance(int pickerType,
                                                   List<EkycMapProvinceData> provinces,
                                                   EkycMapProvinceData selectedProvince) {
        Bundle args = new Bundle();
        ProvincePickerDialog.provinces = provinces;
        ProvincePickerDialog.pickerType = pickerType;
        ProvincePickerDialog.selectedProvince = selectedProvince;
        ProvincePickerDialog fragment = new ProvincePickerDialog();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pan mode shifts the window so the focused search field stays above the soft keyboard. It
        // is applied only when the host is a BaseActivity.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 0 is DialogFragment.STYLE_NORMAL; the custom theme sets the sheet's look.
        int styleNormal = 0;
        int theme = R.style.DialogStyleFix;
        setStyle(styleNormal, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_uiv3_bottom_mm_chose_infor, container, false);

        ImageView closeImg = view.findViewById(R.id.ivClose);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        if (pickerType == 1) {
            tvTitle.setText("Chọn Tỉnh/Thành phố");
        } else if (pickerType == 2) {
            tvTitle.setText("Chọn Quận/Huyện");
        } else if (pickerType == 3) {
            tvTitle.setText("Chọn Phường/Xã");
        }

        searchEdit = view.findViewById(R.id.edit_text);
        clearButton = view.findViewById(R.id.image_clear);

        // Clearing the text fires onTextChanged, which hides this button and filters with empty
        // text, bringing back the full list.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });

        recyclerView = view.findViewById(R.id.rvType);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // PickerListener carries this dialog, so a row click can reach listener and dismiss.
        adapter = new ProvinceAdapter(getContext(), provinces, selectedProvince, new PickerListener(this));
        recyclerView.setAdapter(adapter);
        searchEdit.setHint("Tìm kiếm");

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int etSize) {
                // The clear button is hidden whenever the box is empty and shown as soon as it has
                // any character.
                if (charSequence.length() <= 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                if (adapter != null) {
                    new ProvinceAdapter.ProvinceFilter(adapter);
                    // The text is trimmed first, so spaces alone do not narrow the list; for
                    // example, "  " filters as empty and shows every entry.
                    adapter.getFilter().filter(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Implemented by the caller to receive the chosen entry; it is called just before the dialog
     * dismisses itself.
     */
    public interface OnProvinceSelectedListener {
        void onProvinceSelected(EkycMapProvinceData provinceData);
    }

    /**
     * Only holds the dialog reference. ProvinceItemClickListener needs the adapter listener to be
     * of this type.
     */
    public static class PickerListener implements ProvinceAdapter.ProvinceAdapterListener {
        public final ProvincePickerDialog dialog;

        public PickerListener(ProvincePickerDialog dialog) {
            this.dialog = dialog;
        }
    }
}
