/*
 * Carries seven request values: token, timeFrom and timeTo as Strings, page and pageSize as ints,
 * and orderId and memberId as Strings. Values arrive through the seven-argument constructor,
 * usually through the nested builder's build(), and stay mutable through setters. equals and
 * hashCode cover all seven fields, and both handle the two ints before the Strings.
 */
package com.brivinia.soft.vn.model.request;

public class GarleVoRequest {
    private String memberId;
    private String orderId;
    /**
     * page and pageSize are primitive ints, so a builder that never sets them yields 0 for both
     * rather than null; nothing here checks their range.
     */
    private int page;
    private int pageSize;
    private String timeFrom;
    private String timeTo;
    private String token;

    /**
     * Each builder method stores one value and returns the builder for chaining; Strings left
     * unset become null in the built request.
     */
    public static class GarleVoRequestBuilder {
        private String memberId;
        private String orderId;
        private int page;
        private int pageSize;
        private String timeFrom;
        private String timeTo;
        private String token;

        public GarleVoRequestBuilder memberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        public GarleVoRequestBuilder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public GarleVoRequestBuilder page(int page) {
            this.page = page;
            return this;
        }

        public GarleVoRequestBuilder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public GarleVoRequestBuilder timeFrom(String timeFrom) {
            this.timeFrom = timeFrom;
            return this;
        }

        public GarleVoRequestBuilder timeTo(String timeTo) {
            this.timeTo = timeTo;
            return this;
        }

        public GarleVoRequestBuilder token(String token) {
            this.token = token;
            return this;
        }

        public GarleVoRequest build() {
            // All five String arguments share a type, so the positions of token, timeFrom, timeTo,
            // orderId and memberId must match the constructor exactly; a swap compiles and goes
            // unnoticed.
            return new GarleVoRequest(this.token, this.timeFrom, this.timeTo, this.page, this.pageSize, this.orderId, this.memberId);
        }

        public String toString() {
            return "GarleVoRequest.GarleVoRequestBuilder(token=" + this.token + ", timeFrom=" + this.timeFrom + ", timeTo=" + this.timeTo + ", page=" + this.page + ", pageSize=" + this.pageSize + ", orderId=" + this.orderId + ", memberId=" + this.memberId + ")";
        }
    }

    /**
     * Stores the arguments as given; timeFrom and timeTo are plain Strings, with no parsing and no
     * check that one comes before the other.
     */
    public GarleVoRequest(String token, String timeFrom, String timeTo, int page, int pageSize, String orderId, String memberId) {
        this.token = token;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.page = page;
        this.pageSize = pageSize;
        this.orderId = orderId;
        this.memberId = memberId;
    }

    public static GarleVoRequestBuilder builder() {
        return new GarleVoRequestBuilder();
    }

    public boolean canEqual(Object obj) {
        return obj instanceof GarleVoRequest;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GarleVoRequest)) {
            return false;
        }
        GarleVoRequest garleVoRequest = (GarleVoRequest) obj;
        // Once the other object has accepted this class through canEqual, the cheap int
        // comparisons of page and pageSize run before any String comparison.
        if (!garleVoRequest.canEqual(this) || getPage() != garleVoRequest.getPage() || getPageSize() != garleVoRequest.getPageSize()) {
            return false;
        }
        // The Strings are then compared in the order token, timeFrom, timeTo, orderId, memberId;
        // two nulls match, and memberId decides the final result.
        String token = getToken();
        String otherToken = garleVoRequest.getToken();
        if (token == null ? otherToken != null : !token.equals(otherToken)) {
            return false;
        }
        String timeFrom = getTimeFrom();
        String otherTimeFrom = garleVoRequest.getTimeFrom();
        if (timeFrom == null ? otherTimeFrom != null : !timeFrom.equals(otherTimeFrom)) {
            return false;
        }
        String timeTo = getTimeTo();
        String otherTimeTo = garleVoRequest.getTimeTo();
        if (timeTo == null ? otherTimeTo != null : !timeTo.equals(otherTimeTo)) {
            return false;
        }
        String orderId = getOrderId();
        String otherOrderId = garleVoRequest.getOrderId();
        if (orderId == null ? otherOrderId != null : !orderId.equals(otherOrderId)) {
            return false;
        }
        String memberId = getMemberId();
        String otherMemberId = garleVoRequest.getMemberId();
        if (memberId == null) {
            if (otherMemberId == null) {
                return true;
            }
        } else if (memberId.equals(otherMemberId)) {
            return true;
        }
        return false;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getTimeFrom() {
        return this.timeFrom;
    }

    public String getTimeTo() {
        return this.timeTo;
    }

    public String getToken() {
        return this.token;
    }

    public int hashCode() {
        // Folds page, pageSize and token into one value that is already multiplied by 59 for the
        // next field, so timeFrom is added on the next line without another multiply. With page 1,
        // pageSize 10 and token null: (1 + 59) * 59 = 3540, + 10 = 3550, * 59 = 209450, + 43 =
        // 209493, * 59 = 12360087.
        int result = (((((getPage() + 59) * 59) + getPageSize()) * 59) + (getToken() == null ? 43 : getToken().hashCode())) * 59;
        String timeFrom = getTimeFrom();
        int result2 = result + (timeFrom == null ? 43 : timeFrom.hashCode());
        String timeTo = getTimeTo();
        // Each remaining String field multiplies the running value by 59 and adds its hash, with
        // 43 used for null.
        int result3 = (result2 * 59) + (timeTo == null ? 43 : timeTo.hashCode());
        String orderId = getOrderId();
        int result4 = (result3 * 59) + (orderId == null ? 43 : orderId.hashCode());
        String memberId = getMemberId();
        return (result4 * 59) + (memberId != null ? memberId.hashCode() : 43);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String toString() {
        // Prints token along with the other fields in constructor order, with nulls shown as the
        // text null.
        return "GarleVoRequest(token=" + getToken() + ", timeFrom=" + getTimeFrom() + ", timeTo=" + getTimeTo() + ", page=" + getPage() + ", pageSize=" + getPageSize() + ", orderId=" + getOrderId() + ", memberId=" + getMemberId() + ")";
    }
}
