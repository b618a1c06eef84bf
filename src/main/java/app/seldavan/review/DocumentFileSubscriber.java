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
 * Saves the response body as a contract PDF, emits the file, then calls onComplete().
 */
public final class DocumentFileSubscriber implements ObservableOnSubscribe {
    public final SigningPresenter presenter;
    public final Response response;

    public DocumentFileSubscriber(SigningPresenter presenter, Response response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Objects.requireNonNull(presenter);
        Object body = response.body();
        // A null body skips saving and emitting, and onComplete() is reached in both cases.
        if (body != null) {
            File file = ContractFileStore.saveContractPdf((Context) presenter.view, (ResponseBody) body);
            emitter.onNext(file);
        }
        emitter.onComplete();
    }
}
