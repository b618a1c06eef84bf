package app.seldavan.review;

import retrofit2.Response;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * Builds a DocumentFileSubscriber for each Response request, bound to the presenter, and returns it wrapped
 * by Observable.create.
 */
public final class SignRequestMapper implements Function {
    public final SigningPresenter presenter;

    @Override
    public final Object apply(Object request) {
        Response signingRequest = (Response) request;
        DocumentFileSubscriber source = new DocumentFileSubscriber(presenter, signingRequest);
        return Observable.create(source);
    }

    public SignRequestMapper(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
