package app.seldavan.review;

import retrofit2.Response;
import io.reactivex.functions.Function;

/**
 * Builds a SigningFileSource for each Response request, bound to the presenter, and returns it wrapped
 * by j.a.a.a_2.O.
 */
public final class SignRequestMapper implements Function {
    public final SigningPresenter presenter;

    @Override
    public final Object apply(Object request) {
        Response signingRequest = (Response) request;
        SigningFileSource source = new SigningFileSource(presenter, signingRequest);
        return j.a.a.a_2.O(new k.a.p.e.b.b_2<>(source));
    }

    public SignRequestMapper(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
