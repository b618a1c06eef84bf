package app.enums;

/**
 * Pairs a string code with a display label and a group. The constants fall into two sets with
 * overlapping codes.
 */
public enum ChannelType {
    CHANNEL_NOT_FOUND("999","Không xác định","all"),
    CHANNEL_TOTAL("0","Tất cả","all"),
    CHANNEL_SMS("1","Mời qua SMS","sms"),
    CHANNEL_FORM("2","Điền form thông tin đơn hàng","order"),
    CHANNEL_LINK("3","Qua link affiliate","link"),
    CHANNEL_QR_CODE("4","Qua QR Code","qr_code"),

    /**
     * Codes are not unique: "0", "1" and "2" each appear twice. CHANNEL_TOTAL and CHANNEL_ALL even
     * share their label and group, so a lookup by code alone cannot tell them apart, and a scan of
     * values() returns the earlier constant.
     */
    CHANNEL_ALL("0","Tất cả","all"),
    CHANNEL_INTRODUCE("1","Giới thiệu","introduce"),
    CHANNEL_ASSIGNED("2","Được giao","assigned")
    ;
    /**
     * The fields are public and not final, so an assignment changes the shared enum constant for
     * every user.
     */
    public String code;
    public String label;
    public String group;

    ChannelType(String code, String label, String group) {
        this.code = code;
        this.label = label;
        this.group = group;
    }

}
