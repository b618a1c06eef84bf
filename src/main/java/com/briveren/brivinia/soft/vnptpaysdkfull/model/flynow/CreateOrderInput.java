/*
 * Gathers what an order request needs: three id strings, the guest list, contact details and a
 * selection object. The full constructor fills everything. The three-argument one leaves the ids
 * at their empty-string defaults, and the no-argument one leaves them empty and the rest null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

import app.annotation.SensitiveField;

public class CreateOrderInput implements Serializable {
    /**
     * These initialisers run before any constructor body, so the ids are empty strings rather than
     * null unless a null is passed in or set later.
     */
    private @SensitiveField String aId = "";
    private @SensitiveField String HoldId = "";
    private @SensitiveField String OrderId = "";
    private List<GuestInforObject> guestInfor;
    private ContactInfoObject contactInfo;
    private FnSelectObject fnSelect;

    /**
     * HoldId and OrderId differ from their parameters only in case, so they are assigned without
     * this.; aId has the same name as its parameter and needs this.aId.
     */
    public CreateOrderInput(String aId, String holdId, String orderId, List<GuestInforObject> guestInfor, ContactInfoObject contactInfo, FnSelectObject fnSelect) {
        this.aId = aId;
        HoldId = holdId;
        OrderId = orderId;
        this.guestInfor = guestInfor;
        this.contactInfo = contactInfo;
        this.fnSelect = fnSelect;
    }

    public CreateOrderInput(List<GuestInforObject> guestInfor, ContactInfoObject contactInfo, FnSelectObject fnSelect) {
        this.guestInfor = guestInfor;
        this.contactInfo = contactInfo;
        this.fnSelect = fnSelect;
    }

    public CreateOrderInput() {
    }

    public ContactInfoObject getContactInfo() {
        return contactInfo;
    }

    public FnSelectObject getFnSelect() {
        return fnSelect;
    }

    /**
     * Returns the list given to the constructor or setter, which stores it without copying.
     */
    public List<GuestInforObject> getGuestInfor() {
        return guestInfor;
    }

    public String getHoldId() {
        return HoldId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getaId() {
        return aId;
    }

    public void setContactInfo(ContactInfoObject contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setFnSelect(FnSelectObject fnSelect) {
        this.fnSelect = fnSelect;
    }

    public void setGuestInfor(List<GuestInforObject> guestInfor) {
        this.guestInfor = guestInfor;
    }

    public void setHoldId(String holdId) {
        HoldId = holdId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    @Override
    public String toString() {
        // Concatenates guestInfor, contactInfo and fnSelect, so any that are unset print "null",
        // as the id fields do.
        return "CreateOrderInput{" +
                "aId='" + aId + '\'' +
                ", HoldId='" + HoldId + '\'' +
                ", OrderId='" + OrderId + '\'' +
                ", guestInfor=" + guestInfor +
                ", contactInfo=" + contactInfo +
                ", fnSelect=" + fnSelect +
                '}';
    }
}
