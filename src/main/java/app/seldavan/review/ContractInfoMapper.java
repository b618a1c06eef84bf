package app.seldavan.review;

/**
 * Builds a ContractFileSource for each r.a0 request, bound to the presenter, and returns it
 * wrapped by j.a.a.a_2.O.
 */
public final class ContractInfoMapper implements k.a.o.c_2 {
    public final SigningPresenter presenter;

    @Override
    public final Object a(Object request) {
        r.a0 contractRequest = (r.a0) request;
        ContractFileSource source = new ContractFileSource(presenter, contractRequest);
        return j.a.a.a_2.O(new k.a.p.e.b.b_2<>(source));
    }

    public ContractInfoMapper(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
