/*
 * Hosts a single promotion screen in the home layout and chooses it once from the login state held
 * by SessionManager. onCreate reads the optional FROM_PROMOTIONS boolean extra, which defaults to
 * false. It passes that flag as a fragment argument only when it builds the logged-in screen,
 * PromotionFragment.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.promotion.draw.PromotionListFragment;
import app.promotion.draw.PromotionFragment;
import app.session.SessionManager;

public class PromotionActivity
  extends BaseActivity
{
  public Fragment fragment;
  public SessionManager prefs;
  /**
   * Copied from the FROM_PROMOTIONS intent extra in onCreate. It stays false when the extra is
   * absent or reading it throws.
   */
  public boolean fromPromotions;
  
  public PromotionActivity()
  {
    this.fromPromotions = false;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_activity);
    this.prefs = SessionManager.getInstance(this);
    try
    {
      if (getIntent() != null) {
        this.fromPromotions = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
      }
    }
    catch (Exception e) {}
    // When a fragment already fills the container, as after the activity is recreated, the
    // existing one is kept. This avoids stacking a second fragment on top of it.
    if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null)
    {
      // Logged-in users get the promotion screen, everyone else the promotion list
      if ((this.prefs != null) && (this.prefs.isLoggedIn()))
      {
        this.fragment = new PromotionFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_PROMOTIONS", this.fromPromotions);
        this.fragment.setArguments(args);
      }
      else
      {
        this.fragment = new PromotionListFragment();
      }
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // No back-stack entry is recorded for this add.
      transaction.add(R.id.fragment, this.fragment, null);
      transaction.commit();
    }
  }
}
