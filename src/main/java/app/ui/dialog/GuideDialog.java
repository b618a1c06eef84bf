/*
 * Shows a full-screen guide for one payment service, made of an example image and a line of text,
 * chosen by the "service" string in the fragment arguments. onCreate and onStart set the theme and
 * the full-screen window the same way as the bill detail dialogs. onCreateView reads the arguments
 * and branches on the service with an exact, case-sensitive string match, filling the image, text
 * and title views. A service that matches no case leaves the layout's own defaults. The close area
 * dismisses the fragment whatever the service.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.fragment.app.DialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GuideDialog extends DialogFragment {

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;

			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			dialog.getWindow().setLayout(width, height);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// normal style with the card details theme
		int style = 0;
		int theme = R.style.CardDetailsDialogStyle;
		setStyle(style, theme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.guide_fragment_content, container, false);

		final UIV3TextView guideText = parentView.findViewById(R.id.guideText);
		final UIV3TextView guideTitle = parentView.findViewById(R.id.guideTitle);
		final ImageView guideImage = parentView.findViewById(R.id.guideImage);

		// With no arguments at all, no branch runs and only the close listener is wired.
		if(getArguments() != null) {
			String service = getArguments().getString("service");
			WaterCompany waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");

			// A switch on a String calls hashCode on it, so arguments that are present but lack a
			// "service" key throw a NullPointerException here.
			switch (service) {
				case "EVN":
					// Glide loads the drawable asynchronously. The text is formatted with the
					// service name but then hidden, so only the image is seen.
					Glide.with(getContext()).load(R.drawable.evn_guide_v3).into(guideImage);
					guideText.setText(String.format(getString(R.string.tv_guide_service), "EVN"));
					guideText.setVisibility(View.GONE);
					break;
				case "WATER":
					// Without a WaterCompany under "waterCompany" this branch changes nothing.
					// Otherwise the company's bill image is fetched with a local placeholder shown
					// while it loads, and with disk caching turned off, so each opening loads it
					// again.
					if(waterCompany != null) {
						((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
								.load(waterCompany.getCompanyBill())
								.placeholder(R.drawable.bill_viwaco))
								.centerCrop())
								.fitCenter())
								.diskCacheStrategy(DiskCacheStrategy.NONE))
								.into(guideImage);
						guideText.setText(String.format(getString(R.string.tv_guide_service), waterCompany.getCompanyCode()));
						guideText.setVisibility(View.GONE);
					}
					break;
				case "MYDATA":
					// MYDATA swaps the image for terms text: the image is removed, the text is
					// left-aligned, and the title view is made visible and given a fixed heading.
					guideImage.setVisibility(View.GONE);
					guideText.setText(getString(R.string.tv_guide_data));
					guideText.setGravity(Gravity.LEFT);
					guideTitle.setVisibility(View.VISIBLE);
					guideTitle.setText("\u0110i\u1ec1u kho\u1ea3n s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5 MyData");
					break;
				// These keys are display names, so the caller's string must match them character
				// for character.
				case "Truy\u1ec1n h\u00ecnh VTVCab":
					// Resources.getDrawable loads the image synchronously, unlike the Glide
					// branches, and the guide text stays visible under it.
					guideImage.setImageDrawable(getResources().getDrawable(R.drawable.vtvcab_guide));
					guideText.setText(String.format(getString(R.string.tv_guide_service), "VTVCab"));
					break;
				case "Truy\u1ec1n h\u00ecnh K+":
					guideImage.setImageDrawable(getResources().getDrawable(R.drawable.kplus_guide));
					guideText.setText(String.format(getString(R.string.tv_guide_service), "K+"));
					break;
				case "Truy\u1ec1n h\u00ecnh MyTV Net":
					guideImage.setImageDrawable(getResources().getDrawable(R.drawable.mytv_guide));
					guideText.setText(String.format(getString(R.string.tv_guide_service), "MyTV Net"));
					break;
				case "Shinhan Finance":
					guideImage.setImageDrawable(getResources().getDrawable(R.drawable.prudential_guide));
					guideText.setText(String.format(getString(R.string.tv_guide_service), "Shinhan Finance"));
					break;
				case "BILLVNPT":
					guideImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_bill_example));
					guideText.setText(String.format(getString(R.string.tv_guide_service), "H\u00f3a \u0111\u01a1n VNPT"));
					guideText.setVisibility(View.GONE);
					break;
			}
		}

		parentView.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return parentView;
	}
}
