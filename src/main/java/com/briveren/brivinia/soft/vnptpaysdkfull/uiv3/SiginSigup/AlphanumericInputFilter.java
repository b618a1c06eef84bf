/*
 * Input filter that removes every character outside ASCII letters and digits from newly entered
 * text. Deletions and already-valid input pass through unchanged because the method returns null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.PaymentHelper;

public class AlphanumericInputFilter implements InputFilter{
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		
		String content 					= source.toString();
		String characterPermit 			= "^[a-zA-Z0-9]+$";
		if(!"".equals(content) && !PaymentHelper.matchesPattern(characterPermit, source)) {
			
			// Example: pasting "AB-12 3" inserts "AB123".
			return source.subSequence(start, end).toString().replaceAll("[^a-zA-Z0-9]", "");
		}
		 return null; 
	}

}
