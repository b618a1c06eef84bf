/*
 * Shows a guide PDF from the app's assets inside a fragment. onCreateView inflates the layout and
 * finds its PDFView. It then sets the viewer to open on page 0, swipe horizontally, leave 10 units
 * between pages and fit each page to the view width, and starts loading. onCreate only reads user
 * details from the session manager.
 */
package app.payment.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.session.SessionManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class AgribankNoticeFragment extends Fragment {

    private DecimalFormat decimalFormat = new DecimalFormat("###,###");

    public AgribankNoticeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getEmail();
        SessionManager.getInstance(getActivity()).getPhone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View v = inflater1.inflate(R.layout.agribank_notice_fragment, container, false);

        PDFView pdfView = v.findViewById(R.id.pdfView);
        // The PDF is looked up in the app's assets by this exact file name, so the file must be
        // shipped under that name.
        PDFView.Configurator configurator = pdfView.fromAsset("uiv3_agribank_guide.pdf");
        configurator.defaultPage(0);
        configurator.swipeHorizontal(true);
        configurator.spacing(10);
        configurator.pageFitPolicy(FitPolicy.WIDTH);
        // Nothing appears in the viewer until load() is called on the configurator.
        configurator.load();


        return v;
    }



}
