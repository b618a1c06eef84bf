/*
 * Models one row of a sectioned product list, where a row is either a section header or a product
 * entry carrying item, commission, policy and order fields. The class extends JSectionEntity so a
 * section adapter can query isHeader() and getHeader(). Lombok generates the builder, getters,
 * setters and toString, except for the two header accessors written by hand. Parcelable support
 * lets a row travel between Android components: writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.brivinia.soft.vn.model.entities.dto;

import android.os.Parcel;
import android.os.Parcelable;

import app.enums.ChannelType;
import com.chad.library.adapter.base.entity.JSectionEntity;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@ToString
public class ProductUI extends JSectionEntity implements Parcelable {
    private long itemId;
    /**
     * Prices, commissions and policy values are kept as String, so no parsing or arithmetic
     * happens in this class.
     */
    private String nameItem, infoItem, commissionItem, moneyPolicy, percentPolicy, priceItem, header, summary,description,categoryId, linkAffiliate;
    private ChannelType sellChannel;
    /**
     * Returned by isHeader(); true marks the row as a section title rather than a product.
     */
    private boolean isHeader;
    private int typeUser;
    private String msisdn;
    private String orderId;
    private String mo_content;
    private String service_number;

    /**
     * Leaves every field at its default, so strings are null, numbers 0 and isHeader false;
     * getHeader() still returns "".
     */
    public ProductUI() {

    }

    public ProductUI(long itemId, String nameItem, String infoItem, String commissionItem, String moneyPolicy, String percentPolicy, String priceItem, String header, String summary, String description, String categoryId, String linkAffiliate, ChannelType sellChannel, boolean isHeader, int typeUser, String msisdn, String orderId, String mo_content, String service_number) {
        this.itemId = itemId;
        this.nameItem = nameItem;
        this.infoItem = infoItem;
        this.commissionItem = commissionItem;
        this.moneyPolicy = moneyPolicy;
        this.percentPolicy = percentPolicy;
        this.priceItem = priceItem;
        this.header = header;
        this.summary = summary;
        this.description = description;
        this.categoryId = categoryId;
        this.linkAffiliate = linkAffiliate;
        this.sellChannel = sellChannel;
        this.isHeader = isHeader;
        this.typeUser = typeUser;
        this.msisdn = msisdn;
        this.orderId = orderId;
        this.mo_content = mo_content;
        this.service_number = service_number;
    }

    public String getHeader() {
        // Null is mapped to "", so a row built without a header gives callers an empty title
        // instead of null.
        return header == null ? "" : header;
    }

    // Written out: Lombok sees getHeader() as the getter of isHeader and would skip it.
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Each read must match writeToParcel in position and type; moving one line shifts every later
     * value into the wrong field.
     */
    public ProductUI(Parcel in) {
        itemId = in.readLong();
        nameItem = in.readString();
        infoItem = in.readString();
        commissionItem = in.readString();
        moneyPolicy = in.readString();
        percentPolicy = in.readString();
        priceItem = in.readString();
        header = in.readString();
        summary = in.readString();
        description = in.readString();
        categoryId = in.readString();
        linkAffiliate = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written by writeToParcel.
        isHeader = in.readByte() != 0;
        typeUser = in.readInt();
        msisdn = in.readString();
        orderId = in.readString();
        mo_content = in.readString();
        service_number = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        dest.writeString(nameItem);
        dest.writeString(infoItem);
        dest.writeString(commissionItem);
        dest.writeString(moneyPolicy);
        dest.writeString(percentPolicy);
        dest.writeString(priceItem);
        dest.writeString(header);
        dest.writeString(summary);
        dest.writeString(description);
        dest.writeString(categoryId);
        dest.writeString(linkAffiliate);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeInt(typeUser);
        dest.writeString(msisdn);
        dest.writeString(orderId);
        dest.writeString(mo_content);
        dest.writeString(service_number);
    }

    /**
     * Android uses CREATOR to rebuild rows from a parcel; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<ProductUI> CREATOR = new Creator<ProductUI>() {
        @Override
        public ProductUI createFromParcel(Parcel in) {
            return new ProductUI(in);
        }

        @Override
        public ProductUI[] newArray(int size) {
            return new ProductUI[size];
        }
    };
}
