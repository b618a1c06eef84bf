/*
 * Runs the network calls of contract signing for the hosting SeldavanHopDongActivity. Each
 * operation builds an RxJava chain that works on the io scheduler, delivers on the main thread,
 * ends with a doFinally action and routes results to small callback classes, which in turn find
 * the matching fragments. Every Disposable goes into one CompositeDisposable. The retry counter
 * and the busy flag are plain fields that fragments read and write through getStep/showProgress
 * and isSigned/setEnabled.
 */
package app.seldavan.review;

import android.text.TextUtils;

import java.io.File;

import app.seldavan.operation.OperationTracker;
import vnpt.it3.sdk.seldavan.data.model.InputData;
import vnpt.it3.sdk.seldavan.data.model.TokenOtp;
import vnpt.it3.sdk.seldavan.data.source.BearerTokenRepository;
import vnpt.it3.sdk.seldavan.data.source.FileRepository;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SigningPresenter implements SignatureView{
    public final InputData inputData;
    public final ContractHost view;
    /**
     * Remaining OTP attempts, starting at 3; it is set only through showProgress and read through
     * getStep, which OtpFragment uses to count down failed confirmations.
     */
    public int retryCount = 3;
    /**
     * Plain flag exposed by isSigned and setEnabled; nothing in this class reads it.
     */
    public boolean busy = false;

    /**
     * Holds every subscription; hideProgress clears it and showLoadingDialog disposes it.
     */
    public final CompositeDisposable disposables;

    public SigningPresenter(ContractHost view, InputData inputData) {
        // The host must be an SeldavanHopDongActivity, or this cast throws. The presenter
        // registers itself on the activity before its other fields are set.
        this.view = view;
        ((SeldavanHopDongActivity)view).presenter = this;
        this.disposables = new CompositeDisposable();
        this.inputData = inputData;
    }

    @Override
    public void start() {
    }

    /**
     * Downloads the contract PDF. The check-exist contract URL is used when it is non-empty,
     * otherwise the input data's contract URL. clear() also cancels any OTP or signature request
     * still running from the other methods. This method acquires no tracker itself, and InitAction
     * releases the tracker only when its counter is not idle.
     */
    @Override
    public void hideProgress() {
        String url;
        if(!TextUtils.isEmpty(this.inputData.getCheckExistContract().getUrl())){
            url = this.inputData.getCheckExistContract().getUrl();
        }else{
            url = this.inputData.getUrlContract();
        }
        // Drop earlier subscriptions while keeping the container usable
        this.disposables.clear();
        FileRepository repository = FileRepository.getInstance(this.inputData);
        Observable observable =
                repository.downloadFilePDF(url).flatMap(new ContractInfoMapper(this))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        InitAction action = InitAction.INSTANCE;
        Disposable disposable =
                observable.doFinally(action).subscribe(
                        new FileSavedCallback(this),
                        new ContractLoadErrorHandler(this));

        this.disposables.add(disposable);
    }

    @Override
    public void nextStep() {
        // Acquires the tracker before requesting a new OTP for the electronic sign id; the
        // doFinally action runs on success, error or disposal.
        OperationTracker.acquire();
        Disposable disposable = BearerTokenRepository.getInstance().resendOTP(inputData.getElectronicSign().getIdSign())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ResendOtpTrackerRelease.INSTANCE)
                .subscribe(new ResendOtpSuccessCallback(this), new ResendOtpErrorCallback(this));
        this.disposables.add(disposable);
    }

    /**
     * Reruns electronicSignSD with the first entry of the sign-form list, so that list must not be
     * empty; unlike nextStep, it acquires nothing before subscribing.
     */
    @Override
    public void onRetry() {
        Disposable disposable = BearerTokenRepository.getInstance()
                .electronicSignSD(inputData.getContractId(), inputData.getCheckExistContract().getSignForm().get(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(SignRetryTrackerRelease.INSTANCE)
                .subscribe(new SignedContractCallback(this), new ContractErrorCallback(this));

        this.disposables.add(disposable);
    }

    /**
     * Wraps the entered code in a TokenOtp and confirms it for the electronic sign id; OtpFragment
     * calls this with the six-character code.
     */
    @Override
    public void onSaveSuccess(String otp) {
        TokenOtp requestOTPModel = new TokenOtp(otp);
        OperationTracker.acquire();
        Disposable disposable = BearerTokenRepository.getInstance().xacNhanOtp(inputData.getElectronicSign().getIdSign(), requestOTPModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(OtpConfirmTrackerRelease.INSTANCE)
                .subscribe(new ContractSignCompleteHandler(this), new ContractSignErrorHandler(this));
        this.disposables.add(disposable);
    }

    /**
     * Downloads from the check-exist contract URL only, without the fallback used by hideProgress;
     * PdfDownloadedCallback hands the file to FileView fragments, and OtpErrorCallback handles
     * failures.
     */
    @Override
    public void clearSignature() {
        FileRepository repository = FileRepository.getInstance(inputData);
        Observable observable = repository.downloadFilePDF(inputData.getCheckExistContract().getUrl())
                .flatMap(new SignRequestMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        PdfDownloadTrackerRelease action = PdfDownloadTrackerRelease.INSTANCE;
        Disposable disposable = observable.doFinally(action).subscribe(new PdfDownloadedCallback(this), new OtpErrorCallback(this));
        disposables.add(disposable);
    }

    /**
     * Uploads the signature image for the given document id under the electronic sign id, with the
     * tracker acquired first.
     */
    @Override
    public void uploadSignature(String idDocument, File imageFile) {
        OperationTracker.acquire();

        Disposable disposable = BearerTokenRepository.getInstance()
                .kyHdDienTuSD(inputData.getElectronicSign().getIdSign(), idDocument, imageFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(SignatureUploadTrackerRelease.INSTANCE)
                .subscribe(new ContractUrlSuccessHandler(this), new SignatureUploadErrorCallback(this));
        disposables.add(disposable);
    }

    /**
     * dispose(), unlike clear(), leaves the container disposed, so any later add disposes the new
     * subscription at once and later calls on this presenter start nothing that keeps running.
     */
    @Override
    public void showLoadingDialog() {
        disposables.dispose();
    }

    @Override
    public void showProgress(int step) {
        this.retryCount = step;
    }

    @Override
    public int getStep() {
        return retryCount;
    }

    @Override
    public boolean isSigned() {
        return busy;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.busy = enabled;
    }

    @Override
    public InputData getInputData() {
        return this.inputData;
    }
}
