package app.meltabex.callbacks;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetListLoanResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetListLoanResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexVnpt;

/**
 * Handles a GetListLoanResponse for a LoanListListener. Progress must be non-null.
 */
public class GetListLoanObserver implements k.a.i_2 {
    public final g.d.a.a.e_2 progress;
    public final LoanListListener listener;

    public GetListLoanObserver(g.d.a.a.e_2 progress, LoanListListener listener) {
        this.progress = progress;
        this.listener = listener;

    }
    @Override
    public void h(k.a.m.b_2 d) {
        progress.d();

    }

    /**
     * The listener must be an ActivityMeltaBexVnpt.LoanListHandler, because any other
     * LoanListListener fails the cast with ClassCastException.
     */
    @Override
    public void a(Throwable e) {
        if (progress.c()) {
            progress.b();
        }
        ((ActivityMeltaBexVnpt.LoanListHandler) listener).onResult(null);
        throw null;

    }
    @Override
    public void b() {
        if (progress.c()) {
            progress.b();
        }
    }

    @Override
    public void g(Object o) {
        GetListLoanResponse getListLoanResponse = (GetListLoanResponse) o;
        if (progress.c()) {
            progress.b();
        }
        // A null response reaches no listener. Only the progress calls above run.
        if (getListLoanResponse != null) {
            if (listener != null) {
                if (getListLoanResponse.errorCode.equals("00")) {
                    GetListLoanResponseData data = getListLoanResponse.getData();
                    // The first branch needs non-null data, a non-null list and at least one
                    // entry. An empty or absent list takes the else branch.
                    if(data != null && data.getListLoanInfos() != null && data.getListLoanInfos().size() > 0){
                        throw null;
                    }else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                ((ActivityMeltaBexVnpt.LoanListHandler) listener).onResult(null);
                throw null;

            }
        }
    }
}
