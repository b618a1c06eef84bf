/*
 * Shows an expanded bottom sheet for one RemindItem passed under the "data" argument, letting the
 * user toggle app and email reminders or start deletion. Each switch change sends an
 * UpdateRemindRequest through AppUtils.updateRemind at once, carrying the new value for the
 * toggled channel and the item's stored value for the other. Delete calls dismiss on its holder's
 * owner and then asks the holder's activity to show the delete dialog for the item. The host's
 * soft-input mode is set to pan on attach and back to resize when the sheet is cancelled or
 * reports hidden.
 */
package app.bill.history;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.suke.widget.SwitchButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;
import com.telviren.idg.sdk.R;

import java.util.Objects;

import app.util.PaymentHelper;

/**
 * Bottom sheet for one remind item: app and email reminder switches plus delete. The handlers cast
 * the listener fields to BillPaymentRemindDeleteHolder, BillPaymentActivityHolder and BillPaymentEmailRemindHolder. Each field
 * must be set to that type before its control is used, or the click throws.
 */
public class RemindSettingDialog extends BottomSheetDialogFragment {
    /**
     * Set only when attached to a BaseActivity; otherwise it stays null and each soft-input reset
     * is skipped.
     */
    public BaseActivity activity;
    /**
     * Read by the app switch handler; cancelListener serves the email switch and confirmListener
     * the delete action.
     */
    public AppRemindListener closeListener;
    public EmailRemindListener cancelListener;
    public DeleteListener confirmListener;
    public SwitchButton appSwitch;
    public SwitchButton emailSwitch;
    /**
     * Loaded from arguments in onCreateView; the handlers read the other channel's flag from this
     * object at the moment of each change.
     */
    public RemindItem remindItem;
    public View rootView;

    public RemindSettingDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // design_bottom_sheet is the Material container of the sheet's content, and its
                // behavior controls the sheet's state.
                FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
                BottomSheetBehavior.from(frameLayout).setHideable(true);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
                // The last setHideable call on the shared behavior wins, so the final setting is
                // false.
                bottomSheetBehavior.setHideable(false);
                BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // sheet hidden, back to adjustResize
                        if (newState == BottomSheetBehavior.STATE_HIDDEN && RemindSettingDialog.this.activity != null) {
                            RemindSettingDialog.this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                };
                bottomSheetBehavior.addBottomSheetCallback(callback);
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pan is applied only for BaseActivity hosts; any other context leaves activity null.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            this.activity = baseActivity;
            // adjustPan while the sheet is open
            baseActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Restores adjustResize on cancel, mirroring the adjustPan set in onAttach.
        if (this.activity != null) {
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NORMAL, com.brivinia.soft.vn.smartdealer.R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(com.brivinia.soft.vn.smartdealer.R.layout.uiv3_remind_setting_bottomsheet, viewGroup, false);
        // The delete click reads confirmListener and remindItem at tap time, so both may be set
        // after this listener is attached.
        this.rootView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillPaymentRemindDeleteHolder deleteHolder = (BillPaymentRemindDeleteHolder) RemindSettingDialog.this.confirmListener;
                RemindItem item = RemindSettingDialog.this.remindItem;
                deleteHolder.owner.dismiss();
                deleteHolder.activity.showDeleteBillDialog(item);
            }
        });
        // getArguments() must be non-null; a missing "data" entry leaves remindItem null, which
        // skips the preset below, and the switch handlers then throw on their first change.
        this.remindItem = (RemindItem) getArguments().getSerializable("data");
        this.appSwitch = (SwitchButton) this.rootView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.switchApp);
        this.emailSwitch = (SwitchButton) this.rootView.findViewById(com.brivinia.soft.vn.smartdealer.R.id.switchEmail);
        // Only flag values 0 and 1 move the switches, other values keep the layout default; these
        // setChecked calls run before the listeners are attached, so presetting sends no update
        // request.
        if (remindItem != null) {
            if (remindItem.getIsRemindApp() == 0) {
                this.appSwitch.setChecked(false);
            } else if (this.remindItem.getIsRemindApp() == 1) {
                this.appSwitch.setChecked(true);
            }
            if (this.remindItem.getIsRemindEmail() == 0) {
                this.emailSwitch.setChecked(false);
            } else if (this.remindItem.getIsRemindEmail() == 1) {
                this.emailSwitch.setChecked(true);
            }
        }
        this.appSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                BillPaymentActivityHolder activityHolder = (BillPaymentActivityHolder) RemindSettingDialog.this.closeListener;
                RemindItem item = RemindSettingDialog.this.remindItem;
                // Fails fast with a NullPointerException when closeListener was never set; a
                // non-null field of another type has already failed at the cast above.
                Objects.requireNonNull(activityHolder);
                // The third argument carries the email flag and the fourth the app flag, the same
                // slots the email handler uses, so here the email value is resent as stored.
                UpdateRemindRequest updateRemindRequest = new UpdateRemindRequest(item.getInquireId(), PaymentHelper.appendLongSuffix(new StringBuilder(), activityHolder.activity.accountId, ""), item.getIsRemindEmail() + "", isChecked ? "1" : "0", "");
                // The outcome goes to RemindUpdateCallback, which receives the holder, the item
                // and the request that was sent.
                app.util2.AppUtils.updateRemind(updateRemindRequest, activityHolder.activity, new RemindUpdateCallback(activityHolder, item, updateRemindRequest));
            }
        });
        this.emailSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                BillPaymentEmailRemindHolder emailRemindHolder = (BillPaymentEmailRemindHolder) RemindSettingDialog.this.cancelListener;
                RemindItem item = RemindSettingDialog.this.remindItem;
                Objects.requireNonNull(emailRemindHolder);
                // Mirrors the app handler: the new email flag takes the third slot and the stored
                // app flag the fourth.
                UpdateRemindRequest updateRemindRequest = new UpdateRemindRequest(item.getInquireId(), PaymentHelper.appendLongSuffix(new StringBuilder(), emailRemindHolder.activity.accountId, ""), isChecked ? "1" : "0", item.getIsRemindApp() + "", "");
                app.util2.AppUtils.updateRemind(updateRemindRequest, emailRemindHolder.activity, new EmailRemindUpdateCallback(emailRemindHolder, item, updateRemindRequest));
            }
        });
        return this.rootView;
    }

    /**
     * Marker interfaces with no methods; the handlers cast these fields to concrete holder types
     * instead of calling through them.
     */
    public interface AppRemindListener {
    }

    public interface EmailRemindListener {
    }

    public interface DeleteListener {
    }
}
