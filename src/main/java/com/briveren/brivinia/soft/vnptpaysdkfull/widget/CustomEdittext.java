/*
 * EditText that loads OpenSans-Regular.ttf from the assets on every construction. createFromAsset
 * throws if that asset is missing, so the font file must ship with the app.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressWarnings("unused")
public class CustomEdittext extends EditText {
  public CustomEdittext(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    if (!isInEditMode()) {
      final Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "OpenSans" + "-Regular.ttf");
      setTypeface(typeFace, Typeface.NORMAL);
    }
  }
}
