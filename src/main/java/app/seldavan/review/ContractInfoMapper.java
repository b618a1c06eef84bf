package app.seldavan.review;

import retrofit2.Response;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * Builds a ContractFileSource for each Response request, bound to the presenter, and returns it
 * wrapped by Observable.create.
 */
public final class ContractInfoMapper implements Function {
    public final SigningPresenter presenter;

    @Override
    public final Object apply(Object request) {
        Response contractRequest = (Response) request;
        ContractFileTask source = new ContractFileTask(presenter, contractRequest);
        return Observable.create(source);
    }

    public ContractInfoMapper(SigningPresenter presenter) {
        this.presenter = presenter;
    }
}
