/*
 * Wraps a title, a content text, an icon and a background container into one drop-down style box.
 * Callers read and write each part through getters and setters.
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

public class UIV3VNADropDownBox extends RelativeLayout
{
  public UIV3TextView contentText;
  
  public UIV3TextView titleText;
  
  public RelativeLayout container;
  
  public ImageView icon;
  
  public UIV3VNADropDownBox(Context context, AttributeSet parent)
  {
    super(context, parent);
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_vna_dropdow, this);
    titleText = ((UIV3TextView)rootView.findViewById(R.id.tittle));
    contentText = ((UIV3TextView)rootView.findViewById(com.telviren.idg.sdk.R.id.content));
    icon = ((ImageView)rootView.findViewById(com.telviren.idg.sdk.R.id.image));
    container = ((RelativeLayout)rootView.findViewById(com.telviren.idg.sdk.R.id.container));
  }
  
  public ImageView getImageView()
  {
    return icon;
  }
  
  /**
   * Returns the content label's current text as a String.
   */
  public String getText() { return contentText.getText().toString();
  }
  
  public UIV3TextView getTextContent() {
    return contentText;
  }
  
  public UIV3TextView getTextTittle() {
    return titleText;
  }
  
  /**
   * id must be a drawable resource. It is resolved through Context.getDrawable and applied to the
   * inner container, not to this outer layout.
   */
  public void setBackGround(int id) {
    container.setBackground(getContext().getDrawable(id));
  }
  
  public void setImageResource(int id) { icon.setImageResource(id);
  }
  
  /**
   * Only the inner container receives taps. A later call replaces the earlier listener.
   */
  public void setOnClick(View.OnClickListener listener) {
    container.setOnClickListener(listener);
  }
  
  public void setTextContent(String value) { contentText.setText(value);
  }
  
  public void setTextTittle(String value) { titleText.setText(value);
  }
}
