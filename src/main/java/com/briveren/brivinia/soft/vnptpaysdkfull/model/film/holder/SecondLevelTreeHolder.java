/*
 * Builds the row for one screening session. It shows the session time cut down to hours and
 * minutes, and a label that joins the film format, looked up by version id, with a Vietnamese
 * marker for voice-over or subtitles. The payload is Serializable, so a session can be carried
 * wherever Java serialization is used.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.unnamed.b.atv.model.TreeNode;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;

import java.io.Serializable;

public class SecondLevelTreeHolder extends TreeNode.BaseNodeViewHolder<SecondLevelTreeHolder.IconTreeItem> {
    private Context mContext;
    /**
     * Serializable payload wrapping one session result, with a getter and setter for it.
     */
    public static class IconTreeItem implements Serializable{
        public SessionResult sessionResult;
        public IconTreeItem(SessionResult sessionResult) {
            this.sessionResult = sessionResult;
        }

        public SessionResult getSessionResult() {
            return sessionResult;
        }

        public void setSessionResult(SessionResult sessionResult) {
            this.sessionResult = sessionResult;
        }
    }

    private CustomTextView time;
    private CustomTextView dub;

    public SecondLevelTreeHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.second_child_level_layout, null, false);
        // This id comes from a different generated resource class than the layout and the dub
        // view. It must still exist in the inflated layout, or findViewById returns null.
        time = (CustomTextView) view.findViewById(com.telviren.idg.sdk.R.id.time);
        dub = (CustomTextView) view.findViewById(R.id.dub);
        String sessionResult = value.sessionResult.getSessionTime();
        // Expected "date hh:mm:ss"; show only hh:mm
        String[] mTime = sessionResult.split(" ", -1);
        // Example: "X 18:45:00" splits into two parts, then "18", "45", "00", and the row shows
        // "18:45". Any other shape leaves the time view at its layout default.
        if(mTime != null && mTime.length == 2){
            String second[] = mTime[1].split(":", -1);
            if(second != null && second.length == 3) time.setText(second[0]+":"+second[1]);

        }

        // isIsDub true shows "Thuyết minh" (voice-over); false shows "Phụ đề" (subtitles).
        this.dub.setText(ApiConstants.filmFormats.get(value.sessionResult.getVersionId()) + " - " + (value.sessionResult.isIsDub() ? "Thuyết minh" : "Phụ đề"));
        return view;
    }

}
