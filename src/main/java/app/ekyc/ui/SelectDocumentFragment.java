/*
 * Builds the document-type selection screen: inflates fragment_ekyc_select, overrides its title,
 * subtitle and logo from AppState, and attaches one click listener per document row plus the exit
 * button, each holding this fragment. The AppState values are read only once, in onCreateView, so
 * they must be set before the view is created.
 */
package app.ekyc.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telviren.idg.sdk.R;

import app.ekyc.config.AppState;
import app.core.util.ViewUtils;

public class SelectDocumentFragment extends BaseFragment {
    public View root;

    public TextView mTvTitleSelect, mTvSubTitleSelect;
    public LinearLayout mLlSelectIdentityCard, mLlSelectPassport, mLlSelectMilitaryCard, mLlSelectDriverLicense;
    public ImageView mImgTradeMark, mImgExit;

    public OnDocumentSelectedListener listener;


    /**
     * Attaches an empty arguments Bundle; the screen's content comes from AppState rather than
     * from arguments.
     */
    public static SelectDocumentFragment newInstance() {
        Bundle args = new Bundle();

        SelectDocumentFragment fragment = new SelectDocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_ekyc_select, container, false);

        RelativeLayout rlSelectDocument = (RelativeLayout) root.findViewById(R.id.rlSelectDocument);
        mTvTitleSelect = (TextView) root.findViewById(R.id.txtTitleSelect);
        mTvSubTitleSelect = (TextView) root.findViewById(R.id.txtSubTitleSelect);
        mLlSelectIdentityCard = (LinearLayout) root.findViewById(R.id.llSelectIdentityCard);
        mLlSelectPassport = (LinearLayout) root.findViewById(R.id.llSelectPassport);
        mLlSelectMilitaryCard = (LinearLayout) root.findViewById(R.id.llSelectMilitaryCard);
        mLlSelectDriverLicense = (LinearLayout) root.findViewById(R.id.llSelectDriverLicense);
        mImgTradeMark = (ImageView) root.findViewById(R.id.imgTradeMark);
        mImgExit = (ImageView) root.findViewById(R.id.btnExitSelectDocument);

        // An empty AppState string keeps the layout's own text. The value is parsed as HTML, in
        // compact mode on API 24 (N) and later and with the legacy single-argument fromHtml before
        // that.
        if (!AppState.selectSubtitle.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                mTvSubTitleSelect.setText(Html.fromHtml(AppState.selectSubtitle, Html.FROM_HTML_MODE_COMPACT));
            else mTvSubTitleSelect.setText(Html.fromHtml(AppState.selectSubtitle));
        }
        // Same handling as the subtitle, except that the title is trimmed before parsing.
        if (!AppState.selectTitle.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                mTvTitleSelect.setText(Html.fromHtml(AppState.selectTitle.trim(), Html.FROM_HTML_MODE_COMPACT));
            else mTvTitleSelect.setText(Html.fromHtml(AppState.selectTitle.trim()));
        }

        // Hiding uses INVISIBLE, so the logo keeps its space in the layout. A custom logo replaces
        // the layout image and its size only when useCustomLogo is on and customLogo is non-empty;
        // otherwise the default image and size stay.
        if (!AppState.hideLogo) {
            mImgTradeMark.setVisibility(View.VISIBLE);

            if (AppState.useCustomLogo) {
                if (!ViewUtils.isNullOrEmpty(AppState.customLogo)) {
                    ViewUtils.loadImage(mImgTradeMark, getActivity(), AppState.customLogo);
                    // logoWidth and logoHeight go through ViewUtils.toPixels before being written
                    // into the layout params.
                    mImgTradeMark.getLayoutParams().width = ViewUtils.toPixels(AppState.logoWidth);
                    mImgTradeMark.getLayoutParams().height = ViewUtils.toPixels(AppState.logoHeight);
                }
            }
        } else {
            mImgTradeMark.setVisibility(View.INVISIBLE);
        }

        mLlSelectIdentityCard.setOnClickListener(new IdentityCardClickListener(this));

        mLlSelectPassport.setOnClickListener(new PassportClickListener(this));

        mLlSelectMilitaryCard.setOnClickListener(new MilitaryCardClickListener(this));

        mLlSelectDriverLicense.setOnClickListener(new DriverLicenseClickListener(this));

        mImgExit.setOnClickListener(new ExitClickListener(this));

        return root;
    }

    public interface OnDocumentSelectedListener {
        void onDocumentSelected(int type);
    }
}
