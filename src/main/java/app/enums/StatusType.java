package app.enums;

/**
 * Codes are unique and banded by group: 3 to 5 are sms, 11 to 13 order, 14 to 15 overdue and 21
 * link. -999 marks an unmatched status.
 */
public enum StatusType {
    /** Chung cho moi truong hop */
    STATUS_UNKNOWN(-999,"Không xác định","all"),
    STATUS_ALL(0,"Tất cả","all"),
    STATUS_SUCCESS(1,"Thành công","all"),
    STATUS_FAILS(2,"Thất bại","all"),

    /** Mời qua SMS*/
    STATUS_SENT_INVITE(3,"Gửi lời mời","sms"),
    STATUS_UN_CONFIRM(4,"Không xác nhận đăng ký","sms"),
    STATUS_CONFIRM(5,"Đã xác nhận đăng ký","sms"),

    /** Điền form thông tin đơn hàng */
    STATUS_INCOMPLETE(11,"Chưa hoàn thiện","order"),
    STATUS_CREATE(12,"Tạo đơn hàng","order"),
    STATUS_PROCESSING(13,"Đang xử lý","order"),

    /** Quá hạn*/
    STATUS_OVERDUE_COMPLETE(14,"Quá hạn hoàn thiện","overdue"),
    STATUS_OVERDUE_SUCCESS(15,"Quá hạn hoàn công","overdue"),

    /** Qua link affliate*/
    STATUS_CLICKED(21,"Đã click","link");

    public int code;
    public String label;
    public String group;

    StatusType(int code, String label, String group) {
        this.code = code;
        this.label = label;
        this.group = group;
    }
}
