/*
 * Shows a full-screen notice with an update button and a message in which a fixed character range
 * is given a ContractLinkSpan. setupViews finds the required views, builds a CardBinding, sets up
 * the toolbar and styles the message. loadData then attaches the back and title click listeners to
 * that binding. Nothing from the view model is observed here.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.seldaVan.SeldaVanData;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.binding.CardBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.ekyc.listeners.AuthAccountBackClickListener;
import app.ekyc.listeners.ContractLinkSpan;
import app.ekyc.listeners.IdentityScanClickListener;
import app.ui.userdetail.UserDetailViewModel;

public class AuthAccountFragment extends BaseFragment<UserDetailViewModel> {

  public static final int NO_ID = 0;
  /**
   * Null until setupViews finds all three views; loadData uses it without a null check.
   */
  public CardBinding binding;
  public SeldaVanData seldaVan;


  @Override
  public int getLayoutResId() {
    return R.layout.fragment_auth_account;
  }



  @Override
  public boolean isSwipeRefreshEnabled() {
    return false;
  }

  @Override
  public boolean isWithToolbar() {
    return false;
  }

  @Override
  public boolean isFullScreen() {
    return true;
  }





  @Override
  public Class<UserDetailViewModel> getViewModelClass() {
    return UserDetailViewModel.class;
  }

  @Override
  public void setupViews() {
    if (getView() != null) {
      View view = getView();
      // id always holds the ID being looked up, so the exception below names the view that was
      // missing.
      int id = R.id.btnUpdate;
      AppCompatTextView btnUpdate = view.findViewById(id);
      if (btnUpdate != null) {
        id = R.id.toolBar;
        View _toolBar = view.findViewById(id);
        if (_toolBar != null) {
          ToolbarBinding _toolbar = ToolbarBinding.bind(_toolBar);
          id = R.id.tvAlert;
          AppCompatTextView tvAlert = view.findViewById(id);
          if (tvAlert != null) {
            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            binding = new CardBinding((ConstraintLayout) view, btnUpdate, _toolbar, tvAlert);
            _toolbar.titleText.setText(getString(R.string.text_authentic));
            // INVISIBLE rather than GONE hides these icons but keeps their space in the toolbar
            // layout.
            binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
            binding.toolbar.backIcon.setVisibility(View.VISIBLE);
            binding.toolbar.editIcon.setVisibility(View.INVISIBLE);
            binding.toolbar.notificationLayout.setVisibility(View.INVISIBLE);

            // add click string
            SpannableString spannable = new SpannableString(getString(R.string.account_not_auth));
            // The span covers characters 77 through 95 of the string (the end index 96 is
            // exclusive, so 19 characters). A string shorter than 96 characters makes setSpan
            // throw IndexOutOfBoundsException, and editing the text changes which characters the
            // span covers.
            spannable.setSpan(new ContractLinkSpan(this), 77, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.valueText.setText(spannable);
            // Taps on the text reach span click handlers only through LinkMovementMethod; the
            // transparent highlight keeps the tapped range from being tinted.
            binding.valueText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.valueText.setHighlightColor(Color.TRANSPARENT);
            return;
          }
        }
      }
      // Thrown only when one of the lookups returned null, naming that view's resource.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
  }

  @Override
  public void setupListeners() {

  }

  @Override
  public void setupObservers() {
  }

  @Override
  public void loadData() {
    binding.toolbar.backIcon.setOnClickListener(new AuthAccountBackClickListener(this));
    binding.titleText.setOnClickListener(new IdentityScanClickListener(this));
  }



  /**
   * This and the two overrides below only delegate to the superclass.
   */
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
  }


  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
