/*
 * Hosts NotificationFragment in the R.id.fragment container of the home_activity layout. The
 * fragment is attached only when the container is empty, so recreation keeps the restored one.
 * Results from other activities go to the superclass, and the inherited selectItem hook does
 * nothing here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.notification.click.NotificationFragment;

public class NotificationActivity extends BaseActivity {

	public NotificationFragment notificationFragment;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        
        // Checks and edits the support fragment manager directly rather than the inherited
        // fragmentManager field.
        if(getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            notificationFragment =  new NotificationFragment();
            final FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction t = fm.beginTransaction();
            t.replace(R.id.fragment, notificationFragment, null);
            t.commitAllowingStateLoss();
        }
        
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Calling super keeps FragmentActivity's result dispatch, so a request started from a
		// fragment can still reach that fragment.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void selectItem(int position) {
	}

}
