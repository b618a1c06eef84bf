/*
 * Holds one user's profile record and carries it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel are two halves of one format: they must read and write the
 * same fields in the same order and with the same types. CREATOR is how the platform rebuilds an
 * instance from a Parcel. The nullable id and status carry a one-byte presence marker, and manager
 * travels through Java serialization instead of Parcelable.
 */
package com.brivinia.soft.vn.model.entities.user;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field from this
 * annotation.
 */
@Data
public class DetailUserItem implements Parcelable {
    /**
     * Boxed Long rather than long, so a missing id stays null, and the Parcel code encodes that
     * case with a leading byte.
     */
    private Long id;//id user
    private String username;//user name
    private String full_name;    // họ tên
    private int type;    // kiểu user
    private String group_name;//tên nhóm
    private String phone_number;//sđt user
    private String email;
    private String address;//địa chỉ
    private String join_date;//ngày vào
    private String birthday;//ngày tháng năm sinh
    /**
     * Boxed for the same reason as id, and it uses the same presence byte when parcelled.
     */
    private Integer status;//trạng thái user
    private String fenbeno_acc;// tài khoản VNPT pay
    private String fenbeno_name;//tên tài khoản VNPT PAY
    /**
     * Written with writeSerializable, so the object assigned here must be serializable at runtime.
     */
    private ManagerUserItem manager;//quản lý của user
    private String img_avatar;// đường dẫn avatar user
    private String department;//phòng ban
    private String hrm_code;
    private String city_id;   //mã tỉnh
    private String city_name; // tên tỉnh
    private String district_id;//mã quận
    private String district_name;//tên quận
    private String ward_id;// mã phường
    private String ward_name;//tên phường
    private String ref_code;//mã giới thiệu
    private String ref_message;// thông điệp giới thiệu
    /**
     * These counts and the balance are kept as String, so callers must parse them before doing
     * arithmetic.
     */
    private String total_order;// tổng số đơn hàng
    private String total_click;// tổng số lượt click
    private String balance;//số dư tài khoản
    private String total_member;//số thành viên đã giới thiệu
    private String rank;// rank
    /**
     * Primitive fields default to 0 when never set, and they are parcelled as plain ints with no
     * null marker.
     */
    private int rank_id;
    private int point;//điểm rank
    private int request_upgrade;//yêu cầu nâng hạng
    private String id_number;
    private String id_date;
    private String id_address;
    private String tax_number;
    private String id_pic_front;
    private String id_pic_back;
    private String dkkd_number;
    private String dkkd_file;
    private String seldavan_file;
    private String contract_address;
    private String ttkd;
    private String pbh;
    private int seldavan_type;

    /**
     * Reads values in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field in only one of the two methods shifts every later read onto the wrong bytes.
     */
    public DetailUserItem(Parcel in) {
        // A zero byte means id was null when written. Any other byte means a long follows; for
        // example, id 42 arrives as byte 1 and then long 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        username = in.readString();
        full_name = in.readString();
        type = in.readInt();
        group_name = in.readString();
        phone_number = in.readString();
        email = in.readString();
        address = in.readString();
        join_date = in.readString();
        birthday = in.readString();
        // Same presence-byte scheme as id: a zero byte means null, otherwise an int follows.
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        fenbeno_acc = in.readString();
        fenbeno_name = in.readString();
        // A null manager written by writeSerializable is read back as null. The cast expects the
        // stored object to be a ManagerUserItem.
        manager = (ManagerUserItem) in.readSerializable();
        img_avatar = in.readString();
        department = in.readString();
        hrm_code = in.readString();
        city_id = in.readString();
        city_name = in.readString();
        district_id = in.readString();
        district_name = in.readString();
        ward_id = in.readString();
        ward_name = in.readString();
        ref_code = in.readString();
        ref_message = in.readString();
        total_order = in.readString();
        total_click = in.readString();
        balance = in.readString();
        total_member = in.readString();
        rank = in.readString();
        // These three ints must stay in the same order as the matching writeInt calls.
        rank_id = in.readInt();
        point = in.readInt();
        request_upgrade = in.readInt();
        id_number = in.readString();
        id_date = in.readString();
        id_address = in.readString();
        tax_number = in.readString();
        id_pic_front = in.readString();
        id_pic_back = in.readString();
        dkkd_number = in.readString();
        dkkd_file = in.readString();
        seldavan_file = in.readString();
        contract_address = in.readString();
        ttkd = in.readString();
        pbh = in.readString();
        seldavan_type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(username);
        dest.writeString(full_name);
        dest.writeInt(type);
        dest.writeString(group_name);
        dest.writeString(phone_number);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(join_date);
        dest.writeString(birthday);
        // A null status becomes a single 0 byte; status 3 becomes byte 1 followed by int 3.
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(fenbeno_acc);
        dest.writeString(fenbeno_name);
        dest.writeSerializable(manager);
        dest.writeString(img_avatar);
        dest.writeString(department);
        dest.writeString(hrm_code);
        dest.writeString(city_id);
        dest.writeString(city_name);
        dest.writeString(district_id);
        dest.writeString(district_name);
        dest.writeString(ward_id);
        dest.writeString(ward_name);
        dest.writeString(ref_code);
        dest.writeString(ref_message);
        dest.writeString(total_order);
        dest.writeString(total_click);
        dest.writeString(balance);
        dest.writeString(total_member);
        dest.writeString(rank);
        dest.writeInt(rank_id);
        dest.writeInt(point);
        dest.writeInt(request_upgrade);
        dest.writeString(id_number);
        dest.writeString(id_date);
        dest.writeString(id_address);
        dest.writeString(tax_number);
        dest.writeString(id_pic_front);
        dest.writeString(id_pic_back);
        dest.writeString(dkkd_number);
        dest.writeString(dkkd_file);
        dest.writeString(seldavan_file);
        dest.writeString(contract_address);
        dest.writeString(ttkd);
        dest.writeString(pbh);
        // This is the final value, and it must match the constructor's final readInt.
        dest.writeInt(seldavan_type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or another special object.
        return 0;
    }

    /**
     * The platform looks up this public static field by name to unmarshal instances.
     */
    public static final Creator<DetailUserItem> CREATOR = new Creator<DetailUserItem>() {
        @Override
        public DetailUserItem createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the values in their written
            // order.
            return new DetailUserItem(in);
        }

        @Override
        public DetailUserItem[] newArray(int size) {
            // Returns an array of the given size with every slot null, for use when arrays of this
            // type are unparcelled.
            return new DetailUserItem[size];
        }
    };
}
