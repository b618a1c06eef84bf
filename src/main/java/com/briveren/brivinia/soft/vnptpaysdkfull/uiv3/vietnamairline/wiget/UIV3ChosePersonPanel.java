/*
 * Shows one passenger-count row: an age-group title and subtitle, a count label, and decrease and
 * increase images, with the current count kept in numberPerson. Taps on the two images go to
 * remove and add click listeners that are built with this panel, so they can read and change the
 * count through getNumberPerson and setNumberPerson. setTypeOfCustomer sets the labels and resets
 * the count, so a count set before it is overwritten.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.vna.passengerinfo.PassengerAddClickListener;
import app.ui.vna.passengerinfo.PassengerRemoveClickListener;

public class UIV3ChosePersonPanel extends RelativeLayout
{
  public ImageView decreaseImage;
  
  public ChosePersonListener listener;
  
  public UIV3TextView numberText;
  
  /**
   * The count shown in numberText. setNumberPerson and setTypeOfCustomer are the only methods here
   * that keep the field and the label in step.
   */
  public int numberPerson;
  
  public CustomerType customerType;
  
  public UIV3TextView subtitleText;
  
  public ImageView increaseImage;
  
  public UIV3TextView titleText;
  
  public UIV3ChosePersonPanel(Context context, AttributeSet parent)
  {
    super(context, parent);
    View rootView = LayoutInflater.from(getContext())
      .inflate(R.layout.uiv3_vna_chose_person_panel, this);
    // The count starts at 0, but the label is not written here. It keeps the layout's own text
    // until setNumberPerson or setTypeOfCustomer runs.
    numberPerson = 0;
    decreaseImage = ((ImageView)rootView.findViewById(R.id.image_1));
    increaseImage = ((ImageView)rootView.findViewById(R.id.image_2));
    // Each click listener gets a reference to this panel rather than a count, so it works on the
    // panel's shared state.
    decreaseImage.setOnClickListener(new PassengerRemoveClickListener(this));
    increaseImage.setOnClickListener(new PassengerAddClickListener(this));
    numberText = ((UIV3TextView)rootView.findViewById(R.id.text_tittle3));
    titleText = ((UIV3TextView)rootView.findViewById(R.id.text_tittle1));
    subtitleText = ((UIV3TextView)rootView.findViewById(R.id.text_tittle2));
  }
  
  public int getNumberPerson() {
    return numberPerson;
  }
  
  public void setChosePersonClick(ChosePersonListener listener) {
    this.listener = listener;
  }
  
  /**
   * The value is stored and shown as given, with no bounds. For example, -1 is displayed as "-1".
   */
  public void setNumberPerson(int numberPerson) {
    this.numberPerson = numberPerson;
    numberText.setText(numberPerson + "");
  }
  
  /**
   * PERSON starts at 1 and every other type starts at 0. For example, CHILDREN leaves numberPerson
   * at 0 and shows the child labels. A null type reaches the else branch, changes neither title
   * nor subtitle, and still resets the count to 0.
   */
  public void setTypeOfCustomer(CustomerType customerType) {
    this.customerType = customerType;
    if (customerType == CustomerType.PERSON)
    {
      numberPerson = 1;
      numberText.setText(numberPerson + "");
      titleText.setText("NGƯỜI LỚN");
      subtitleText.setText("( >= 12 Tuổi )");
    }
    else
    {
      if (customerType == CustomerType.CHILDREN) {
        titleText.setText("TRẺ EM");
        subtitleText.setText("( 2-<12 Tuổi )");
      }
      if (customerType == CustomerType.TODDER) {
        titleText.setText("EM BÉ");
        subtitleText.setText("( < 2 Tuổi )");
      }
      numberPerson = 0;
      numberText.setText(numberPerson + "");
    }
  }
  
  public static enum CustomerType
  {
    PERSON, 
    CHILDREN, 
    TODDER;
  }
  
  /**
   * Declares no methods.
   */
  public static abstract interface ChosePersonListener {}
}
