package app.seldavan.review;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import app.export.ContractFileStore;

/**
 * Saves the response body as a contract PDF, emits the file, then calls b().
 */
public final class DocumentFileSubscriber implements k.a.g_2 {
    public final SigningPresenter presenter;
    public final r.a0 request;

    public DocumentFileSubscriber(SigningPresenter presenter, r.a0 request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public final void a(k.a.f_2 emitter) {
        SigningPresenter presenter = this.presenter;
        r.a0 request = this.request;
        Objects.requireNonNull(presenter);
        Object body = request.b;
        // A null body skips saving and emitting, and b() is reached in both cases.
        if (body != null) {
            File file = ContractFileStore.saveContractPdf((Context) presenter.view, (o.n0) body);
            ((k.a.p.e.b.b_2.a_2) emitter).e(file);
        }
        ((k.a.p.e.b.b_2.a_2) emitter).b();
    }
}
