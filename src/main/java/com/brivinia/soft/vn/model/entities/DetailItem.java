/*
 * Holds one member's profile as plain strings and lets it travel between Android components as a
 * Parcelable. Lombok generates the accessors, equals, hashCode and toString. The Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order, because a Parcel
 * stores values by position and not by name.
 */
package com.brivinia.soft.vn.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DetailItem implements Parcelable {

	/**
	 * Every field, counts and money amounts included, is a String, so parceling needs only
	 * readString and writeString.
	 */
	private String id;
	private String fullname;
	private String birthday;
	private String code;
	private String email;
	private String img_avatar;
	private String address;
	private String group_name;
	private String region_id;
	private String region_name;
	private String join_date;
	private String phone_number;
	private String status;
	private String revenue;
	private String commission;
	private String tax_number;
	private String identity;
	private String identity_date;
	private String identity_add;
	private String img_identity_before;
	private String img_identity_after;
	private String fenbeno_acc;
	private String fenbeno_name;
	private String total_click;
	private String success_order;
	private String ref_code;

	private String city_name;
	private String district_name;
	private String ward_name;

	/**
	 * Reads the values in the order writeToParcel wrote them, and that order differs from the
	 * declaration order: ref_code comes second, not last. A field added here must go into the same
	 * position in writeToParcel, or every later value shifts into the wrong field.
	 */
	public DetailItem(Parcel in) {
		id = in.readString();
		ref_code = in.readString();
		fullname = in.readString();
		birthday = in.readString();
		code = in.readString();
		email = in.readString();
		img_avatar = in.readString();
		address = in.readString();
		group_name = in.readString();
		region_id = in.readString();
		region_name = in.readString();
		join_date = in.readString();
		phone_number = in.readString();
		status = in.readString();
		revenue = in.readString();
		commission = in.readString();
		tax_number = in.readString();
		identity = in.readString();
		identity_date = in.readString();
		identity_add = in.readString();
		img_identity_before = in.readString();
		img_identity_after = in.readString();
		fenbeno_acc = in.readString();
		fenbeno_name = in.readString();
		total_click = in.readString();
		success_order = in.readString();
		city_name = in.readString();
		district_name = in.readString();
		ward_name = in.readString();
	}

	/**
	 * Android uses this static CREATOR to rebuild instances from a Parcel. newArray returns an
	 * array whose slots are all null.
	 */
	public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
		@Override
		public DetailItem createFromParcel(Parcel in) {
			return new DetailItem(in);
		}

		@Override
		public DetailItem[] newArray(int size) {
			return new DetailItem[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written and no file descriptors need special
		// handling.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes in the same order the Parcel constructor reads.
		dest.writeString(id);
		dest.writeString(ref_code);
		dest.writeString(fullname);
		dest.writeString(birthday);
		dest.writeString(code);
		dest.writeString(email);
		dest.writeString(img_avatar);
		dest.writeString(address);
		dest.writeString(group_name);
		dest.writeString(region_id);
		dest.writeString(region_name);
		dest.writeString(join_date);
		dest.writeString(phone_number);
		dest.writeString(status);
		dest.writeString(revenue);
		dest.writeString(commission);
		dest.writeString(tax_number);
		dest.writeString(identity);
		dest.writeString(identity_date);
		dest.writeString(identity_add);
		dest.writeString(img_identity_before);
		dest.writeString(img_identity_after);
		dest.writeString(fenbeno_acc);
		dest.writeString(fenbeno_name);
		dest.writeString(total_click);
		dest.writeString(success_order);
		dest.writeString(city_name);
		dest.writeString(district_name);
		dest.writeString(ward_name);
	}
}
