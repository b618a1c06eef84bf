/*
 * A single departure or arrival picker row with a title and an address line. The from flag decides
 * which placeholder texts are used. setLocation either writes the chosen location or, for null,
 * puts the placeholders back. A tap anywhere on the row goes to a PlaceViewClickListener built
 * with this view. AddressClickListener reports taps with the isFrom direction.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.vna.passengerinfo.PlaceViewClickListener;

public class UIV3VNAChosePlaceView
  extends LinearLayout
{
  public UIV3TextView titleText;
  
  public UIV3TextView addressText;
  
  public VietnamAirlineLocation location;
  
  public AddressClickListener addressClickListener;
  
  /**
   * true selects the departure texts and false selects the arrival texts. It is read again
   * whenever setLocation gets null.
   */
  public boolean from;
  
  public VietnamAirlineLocation getLocation()
  {
    return location;
  }
  
  public UIV3TextView getTvAddress() {
    return addressText;
  }
  
  public UIV3TextView getTvTitle() {
    return titleText;
  }
  
  public UIV3VNAChosePlaceView(Context context, AttributeSet parent) {
    super(context, parent);
    View rootView = LayoutInflater.from(getContext())
      .inflate(R.layout.view_vna_chose_place, this);
    titleText = ((UIV3TextView)rootView.findViewById(R.id.tvTitle));
    addressText = ((UIV3TextView)rootView.findViewById(R.id.tvAddress));
    // The listener is set on the inflated root, which is this view itself, so the whole row is
    // tappable.
    rootView.setOnClickListener(new PlaceViewClickListener(this));
  }
  
  public void setFrom(boolean from)
  {
    this.from = from;
    if (from) {
      titleText.setText("Nơi đi");
      addressText.setText("Chọn nơi đi");
    } else {
      titleText.setText("Nơi đến");
      addressText.setText("Chọn nơi đến");
    }
  }
  
  /**
   * A non-null location changes only the address, as "CODE - Name". The title is left as setFrom
   * put it. The null branch depends on from, so setFrom should run first for the placeholder
   * direction to match.
   */
  public void setLocation(VietnamAirlineLocation location)
  {
    this.location = location;
    if (location != null) {
      addressText.setText(location.getCode_location() + " - " + location.getName_location());
    } else if (from) {
      titleText.setText("Nơi đi");
      addressText.setText("Chọn nơi đi");
    } else {
      titleText.setText("Nơi đến");
      addressText.setText("Chọn nơi đến");
    }
  }
  
  public void setOnAddressClick(AddressClickListener ac) {
    addressClickListener = ac;
  }
  
  /**
   * isFrom carries the direction of the row that was tapped.
   */
  public static abstract interface AddressClickListener
  {
    public abstract void onAddressClick(boolean isFrom);
  }
}
