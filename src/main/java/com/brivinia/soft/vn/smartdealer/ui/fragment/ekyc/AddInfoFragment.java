/*
 * Shows a full-screen form backed by UserDetailViewModel. setupViews finds the form's required
 * views, wraps them in an EditFormBinding and sets up the toolbar. loadData attaches click and
 * text listeners to that binding, and setupObservers hands two view-model streams to observers
 * built with the fragment itself. initData copies an optional SeldaVanData and ImageFileData from
 * the fragment arguments into public fields. binding stays null until setupViews finds every view,
 * so loadData only works after it has run.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.seldaVan.SeldaVanData;
import com.brivinia.soft.vn.model.entities.seldaVan.ImageFileData;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

import app.enums.AppConfig;
import app.ui.binding.EditFormBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.ekyc.listeners.AddInfoBackClickListener;
import app.ekyc.listeners.AddInfoTextListener;
import app.ekyc.listeners.SeldaVanRenderObserver;
import app.ekyc.listeners.NotifyNavigateClickListener;
import app.ekyc.listeners.SaveContractObserver;
import app.ekyc.listeners.SubmitInfoClickListener;
import app.ui.userdetail.UserDetailViewModel;

public class AddInfoFragment extends BaseFragment<UserDetailViewModel> {
  public static final int NO_ID = 0;
  /**
   * Set from the "SeldaVan" argument in initData; stays null when the arguments have no such key.
   */
  public SeldaVanData seldaVan;

  /**
   * Null until setupViews finds every required view; loadData dereferences it without a check.
   */
  public EditFormBinding binding;

  /**
   * Set from the "imageFile" argument in initData; stays null when that key is absent.
   */
  public ImageFileData imageFile;


  @Override
  public int getLayoutResId() {
    return R.layout.fragment_add_info_authentic;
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
    // With no view yet, the method returns without building the binding and without throwing.
    if (getView() != null) {
      View view = getView();
      // id is reassigned before each lookup, so when one comes back null the exception below names
      // exactly that resource.
      int id = R.id.btnContinue;
      AppCompatTextView btnContinue = view.findViewById(id);
      if (btnContinue != null) {
        id = R.id.edtDKKD;
        EditTextField edtDKKD = view.findViewById(id);
        if (edtDKKD != null) {
          id = R.id.edtFileDKKD;
          EditTextField edtFileDKKD = view.findViewById(id);
          if (edtFileDKKD != null) {
            id = R.id.edtMst;
            EditTextField edtMst = view.findViewById(id);
            if (edtMst != null) {
              id = R.id.toolBar;
              View _toolBar = view.findViewById(id);
              if (_toolBar != null) {
                ToolbarBinding _toolbar = ToolbarBinding.bind(_toolBar);
                // The root is cast to ConstraintLayout, so the layout's root element must be one
                // or this throws ClassCastException.
                binding = new EditFormBinding((ConstraintLayout) view, btnContinue, edtDKKD, edtFileDKKD, edtMst, _toolbar);
                _toolbar.titleText.setText(getString(R.string.text_authentic));
                binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                binding.toolbar.backIcon.setVisibility(View.VISIBLE);
                binding.toolbar.editIcon.setVisibility(View.INVISIBLE);
                binding.toolbar.notificationLayout.setVisibility(View.INVISIBLE);

                // The two fields are hidden only when pageIndex is 2 and pageSize is anything but
                // 1: pageIndex 2 with pageSize 3 hides them, pageSize 1 keeps them shown.
                if(AppConfig.pageIndex == 2 && AppConfig.pageSize != 1){
                  binding.nameField.setVisibility(View.GONE);
                  binding.phoneField.setVisibility(View.GONE);
                }
                return;
              }
            }
          }
        }
      }
      // Reached only after a failed lookup; a layout without edtMst fails with the resource name
      // of R.id.edtMst in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
  }

  @Override
  public void setupListeners() {
  }

  @Override
  public void setupObservers() {
    // The fragment is both the lifecycle owner for observe and the object each observer is built
    // with.
    viewModel.renderSeldaVanData.observe(this,new SeldaVanRenderObserver(this));
    viewModel.saveContractData.observe(this, new SaveContractObserver(this));
  }

  @Override
  public void loadData() {
    // Every listener is built with the fragment; binding must already exist here or this line
    // throws NullPointerException.
    binding.toolbar.backIcon.setOnClickListener(new AddInfoBackClickListener(this));
    binding.toolbar.notificationLayout.setOnClickListener(new NotifyNavigateClickListener(this));
    binding.titleText.setOnClickListener(new SubmitInfoClickListener(this));
    binding.phoneField.setTextUploadListener(new AddInfoTextListener(this));
  }

  @Override
  public void initData() {
    // Each key is read independently; a missing bundle or key leaves that field as it was.
    if(getArguments() != null && getArguments().containsKey("SeldaVan")){
      seldaVan = getArguments().getParcelable("SeldaVan");
    }
    if(getArguments() != null && getArguments().containsKey("imageFile")){
      imageFile = getArguments().getParcelable("imageFile");
    }
  }
}
