/*
 * Observable source that writes the HTTP response body to a PDF through ContractFileStore, using
 * the presenter's view as the Context. It then emits the saved File and completes.
 */
package app.seldavan.review;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import app.export.ContractFileStore;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Saves the body of the response to a file, emits that file and completes.
 */
public final class ContractFileTask implements ObservableOnSubscribe {
    public final SigningPresenter presenter;

    public final Response response;

    public ContractFileTask(SigningPresenter presenter, Response response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Objects.requireNonNull(presenter);
        Object body = response.body();
        // When the body is null, nothing is emitted, so subscribers get only onComplete and no
        // file.
        if(body != null) {
            // The presenter's view must also be a Context, or this cast throws ClassCastException.
            File file = ContractFileStore.saveContractPdf((Context)presenter.view, (ResponseBody)body);
            emitter.onNext(file);
        }
        emitter.onComplete();
    }
}
