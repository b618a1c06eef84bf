package app.seldavan.review;

import retrofit2.Response;
import io.reactivex.functions.Function;

/**
 * Builds a ContractFileSource for each Response request, bound to the presenter, and returns it
 * wrapped by j.a.a.a_2.O.
 */
public final class ContractInfoMapper implements Function {
    public final SigningPresenter presenter;

    @Override
    public final Object apply(Object request) {
        Response contractRequest = (Response) request;
        ContractFileSource source = new ContractFileSource(presenter, contractRequest);
        return j.a.a.a_2.O(new k.a.p.e.b.b_2<>(source));
    }

    public ContractInfoMapper(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
