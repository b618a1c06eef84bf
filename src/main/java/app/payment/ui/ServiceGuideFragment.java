/*
 * Bottom sheet that reads a service key from its arguments and fills the sheet's title, guide text
 * and guide image to match. Each known key selects a drawable and a display name, which is
 * formatted into the shared tv_guide_service string. The MYDATA key instead shows terms text with
 * no image. The WATER key loads the bill image of a WaterCompany passed under waterCompany.
 * Callers such as PrudentialPaymentFragment set the service argument before showing the sheet.
 */
package app.payment.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet that shows a guide image and text for the selected service.
 */
public class ServiceGuideFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_content, container, false);

        CustomTextView guideText = (CustomTextView) view.findViewById(R.id.guideText);
        CustomTextView guideTitle = (CustomTextView) view.findViewById(R.id.guideTitle);
        ImageView guideImage = (ImageView) view.findViewById(R.id.guideImage);

        // With no arguments, the inflated layout is returned with its default content.
        if (getArguments() != null) {
            // The service argument must be present, because a Java switch on a null String throws
            // NullPointerException.
            String service = getArguments().getString("service");
            // Read for every key but used only in the WATER case, and it may be null.
            WaterCompany waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");

            // Map the service name to specific UI resources
            switch (service) { // requires Java 7
                // Hides the image, shows the title and left-aligns the terms text, then returns
                // early and skips the shared return at the end.
                case "MYDATA":
                    // Handle MyData usage guidelines
                    guideImage.setVisibility(View.GONE);
                    guideText.setText(getString(R.string.tv_guide_data));
                    guideText.setGravity(Gravity.LEFT);
                    guideTitle.setVisibility(View.VISIBLE);
                    guideTitle.setText("Điều khoản sử dụng dịch vụ MyData");
                    return view;

                case "Shinhan Finance":
                    // Shinhan Finance context (mapped to Prudential resources)
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.prudential_guide));
                    // Only this case formats the raw key itself into the template, while the other
                    // cases pass a shorter display name.
                    guideText.setText(String.format(getString(R.string.tv_guide_service), service));
                    break;

                case "Truyền hình MyTV Net":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.mytv_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "MyTV Net"));
                    break;

                case "Truyền hình VTVCab":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.vtvcab_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "VTVCab"));
                    break;

                case "Truyền hình K+":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.kplus_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "K+"));
                    break;

                // The text is formatted and then hidden, so only the example bill image is
                // visible.
                case "BILLVNPT":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_bill_example));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "Hóa đơn VNPT"));
                    guideText.setVisibility(View.GONE);
                    break;

                case "EVN":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.evn_id_guide_2));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "EVN"));
                    break;

                case "WATER":
                    // Load the water company's bill image
                    if (waterCompany != null) {
                        // The image is neither stored in nor read from Glide's disk cache, and the
                        // placeholder shows until it loads. The text is formatted with the company
                        // code, then hidden.
                        Glide.with(getActivity())
                                .load(waterCompany.getCompanyBill())
                                .placeholder(R.drawable.bill_viwaco)
                                .centerCrop()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(guideImage);
                        guideText.setText(String.format(getString(R.string.tv_guide_service),
                                waterCompany.getCompanyCode()));
                        guideText.setVisibility(View.GONE);
                    }
                    // When waterCompany is null, or for any key not listed, the layout keeps its
                    // default image and text.
                    break;
            }
        }

        return view;
    }
}
