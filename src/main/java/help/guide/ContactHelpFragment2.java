/*
 * Shows the contact-help detail screen: a back button, a title chosen from the HelpItem passed in
 * the arguments, and email and Facebook lines built from string resources with HTML fragments
 * inserted. The email line is filled in but hidden. The Facebook line shows a tappable link.
 */
package help.guide;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.common.HelpItem;
import com.brivinia.soft.vn.smartdealer.R;

public class ContactHelpFragment2 extends Fragment {
    public HelpItem helpItem;

    //Binding View
    public CustomTextView title;
    public CustomTextView email;
    public CustomTextView facebook;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_help_detail_fragment, container, false);
        //Binding view
        ImageView ivBack = (ImageView)rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // With no arguments, helpItem stays null and the layout keeps its own title text.
        if(getArguments() != null) {
            helpItem = (HelpItem) getArguments().getSerializable("helpItem");
        }

        title = (CustomTextView) rootView.findViewById(com.telviren.idg.sdk.R.id.title);
        email = (CustomTextView) rootView.findViewById(R.id.email);
        facebook = (CustomTextView) rootView.findViewById(R.id.facebook);
        // This listener does nothing; link taps are handled by the LinkMovementMethod set below.
        facebook.setOnClickListener(new NoOpClickListener());

        if (helpItem != null && helpItem.getTitle() != null) {
            // The title is replaced only when the item's title exactly equals the help_contact
            // string; any other title leaves the layout text in place.
            if (helpItem.getTitle().equals(getResources().getString(R.string.help_contact))){
                title.setText(getResources().getString(R.string.help_contact_detail));
            }
        }

        // Set to GONE here even though its text is filled in below.
        email.setVisibility(View.GONE);

        // Html.fromHtml with a mode flag exists from API 24, so older devices use the
        // single-argument form; otherwise both branches build the same text.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            email.setMovementMethod(LinkMovementMethod.getInstance());
            // String.format puts the HTML fragment into the resource's format placeholder. A
            // resource without a placeholder would silently drop the fragment, because unused
            // arguments are ignored.
            email.setText(Html.fromHtml(String.format(getResources().getString(R.string.help_contact_email), "<font color=#057aff>support@helpdesk.example</font>"), Html.FROM_HTML_MODE_LEGACY));
            facebook.setMovementMethod(LinkMovementMethod.getInstance());
            facebook.setText(Html.fromHtml(String.format(getResources().getString(R.string.help_contact_facebook), "<font color=#057aff><a href='exampleapp://www.facebook.com/examplepage/'>https://www.facebook.com/examplepage/</a></font>"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            email.setMovementMethod(LinkMovementMethod.getInstance());
            email.setText(Html.fromHtml(String.format(getResources().getString(R.string.help_contact_email), "<font color=#057aff>support@helpdesk.example</font>")));
            facebook.setMovementMethod(LinkMovementMethod.getInstance());
            facebook.setText(Html.fromHtml(String.format(getResources().getString(R.string.help_contact_facebook), "<font color=#057aff><a href='exampleapp://www.facebook.com/examplepage/'>https://www.facebook.com/examplepage/</a></font>")));
        }

        return rootView;
    }

    public static class NoOpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }
}
