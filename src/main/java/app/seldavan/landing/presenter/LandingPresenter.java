/*
 * RUNS THE CONTRACT-EXISTENCE CHECK FOR THE LANDING SCREEN. loadContract MARKS THE GLOBAL
 * OperationTracker BUSY, ASKS TokenKeyRepository ABOUT inputData'S CONTRACT ID ON AN IO THREAD,
 * AND HANDS THE OUTCOME ON THE MAIN THREAD TO CheckContractSuccessHandler OR
 * CheckContractErrorHandler. CounterReleaseAction THEN RELEASES THE TRACKER WHETHER THE CALL
 * SUCCEEDED, FAILED OR WAS DISPOSED. EACH SUBSCRIPTION IS KEPT IN disposables, SO dispose()
 * CANCELS ANY CHECK STILL RUNNING
 */
package app.seldavan.landing.presenter;

import app.seldavan.operation.OperationTracker;

import vnpt.it3.sdk.seldavan.data.model.InputData;
import vnpt.it3.sdk.seldavan.data.source.TokenKeyRepository;
import vnpt.it3.sdk.seldavan.ui.main.landing.SeldaVanActivity;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LandingPresenter implements LandingContract
{
    public final CompositeDisposable disposables;

    public final LandingView view;
    /**
     * SHARED WITH THE HANDLERS; THE SUCCESS HANDLER WRITES THE CHECK RESULT INTO THIS SAME OBJECT
     */
    public final InputData inputData;

    public LandingPresenter(LandingView view, InputData inputData)
    {
        // THE VIEW MUST BE AN SeldaVanActivity; THE NEXT STEP CASTS IT AND GIVES IT THIS
        // PRESENTER, WHICH LoadContractRunnable RELIES ON.
        this.view = view;
        ((SeldaVanActivity) this.view).presenter = this;
        this.disposables = new CompositeDisposable();

        this.inputData = inputData;
    }

    @Override
    public void start()
    {
        //KEEP EMPTY!!!!
    }

    @Override
    public void loadContract()
    {
        //MARK THIS OPERATION AS LOADING
        OperationTracker.acquire();

        // THE ACQUIRE COMES BEFORE SUBSCRIBING, SO THE RELEASE IN doFinally ALWAYS HAS A MATCHING
        // ACQUIRE. subscribeOn PUTS THE REQUEST ON AN IO THREAD AND observeOn MOVES BOTH HANDLERS
        // TO THE MAIN THREAD, WHERE THEY TOUCH THE ACTIVITY
        final Disposable disposable = TokenKeyRepository.getInstance()
                .checkContractExist(inputData.getContractId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(CounterReleaseAction.INSTANCE)
                .subscribe(
                        new CheckContractSuccessHandler(this),
                        new CheckContractErrorHandler(this)
                );

        this.disposables.add(disposable);
    }

    @Override
    public InputData getInputData()
    {
        return inputData;
    }

    @Override
    public void dispose()
    {
        // A DISPOSED CompositeDisposable STAYS DISPOSED, SO A LATER loadContract IS CANCELLED AS
        // SOON AS IT IS ADDED
        disposables.dispose();
    }
}
