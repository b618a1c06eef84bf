/*
 * Collects or confirms a subscriber number for a product passed in the arguments. initData reads
 * the product and the caller's class name from the arguments, and for callers from order
 * completion it starts user validation. setupViews then chooses between a read-only message
 * showing the product's number and an editable phone field, and fills the toolbar text and count.
 * Three observers receive the validation, invite and OTP results, and loadData attaches five click
 * handlers. buildOtp packages the entered or preset number with product and order data.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.invite;

import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.dto.OtpUI;
import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.enums.AppConfig;
import app.ui.binding.InviteBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import invite.listeners.ConfirmInviteClickListener;
import invite.listeners.ContactPickClickListener;
import invite.listeners.InviteNextClickListener;
import invite.listeners.InviteOtpObserver;
import invite.listeners.InviteSuccessObserver;
import invite.listeners.InviteViewModel;
import invite.listeners.ResendInviteClickListener;
import invite.listeners.SendInviteClickListener;
import invite.listeners.ValidateUserObserver;
import g.v.a.a.c.d.e.searchcustomer.SearchCustomerTypeFragment;

import java.util.Objects;

/**
 * nhập số điện thoại mời đại lý
 */
public class InviteFragment extends BaseFragment<InviteViewModel> {

    public InviteBinding binding;

    /**
     * Read from the itemUI argument in initData. setupViews and buildOtp dereference it, so the
     * fragment needs that argument to be shown.
     */
    public ProductUI product; // sản phẩm

    /**
     * Set only on the preset-number branch of setupViews, where it takes the product's number; the
     * input-field branch leaves it unchanged.
     */
    public String selectedMsisdn; // số thuê bao tìm kiếm được

    /**
     * Holds the "from" argument, which is compared against the canonical class names of the
     * calling fragments; a null value matches neither caller.
     */
    public String source; // xác định input nhận từ đâu

