/*
 * Closes the dialog. When a marker is given, it treats the marker as a ContractResultAction to
 * reach the SeldaVanActivity and its contract result. It then finishes that activity with
 * RESULT_OK, carrying the result and the presenter's input data as Gson JSON strings.
 */
package app.seldavan.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.seldavan.landing.presenter.ContractResultAction;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.gson.Gson;

import java.util.Objects;

import vnpt.it3.sdk.seldavan.data.model.SeldaVanResult;
import vnpt.it3.sdk.seldavan.ui.main.landing.SeldaVanActivity;

/**
 * Dismisses the dialog and finishes the host activity with the contract
 * result and its input data.
 */
public final class ContractResultClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final BaseSeldaVanActivity.BaseActivityMarker marker;

    public ContractResultClickListener(
            AlertDialog dialog,
            BaseSeldaVanActivity.BaseActivityMarker marker) {
        this.dialog = dialog;
        this.marker = marker;
    }

    @Override
    public final void onClick(View view) {
        BaseSeldaVanActivity.BaseActivityMarker config = marker;
        ((AppCompatDialog) dialog).dismiss();
        // The dialog has already been dismissed, so a null marker just closes it and leaves the
        // activity open.
        if (config != null) {
            // The marker must be a ContractResultAction; any other implementation throws
            // ClassCastException here.
            ContractResultAction action = (ContractResultAction) config;
            SeldaVanActivity host = action.activity;
            SeldaVanResult contractResult = action.contractResult;
            Objects.requireNonNull(host);
            Intent result = new Intent();
            // Both extras are JSON strings, under seldavan_result and seldavan_extra. The receiver
            // must parse them back with Gson.
            result.putExtra("seldavan_result",
                    new Gson().toJson(contractResult));
            result.putExtra("seldavan_extra",
                    new Gson().toJson(host.presenter.getInputData()));
            host.setResult(Activity.RESULT_OK, result);
            host.finish();
        }
    }
}
