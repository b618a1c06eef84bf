/*
 * Shows a full-screen screen of user and document details backed by UserDetailViewModel.
 * setupViews finds a long list of required views, wraps them in a ProfileBinding, sets up the
 * toolbar and then calls checkUserInfo on the view model with the auth header. setupObservers
 * hands the userDetailData stream to a UserDetailObserver built with this fragment. loadData wires
 * the back and email click listeners onto the binding. showConfirmDialog registers a
 * ContractDownloadListener on the hosting MainActivity and then asks it for storage permissions.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;

import app.ui.binding.ProfileBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.ekyc.listeners.AuthenticInfoBackClickListener;
import app.ekyc.listeners.ContractDownloadListener;
import app.ekyc.listeners.NoOpClickListener;
import app.ekyc.listeners.UserDetailObserver;
import app.ui.userdetail.UserDetailViewModel;

public class AuthenticInfoFragment extends BaseFragment<UserDetailViewModel> {
    public static final int NO_ID = 0;

    /**
     * Null until setupViews has found every required view; loadData and anything else that reads
     * it depend on setupViews having finished first.
     */
    public ProfileBinding binding;



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_authetic_info;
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
        // When the fragment has no view, the method returns quietly: no binding is built and no
        // user-info request is sent.
        if (getView() != null) {
            View view = getView();
            // id is overwritten right before every lookup and nowhere else, so at any failure it
            // holds the ID that was not found. The message thrown at the end relies on this.
            int id = R.id.address;
            // Each later lookup is nested inside the previous null check. The first missing view
            // therefore ends the chain and skips everything after it, including the toolbar setup
            // and the user-info request.
            AppCompatTextView address = view.findViewById(id);
            if (address != null) {
                id = R.id.btnUpdate;
                AppCompatTextView btnUpdate = view.findViewById(id);
                if (btnUpdate != null) {
                    // The two container layouts are required only because ProfileBinding takes
                    // them as arguments; nothing else in this file uses them.
                    id = R.id.clAddress;
                    ConstraintLayout clAddress = view.findViewById(id);
                    if (clAddress != null) {
                        id = R.id.clInfoManager;
                        ConstraintLayout clInfoManager = view.findViewById(id);
                        if (clInfoManager != null) {
                            // The cmt_ IDs use underscores while most other IDs are camelCase; the
                            // R.id names must match the layout spelling exactly, and the local
                            // names differ from them.
                            id = R.id.cmt_address;
                            AppCompatTextView cmtAddress = view.findViewById(id);
                            if (cmtAddress != null) {
                                id = R.id.cmt_date;
                                AppCompatTextView cmtDate = view.findViewById(id);
                                if (cmtDate != null) {
                                    id = R.id.cmt_number;
                                    AppCompatTextView cmtNumber = view.findViewById(id);
                                    if (cmtNumber != null) {
                                        id = R.id.contract;
                                        AppCompatTextView contract = view.findViewById(id);
                                        if (contract != null) {
                                            id = R.id.dateOfBirth;
                                            AppCompatTextView dateOfBirth = view.findViewById(id);
                                            if (dateOfBirth != null) {
                                                // edtEmail is typed as AppCompatEditText, so the
                                                // layout element must be that class or a subclass;
                                                // otherwise the assignment from findViewById throws
                                                // ClassCastException, not the missing-view
                                                // exception.
                                                id = R.id.edtEmail;
                                                AppCompatEditText edtEmail = view.findViewById(id);
                                                if (edtEmail != null) {
                                                    id = R.id.file_gpkd;
                                                    AppCompatTextView fileGpkd = view.findViewById(id);
                                                    if (fileGpkd != null) {
                                                        // A Guideline only positions other views and draws
                                                        // nothing, but it is still required here because
                                                        // ProfileBinding takes it as a constructor argument.
                                                        id = R.id.glCenterVertical;
                                                        Guideline glCenterVertical = view.findViewById(id);
                                                        if (glCenterVertical != null) {
                                                            id = R.id.gpkdNumber;
                                                            AppCompatTextView gpkdNumber = view.findViewById(id);
                                                            if (gpkdNumber != null) {
                                                                // The two image views are typed AppCompatImageView,
                                                                // so a layout that uses a different widget class for
                                                                // them fails with ClassCastException rather than the
                                                                // message below.
                                                                id = R.id.img_cmt_behind;
                                                                AppCompatImageView imgCmtBehind = view.findViewById(id);
                                                                if (imgCmtBehind != null) {
                                                                    id = R.id.img_cmt_front;
                                                                    AppCompatImageView imgCmtFront = view.findViewById(id);
                                                                    if (imgCmtFront != null) {
                                                                        // Both containers are typed ConstraintLayout;
                                                                        // changing either to another layout class in the XML
                                                                        // breaks this assignment.
                                                                        id = R.id.layoutBehindCMT;
                                                                        ConstraintLayout layoutBehindCMT = view.findViewById(id);
                                                                        if (layoutBehindCMT != null) {
                                                                            id = R.id.layoutFontCMT;
                                                                            ConstraintLayout layoutFontCMT = view.findViewById(id);
                                                                            if (layoutFontCMT != null) {
                                                                                id = R.id.mst;
                                                                                AppCompatTextView mst = view.findViewById(id);
                                                                                if (mst != null) {
                                                                                    id = R.id.nameUser;
                                                                                    AppCompatTextView nameUser = view.findViewById(id);
                                                                                    if (nameUser != null) {
                                                                                        id = R.id.phoneNumber;
                                                                                        AppCompatTextView phoneNumber = view.findViewById(id);
                                                                                        if (phoneNumber != null) {
                                                                                            // The toolbar is found as a plain View and wrapped
                                                                                            // by ToolbarBinding.bind before the remaining
                                                                                            // lookups. If a later view is missing, this wrapper
                                                                                            // is built but never stored.
                                                                                            id = R.id.toolBar;
                                                                                            View _toolBar = view.findViewById(id);
                                                                                            if (_toolBar != null) {
                                                                                                ToolbarBinding _toolbar = ToolbarBinding.bind(_toolBar);
                                                                                                // From here to tvSdtManager every lookup is a plain
                                                                                                // AppCompatTextView required only by
                                                                                                // ProfileBinding's constructor. Adding or removing
                                                                                                // one means changing this chain and the constructor
                                                                                                // call together.
                                                                                                id = R.id.tvAddress;
                                                                                                AppCompatTextView tvAddress = view.findViewById(id);
                                                                                                if (tvAddress != null) {
                                                                                                    id = R.id.tvCmt;
                                                                                                    AppCompatTextView tvCmt = view.findViewById(id);
                                                                                                    if (tvCmt != null) {
                                                                                                        id = R.id.tvCmtBehind;
                                                                                                        AppCompatTextView tvCmtBehind = view.findViewById(id);
                                                                                                        if (tvCmtBehind != null) {
                                                                                                            id = R.id.tvCmtFont;
                                                                                                            AppCompatTextView tvCmtFont = view.findViewById(id);
                                                                                                            if (tvCmtFont != null) {
                                                                                                                id = R.id.tvCode;
                                                                                                                AppCompatTextView tvCode = view.findViewById(id);
                                                                                                                if (tvCode != null) {
                                                                                                                    id = R.id.tvContract;
                                                                                                                    AppCompatTextView tvContract = view.findViewById(id);
                                                                                                                    if (tvContract != null) {
                                                                                                                        id = R.id.tvDate;
                                                                                                                        AppCompatTextView tvDate = view.findViewById(id);
                                                                                                                        if (tvDate != null) {
                                                                                                                            id = R.id.tvDate_cmt;
                                                                                                                            AppCompatTextView tvDateCmt = view.findViewById(id);
                                                                                                                            if (tvDateCmt != null) {
                                                                                                                                id = R.id.tvDepartment;
                                                                                                                                AppCompatTextView tvDepartment = view.findViewById(id);
                                                                                                                                if (tvDepartment != null) {
                                                                                                                                    id = R.id.tvEmailManager;
                                                                                                                                    AppCompatTextView tvEmailManager = view.findViewById(id);
                                                                                                                                    if (tvEmailManager != null) {
                                                                                                                                        id = R.id.tvNameManager;
                                                                                                                                        AppCompatTextView tvNameManager = view.findViewById(id);
                                                                                                                                        if (tvNameManager != null) {
                                                                                                                                            id = R.id.tvPosition;
                                                                                                                                            AppCompatTextView tvPosition = view.findViewById(id);
                                                                                                                                            if (tvPosition != null) {
                                                                                                                                                id = R.id.tvSdt;
                                                                                                                                                AppCompatTextView tvSdt = view.findViewById(id);
                                                                                                                                                if (tvSdt != null) {
                                                                                                                                                    id = R.id.tvSdtManager;
                                                                                                                                                    AppCompatTextView tvSdtManager = view.findViewById(id);
                                                                                                                                                    if (tvSdtManager != null) {
                                                                                                                                                        // Local names are shifted by one from the IDs:
                                                                                                                                                        // R.id.view goes into view1, R.id.view1 into view2,
                                                                                                                                                        // and so on up to R.id.view4 into view5. When
                                                                                                                                                        // editing this part, match on the R.id names, not
                                                                                                                                                        // the variable names.
                                                                                                                                                        id = R.id.view;
                                                                                                                                                        View view1 = view.findViewById(id);
                                                                                                                                                        if (view1 != null) {
                                                                                                                                                            id = R.id.view1;
                                                                                                                                                            View view2 = view.findViewById(id);
                                                                                                                                                            if (view2 != null) {
                                                                                                                                                                id = R.id.view2;
                                                                                                                                                                View view3 = view.findViewById(id);
                                                                                                                                                                if (view3 != null) {
                                                                                                                                                                    id = R.id.view3;
                                                                                                                                                                    View view4 = view.findViewById(id);
                                                                                                                                                                    if (view4 != null) {
                                                                                                                                                                        id = R.id.view4;
                                                                                                                                                                        View view5 = view.findViewById(id);
                                                                                                                                                                        if (view5 != null) {
                                                                                                                                                                            // These and the following lookups are typed as plain
                                                                                                                                                                            // View, so any widget class in the layout satisfies
                                                                                                                                                                            // them.
                                                                                                                                                                            id = R.id.viewCMT;
                                                                                                                                                                            View viewCMT = view.findViewById(id);
                                                                                                                                                                            if (viewCMT != null) {
                                                                                                                                                                                id = R.id.viewManager;
                                                                                                                                                                                View viewManager = view.findViewById(id);
                                                                                                                                                                                if (viewManager != null) {
                                                                                                                                                                                    id = R.id.viewManager1;
                                                                                                                                                                                    View viewManager1 = view.findViewById(id);
                                                                                                                                                                                    if (viewManager1 != null) {
                                                                                                                                                                                        id = R.id.viewManager2;
                                                                                                                                                                                        View viewManager2 = view.findViewById(id);
                                                                                                                                                                                        if (viewManager2 != null) {
                                                                                                                                                                                            id = R.id.viewManager3;
                                                                                                                                                                                            View viewManager3 = view.findViewById(id);
                                                                                                                                                                                            if (viewManager3 != null) {
                                                                                                                                                                                                id = R.id.viewManagerTop;
                                                                                                                                                                                                View viewManagerTop = view.findViewById(id);
                                                                                                                                                                                                if (viewManagerTop != null) {
                                                                                                                                                                                                    // Arguments are positional and many share the type
                                                                                                                                                                                                    // AppCompatTextView or View. Swapping two of them
                                                                                                                                                                                                    // still compiles but binds fields to the wrong
                                                                                                                                                                                                    // views, so the order must follow ProfileBinding's
                                                                                                                                                                                                    // constructor. The root cast also requires the
                                                                                                                                                                                                    // layout root to be a ConstraintLayout.
                                                                                                                                                                                                    binding = new ProfileBinding((ConstraintLayout) view, address, btnUpdate, clAddress, clInfoManager, cmtAddress, cmtDate, cmtNumber, contract, dateOfBirth, edtEmail, fileGpkd, glCenterVertical, gpkdNumber, imgCmtBehind, imgCmtFront, layoutBehindCMT, layoutFontCMT, mst, nameUser, phoneNumber, _toolbar, tvAddress, tvCmt, tvCmtBehind, tvCmtFont, tvCode, tvContract, tvDate, tvDateCmt, tvDepartment, tvEmailManager, tvNameManager, tvPosition, tvSdt, tvSdtManager, view1, view2, view3, view4, view5, viewCMT, viewManager, viewManager1, viewManager2, viewManager3, viewManagerTop);
                                                                                                                                                                                                    // The title is set through the local toolbar
                                                                                                                                                                                                    // wrapper, while the icon changes below go through
                                                                                                                                                                                                    // binding.toolbar.
                                                                                                                                                                                                    _toolbar.titleText.setText(getString(R.string.authentic_info));
                                                                                                                                                                                                    // Only the back icon stays visible; search, edit and
                                                                                                                                                                                                    // notification use INVISIBLE rather than GONE, so
                                                                                                                                                                                                    // they keep their space in the toolbar.
                                                                                                                                                                                                    binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                                                                                                                                                                                                    binding.toolbar.backIcon.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    binding.toolbar.editIcon.setVisibility(View.INVISIBLE);
                                                                                                                                                                                                    binding.toolbar.notificationLayout.setVisibility(View.INVISIBLE);

                                                                                                                                                                                                    // The request is sent only after every view has been
                                                                                                                                                                                                    // found and the binding stored. A failed lookup
                                                                                                                                                                                                    // throws before this line, so no request goes out
                                                                                                                                                                                                    // for an incomplete layout.
                                                                                                                                                                                                    viewModel.checkUserInfo(getAuthHeader());
                                                                                                                                                                                                    return;
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. For example, a layout without tvDepartment
            // stops the chain there with id equal to R.id.tvDepartment, so the message ends with
            // that view's full resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupObservers() {
        // The fragment is both the lifecycle owner for observe and the object the observer is
        // built with.
        viewModel.userDetailData.observe(this, new UserDetailObserver(this));
    }

    @Override
    public void loadData() {
        // binding must already exist here; if setupViews returned early or threw, this line throws
        // NullPointerException.
        binding.toolbar.backIcon.setOnClickListener(new AuthenticInfoBackClickListener(this));
        // Uses the shared NoOpClickListener.instance rather than building a new listener on each
        // call.
        binding.emailText.setOnClickListener(NoOpClickListener.instance);
    }

    /**
     * No dialog is built here: the method stores a ContractDownloadListener carrying link and
     * nameFile in MainActivity's permissionListener field, then calls requestStoragePermissions.
     * The listener is assigned first so it is already in place when the request starts.
     * requireActivity throws IllegalStateException if the fragment is not attached. The cast
     * throws ClassCastException if the host is any activity other than MainActivity. Each call
     * replaces any listener stored earlier.
     */
    public final void showConfirmDialog(String link,String nameFile){
        ((MainActivity)requireActivity()).permissionListener = new ContractDownloadListener(this, link, nameFile);
        ((MainActivity)requireActivity()).requestStoragePermissions();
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
