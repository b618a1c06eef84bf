/*
 * Serializable holder for one history row's detail text and time.
 */
package app.database;

import java.io.Serializable;

public class TransactionRecord implements Serializable {
    public String purchaseDetail;
    public String transactionTime;

    public TransactionRecord() {
    }
}