    /**
     * Requires product to have been set by initData. Both branches end by reading product, so a
     * missing itemUI argument throws NullPointerException here.
     */
    @Override
    public void setupViews() {
        if (this.getView() != null) {
            View rootView = this.getView();
            int missingId = R.id.btnInvite;
            TextView btnInvite = (TextView) rootView.findViewById(R.id.btnInvite);
            if (btnInvite != null) {
                missingId = R.id.btnSearch;
                TextView btnSearch = (TextView) rootView.findViewById(R.id.btnSearch);
                if (btnSearch != null) {
                    missingId = R.id.clSearch;
                    ConstraintLayout clSearch = (ConstraintLayout) rootView.findViewById(R.id.clSearch);
                    if (clSearch != null) {
                        missingId = R.id.clStatus;
                        ConstraintLayout clStatus = (ConstraintLayout) rootView.findViewById(R.id.clStatus);
                        if (clStatus != null) {
                            missingId = R.id.edtSearch;
                            AppCompatEditText edtSearch = (AppCompatEditText) rootView.findViewById(R.id.edtSearch);
                            if (edtSearch != null) {
                                missingId = R.id.invite;
                                TextView invite = (TextView) rootView.findViewById(R.id.invite);
                                if (invite != null) {
                                    missingId = R.id.toolBar;
                                    View toolBar = rootView.findViewById(R.id.toolBar);
                                    if (toolBar != null) {
                                        // The toolbar is an included layout, so it is bound
                                        // through its own ToolbarBinding rather than looked up
                                        // field by field.
                                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolBar);
                                        missingId = R.id.tvFindMsisdn;
                                        TextView tvFindMsisdn = (TextView) rootView.findViewById(R.id.tvFindMsisdn);
                                        if (tvFindMsisdn != null) {
                                            missingId = R.id.tvNotification;
                                            TextView tvNotification = (TextView) rootView.findViewById(R.id.tvNotification);
                                            if (tvNotification != null) {
                                                this.binding = new InviteBinding((ConstraintLayout) rootView, btnInvite, btnSearch, clSearch, clStatus, edtSearch, invite, toolbarBinding, tvFindMsisdn, tvNotification);

                                                // Callers from the customer-type search or from
                                                // order completion supply the number in product. For
                                                // them the input and button are hidden and the
                                                // message with that number is shown instead.
                                                // layoutOne becomes INVISIBLE and keeps its space,
                                                // while the hidden views use GONE.
                                                if ((this.source != null && this.source.equals(SearchCustomerTypeFragment.class.getCanonicalName())) || this.isFromOrderCompletion()) {
                                                    this.binding.inputField.setVisibility(View.GONE);
                                                    this.binding.buttonLabel.setVisibility(View.GONE);
                                                    this.binding.layoutTwo.setVisibility(View.VISIBLE);
                                                    this.binding.layoutOne.setVisibility(View.INVISIBLE);
                                                    SpannableString hintSpan = new SpannableString(this.getString(R.string.noti_msisdn, new StringBuilder().append("(+84) ").append(this.product.getMsisdn()).toString()));
                                                    // The highlight starts at offset 9, so the formatted
                                                    // noti_msisdn text must place its argument there.
                                                    // The end adds 6 for the "(+84) " prefix. For
                                                    // example, a 9-digit number gives the range 9 to 24,
                                                    // covering 15 characters.
                                                    hintSpan.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.primary)), 9, this.product.getMsisdn().length() + 9 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    this.selectedMsisdn = this.product.getMsisdn();
                                                    this.binding.hintText.setText(hintSpan);
                                                } else {
                                                    // Otherwise the user types the number, and
                                                    // TYPE_CLASS_PHONE selects a phone input type for
                                                    // the keyboard.
                                                    this.binding.inputField.setHint(this.getString(R.string.hint_input_msisdn));
                                                    this.binding.inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                                                }

                                                // defaultChannel is a numeric string. For "0" the
                                                // badge is left as the layout has it. Values above
                                                // 99 show text_count_plus and smaller ones are shown
                                                // as given: "150" shows the plus text and "7" shows
                                                // 7. A non-numeric value makes Integer.parseInt
                                                // throw NumberFormatException.
                                                if (!AppConfig.defaultChannel.equals("0")) {
                                                    this.binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? this.getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                                                    this.binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                                                }
                                                // Search is made INVISIBLE rather than GONE, so the
                                                // toolbar keeps its spacing.
                                                this.binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);

                                                // The same formatted text goes to labelThree and to
                                                // the toolbar title. A null item name becomes an
                                                // empty string, so String.format does not print the
                                                // word null.
                                                this.binding.labelThree.setText(String.format(this.getString(R.string.invite_register_pack), this.product.getNameItem() != null ? this.product.getNameItem() : ""));
                                                this.binding.toolbar.titleText.setText(String.format(this.getString(R.string.invite_register_pack), this.product.getNameItem() != null ? this.product.getNameItem() : ""));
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
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
        // Each observer is registered with this fragment as lifecycle owner and is given the
        // fragment.
        this.viewModel.validateUserLiveData.observe(this, new ValidateUserObserver(this));
        this.viewModel.inviteUserLiveData.observe(this, new InviteSuccessObserver(this));
        this.viewModel.otpInviteResult.observe(this, new InviteOtpObserver(this));
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void initData() {
        // Without arguments, product and source stay null, and setupViews then fails when it reads
        // product.
        if (this.getArguments() != null) {
            this.product = (ProductUI) this.getArguments().getParcelable("itemUI");
            this.source = this.getArguments().getString("from");

            // The user is validated only when coming from order completion. The result arrives
            // through validateUserLiveData.
            if (this.isFromOrderCompletion()) {
                this.viewModel.validateUser(this.getAuthHeader(), this.product.getItemId(), this.product.getMsisdn());
            }
        }
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    /**
     * Full screen, with no base toolbar and no swipe refresh; the toolbar comes from the included
     * layout bound in setupViews.
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invite;
    }

    @Override
    public Class<InviteViewModel> getViewModelClass() {
        return InviteViewModel.class;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadData() {
        // The binding's field names differ from the layout IDs; labelOne, labelTwo and labelThree
        // are positional fields of InviteBinding. Check the constructor order in setupViews before
        // moving a handler.
        this.binding.toolbar.backIcon.setOnClickListener(new ContactPickClickListener(this));
        this.binding.toolbar.notificationLayout.setOnClickListener(new InviteNextClickListener(this));
        this.binding.labelThree.setOnClickListener(new ConfirmInviteClickListener(this));
        this.binding.labelTwo.setOnClickListener(new ResendInviteClickListener(this));
        this.binding.labelOne.setOnClickListener(new SendInviteClickListener(this));
    }

    /**
     * Compares by canonical class name, so a caller must pass exactly OrderCompletionFragment's
     * canonical name as "from". A null source returns false.
     */
    public final boolean isFromOrderCompletion() {
        return this.source != null && this.source.equals(OrderCompletionFragment.class.getCanonicalName());
    }

    /**
     * Uses the typed text when the input field is non-empty and falls back to the product's number
     * otherwise. On the preset-number branch the field is hidden, so it sends the product's number
     * unless the field holds text. Typed text is used as entered, without the (+84) prefix.
     * Objects.requireNonNull throws if the field's text is null, and timeExpired and orderId pass
     * through unchanged.
     */
    public final OtpUI buildOtp(long timeExpired, String orderId) {
        return OtpUI.builder()
                .msisdn(!Objects.requireNonNull(this.binding.inputField.getText()).toString().isEmpty() ? this.binding.inputField.getText().toString() : this.product.getMsisdn())
                .productId(this.product.getItemId())
                .timeExpired(timeExpired)
                .orderId(orderId)
                .build();
    }
}
