/*
 * Shows a start and an end location side by side, each in its own tappable container with a code
 * label and a parenthesized name. The constructor hides both codes. setLocations fills and reveals
 * each side independently. setStartClick and setEndClick attach tap handling to the containers, so
 * the whole area of each side responds to taps.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

public class UIV3ChosePlaceToGoPanel extends RelativeLayout
{
  public UIV3TextView startCode;
  
  public RelativeLayout startContainer;
  
  public UIV3TextView startName;
  
  public RelativeLayout endContainer;
  
  public UIV3TextView endCode;
  
  public UIV3TextView endName;
  
  public UIV3ChosePlaceToGoPanel(Context context, AttributeSet parent)
  {
    super(context, parent);
    View rootView = LayoutInflater.from(getContext())
      .inflate(R.layout.uiv3_vna_chose_place_to_go_panel, this);
    startContainer = ((RelativeLayout)rootView.findViewById(R.id.container1));
    endContainer = ((RelativeLayout)rootView.findViewById(R.id.container2));
    UIV3TextView startText = (UIV3TextView)rootView.findViewById(R.id.text1);
    // This id, like several in the drop-down box, comes from the com.telviren.idg.sdk R class, not
    // the app's R. The layout must hold a UIV3TextView under that id, or the cast throws.
    startCode = ((UIV3TextView)rootView.findViewById(com.telviren.idg.sdk.R.id.text2));
    startName = ((UIV3TextView)rootView.findViewById(R.id.text3));
    UIV3TextView endText = (UIV3TextView)rootView.findViewById(R.id.text12);
    endCode = ((UIV3TextView)rootView.findViewById(R.id.text22));
    endName = ((UIV3TextView)rootView.findViewById(R.id.text32));
    // Each code stays hidden until setLocations gets a non-null location for that side.
    startCode.setVisibility(View.GONE);
    endCode.setVisibility(View.GONE);
  }
  
  /**
   * A null location skips its side entirely, so that side keeps its earlier code, name and
   * visibility. Passing null cannot clear a side that was shown before. For a location named X
   * with code C, the code label shows C and the name label shows "( X )".
   */
  public void setLocations(VietnamAirlineLocation startLocation, VietnamAirlineLocation endLocation) {
    if (startLocation != null)
    {
      startCode.setText(startLocation.getCode_location());
      startName.setText(PaymentHelper.newBuilderFrom("( ")
        .append(startLocation.getName_location())
        .append(" )")
        .toString());
      // The code is shown only after its text is set.
      startCode.setVisibility(View.VISIBLE);
    }
    
    if (endLocation != null)
    {
      // The end side repeats the start side's steps with its own labels.
      endCode.setText(endLocation.getCode_location());
      endName.setText(PaymentHelper.newBuilderFrom("( ")
        .append(endLocation.getName_location())
        .append(" )")
        .toString());
      endCode.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * The listener goes on the container, not on the code or name labels. A second call replaces the
   * earlier listener.
   */
  public void setEndClick(View.OnClickListener listener)
  {
    endContainer.setOnClickListener(listener);
  }
  
  public void setStartClick(View.OnClickListener listener)
  {
    startContainer.setOnClickListener(listener);
  }
}
