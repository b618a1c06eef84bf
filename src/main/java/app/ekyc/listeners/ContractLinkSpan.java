/*
 * Underlined, clickable text span that opens a contract page in a PolicyDialog. The page is chosen
 * from the global AppConfig.pageIndex, and any value other than 2 or 4 makes a click do nothing.
 * The dialog lives in the static PolicyDialog.instance, so whichever page created it first is the
 * one shown on later clicks.
 */
package app.ekyc.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AuthAccountFragment;

import app.dialog.PolicyDialog;
import app.enums.AppConfig;

public class ContractLinkSpan extends ClickableSpan {
    public final AuthAccountFragment fragment;

    public ContractLinkSpan(AuthAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog is a shared instance; an existing one is shown as it is
        if (AppConfig.pageIndex == 2){
            if (PolicyDialog.instance == null) {
                PolicyDialog.instance = new PolicyDialog(fragment.context, "https://dealer.example/backend/web/contract_collaborators.php");
            }
        } else if (AppConfig.pageIndex == 4) {
            if (PolicyDialog.instance == null) {
                PolicyDialog.instance = new PolicyDialog(fragment.context, "https://dealer.example/backend/web/contract_agency.php");
            }
        } else {
            // Returning here means show() is reached only after one of the two branches has
            // ensured the instance exists.
            return;
        }
        PolicyDialog.instance.show();

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        // Runs after the superclass applies the default link style, so this colour replaces the
        // default link colour.
        ds.setColor(fragment.getResources().getColor(R.color.color_main));
    }
}
