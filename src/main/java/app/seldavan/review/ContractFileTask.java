package app.seldavan.review;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import app.export.ContractFileStore;

/**
 * Saves the body of the response to a file, emits that file and completes.
 */
public final class ContractFileTask implements k.a.g_2 {
    public final SigningPresenter presenter;

    public final r.a0 response;

    public ContractFileTask(SigningPresenter receiver, r.a0 response) {
        this.presenter = receiver;
        this.response = response;
    }

    @Override
    public final void a(k.a.f_2 emitter) {
        SigningPresenter receiver = this.presenter;
        r.a0 response = this.response;
        Objects.requireNonNull(receiver);
        Object body = response.b;
        // With a null body no file is emitted, only completion, so subscribers may finish with no
        // value.
        if(body != null) {
            // The presenter's view is cast to Context, so it must be an Android context.
            File file = ContractFileStore.saveContractPdf((Context)receiver.view, (o.n0)body);
            ((k.a.p.e.b.b_2.a_2) emitter).e(file);
        }
        ((k.a.p.e.b.b_2.a_2) emitter).b();
    }
}
