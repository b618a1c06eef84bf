/*
 * Inflates a row holding a label and an icon into itself; setTextAndIcon sets the label and shows
 * or hides the icon.
 */
package app.ui.vna.passengerinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class AirplaneView extends RelativeLayout {
    public UIV3TextView titleText;
    public ImageView iconImage;

    public AirplaneView (Context context) {
        super (context);
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_vna_airplane, this);
        this.titleText =(UIV3TextView) findViewById(R.id.text);
        // The image id comes from a different R class than the layout and text id, so the inflated
        // layout must hold a view with that id or iconImage is null.
        this.iconImage =(ImageView) findViewById(com.telviren.idg.sdk.R.id.image);
    }

    public void setTextAndIcon(String value, boolean hasDown){
        this.iconImage.setVisibility(hasDown?VISIBLE:GONE);
        this.titleText.setText(value);

    }
}
