/*
 * Serializable holder for one saved customer; its public fields are not checked.
 */
package app.database;

import java.io.Serializable;

/**
 * One saved customer row: the service it belongs to, the customer id and type, and its details.
 */
public class BankRecord implements Serializable {
    public int id;
    public String serviceType;
    public String customerId;
    public String customerType;
    public String provinceId;
    public String customerName;
    public String data;

    public BankRecord() {
    }

    /**
     * Fills only the key fields; provinceId, customerName and data stay null until set.
     */
    public BankRecord(int id, String serviceType, String customerId, String customerType) {
        this.id = id;
        this.serviceType = serviceType;
        this.customerId = customerId;
        this.customerType = customerType;
    }
}
