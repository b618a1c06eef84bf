package app.seldavan.review;

/**
 * Builds a SigningFileSource for each r.a0 request, bound to the presenter, and returns it wrapped
 * by j.a.a.a_2.O.
 */
public final class SignRequestMapper implements k.a.o.c_2 {
    public final SigningPresenter presenter;

    @Override
    public final Object a(Object request) {
        r.a0 signingRequest = (r.a0) request;
        SigningFileSource source = new SigningFileSource(presenter, signingRequest);
        return j.a.a.a_2.O(new k.a.p.e.b.b_2<>(source));
    }

    public SignRequestMapper(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
