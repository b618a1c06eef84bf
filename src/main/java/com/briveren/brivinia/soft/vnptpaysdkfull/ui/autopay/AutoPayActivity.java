/*
 * Hosts the auto-pay list screen and handles back navigation through its fragments. onCreate adds
 * AutoPayListFragment once into the fragment container and registers a back-stack listener, which
 * onDestroy removes again. Whenever the back stack becomes empty, that listener removes any
 * fragment tagged PaymentDetailFragment.TAG. onBackPressed pops one back-stack entry when any
 * exists and only otherwise lets the activity handle Back.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.autopay;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.autopay.register.AutoPayListFragment;
import app.topup.success.PaymentDetailFragment;
import app.util.PaymentHelper;

import java.util.Iterator;

public class AutoPayActivity
  extends BaseActivity
{
  public AutoPayListFragment autoPayFragment;
  // Drops the payment detail screen once the back stack has been emptied
  public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener()
  {
    @Override
    public void onBackStackChanged()
    {
      if (AutoPayActivity.this.getSupportFragmentManager().getBackStackEntryCount() == 0)
      {
        Fragment detailFragment = AutoPayActivity.this.getSupportFragmentManager().findFragmentByTag(PaymentDetailFragment.TAG);
        if (detailFragment != null)
        {
          FragmentManager manager = AutoPayActivity.this.getSupportFragmentManager();
          FragmentTransaction transaction = manager.beginTransaction();
          transaction.remove(detailFragment);
          // commitAllowingStateLoss lets the removal go through even after the activity state has
          // been saved, where commit would throw.
          transaction.commitAllowingStateLoss();
        }
      }
    }
  };
  
  public AutoPayActivity() {}
  
  @Override
  public void onBackPressed()
  {
    // The fragment list is only logged. In both branches the decision rests on the back-stack
    // count alone.
    if ((this.fragmentManager != null) && (this.fragmentManager.getFragments() != null) && (this.fragmentManager.getFragments().size() > 0))
    {
      StringBuilder message = PaymentHelper.newBuilderFrom("=====size Fragment: ");
      message.append(this.fragmentManager.getFragments().size());
      Log.e("DEBUG_TAG", message.toString());
      Iterator<Fragment> iterator = this.fragmentManager.getFragments().iterator();
      if (iterator.hasNext())
      {
        Fragment firstFragment = iterator.next();
      }
      if (this.fragmentManager.getBackStackEntryCount() > 0)
      {
        this.fragmentManager.popBackStack();
        return;
      }
    }
    else if (this.fragmentManager.getBackStackEntryCount() > 0)
    {
      this.fragmentManager.popBackStack();
      return;
    }
    // Reached only with an empty back stack, so the activity itself handles Back.
    super.onBackPressed();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profile_activity_main);
    int i;
    // A fragment already in the container, as after recreation, is kept instead of adding a second
    // AutoPayListFragment.
    if (this.fragmentManager.findFragmentById(R.id.fragment) != null) {
      i = 1;
    } else {
      i = 0;
    }
    if (i == 0)
    {
      this.autoPayFragment = new AutoPayListFragment();
      FragmentTransaction transaction = this.fragmentManager.beginTransaction();
      transaction.add(R.id.fragment, this.autoPayFragment, null);
      transaction.commit();
    }
    // Registered on every creation and paired with the removal in onDestroy, so a destroyed
    // instance stops receiving back-stack changes.
    getSupportFragmentManager().addOnBackStackChangedListener(this.backStackListener);
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    getSupportFragmentManager().removeOnBackStackChangedListener(this.backStackListener);
  }
}
