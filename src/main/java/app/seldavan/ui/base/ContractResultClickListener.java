package app.seldavan.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.seldavan.landing.presenter.ContractResultAction;

import c.b.c.h_2;
import c.b.c.q_2;

import g.k.c.k_2;

import java.util.Objects;

import vnpt.it3.sdk.seldavan.data.model.SeldaVanResult;
import vnpt.it3.sdk.seldavan.ui.main.landing.SeldaVanActivity;

/**
 * Dismisses the dialog and finishes the host activity with the contract
 * result and its input data.
 */
public final class ContractResultClickListener implements View.OnClickListener {
    public final h_2 dialog;
    public final BaseSeldaVanActivity.BaseActivityMarker marker;

    public ContractResultClickListener(
            h_2 dialog,
            BaseSeldaVanActivity.BaseActivityMarker marker) {
        this.dialog = dialog;
        this.marker = marker;
    }

    @Override
    public final void onClick(View view) {
        BaseSeldaVanActivity.BaseActivityMarker config = marker;
        ((q_2) dialog).dismiss();
        // A null marker only dismisses the dialog. Otherwise the marker must be a
        // ContractResultAction, or the cast throws.
        if (config != null) {
            ContractResultAction action = (ContractResultAction) config;
            SeldaVanActivity host = action.activity;
            SeldaVanResult contractResult = action.contractResult;
            // This throws before any result is set if the action has no activity.
            Objects.requireNonNull(host);
            Intent result = new Intent();
            result.putExtra("seldavan_result",
                    new k_2().j(contractResult));
            result.putExtra("seldavan_extra",
                    new k_2().j(host.presenter.getInputData()));
            // Both extras are set before finishing, so the caller receives the result and the
            // input data together.
            host.setResult(Activity.RESULT_OK, result);
            host.finish();
        }
    }
}
