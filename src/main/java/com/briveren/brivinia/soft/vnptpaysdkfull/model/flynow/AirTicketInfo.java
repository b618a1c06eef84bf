/*
 * Holds one flight option: from and to times, airline code, amount and fly-time strings, flight
 * number, ticket class and two long prices, linked to either an inbound or an outbound leg object.
 * Ten static comparators let a list of these be sorted by toTime, fromTime, sumFlyTime,
 * priceNotFee, airCode or flightNo. The string-based comparators use String.compareTo. Instances
 * are filled through setters, through one of two leg constructors, or from a Parcel in a fixed
 * field order.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;

import java.io.Serializable;
import java.util.Comparator;

public class AirTicketInfo implements Serializable {
    /**
     * Stays 0 unless setId is called; neither leg constructor sets it, while the Parcel
     * constructor reads it first.
     */
    private long id;
    private String fromTime;
    private String toTime;
    private String airCode;
    /**
     * Kept as text only; neither SUMAMOUNT comparator reads it, both compare priceNotFee.
     */
    private String sumAmount;
    private String sumFlyTime;
    private String flightNo;
    private InboundObject inboundObject;
    private OutboundObject outboundObject;
    private String ticketClass;
    private long price;
    /**
     * Set only through setPriceNotFee; the constructors leave it 0, while price is set by both leg
     * constructors and the Parcel constructor.
     */
    private long priceNotFee;

    /**
     * Strings order by UTF-16 character codes, so "10:00" sorts before "9:05"; values of equal
     * width and layout sort in time order. A null toTime in either ticket throws
     * NullPointerException mid-sort.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_TOTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o1.toTime.compareTo(o2.toTime);
        }
    };
    /**
     * Swaps the arguments instead of negating the ascending result, giving the reverse order with
     * the same null behaviour.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_TOTIME_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o2.toTime.compareTo(o1.toTime);
        }
    };
    public static Comparator<AirTicketInfo> COMPARE_BY_FROMTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o1.fromTime.compareTo(o2.fromTime);
        }
    };
    public static Comparator<AirTicketInfo> COMPARE_BY_FROMTIME_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o2.fromTime.compareTo(o1.fromTime);
        }
    };
    /**
     * Duration is compared as text as well, so "130" sorts before "95".
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMFLYTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o1.sumFlyTime.compareTo(o2.sumFlyTime);
        }
    };
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMFLYTIME_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o2.sumFlyTime.compareTo(o1.sumFlyTime);
        }
    };
    /**
     * Returns 1 when o1 is cheaper, so the higher priceNotFee comes first: 500 against 300 gives
     * -1, placing 500 ahead. Using < and == instead of subtracting two longs avoids overflow.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMAMOUNT_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o1.priceNotFee < o2.priceNotFee ? 1 : (o1.priceNotFee == o2.priceNotFee ? 0 : -1);
        }
    };
    /**
     * Ascending mirror: 300 against 500 gives -1. Equal prices give 0, so a stable sort keeps
     * their earlier relative order.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o1.priceNotFee < o2.priceNotFee ? -1 : (o1.priceNotFee == o2.priceNotFee ? 0 : 1);
        }
    };
    public static Comparator<AirTicketInfo> COMPARE_BY_AIRCODE_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o1.airCode.compareTo(o2.airCode);
        }
    };
    public static Comparator<AirTicketInfo> COMPARE_BY_AIRCODE_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o2.airCode.compareTo(o1.airCode);
        }
    };
    public static Comparator<AirTicketInfo> COMPARE_BY_FLIGHT_NO = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o1.flightNo.compareTo(o2.flightNo);
        }
    };

    public InboundObject getInboundObject() {
        return inboundObject;
    }


    public OutboundObject getOutboundObject() {
        return outboundObject;
    }


    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getTicketClass() {
        return ticketClass;
    }

    public void setTicketClass(String ticketClass) {
        this.ticketClass = ticketClass;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPriceNotFee() {
        return priceNotFee;
    }

    public void setPriceNotFee(long priceNotFee) {
        this.priceNotFee = priceNotFee;
    }

    /**
     * Reads id, six strings, ticketClass and price in that order. This must match the order they
     * were written, or fields receive each other's values. The leg objects and priceNotFee are not
     * read and stay null and 0.
     */
    public AirTicketInfo(Parcel in) {
        this.id = in.readLong();
        this.fromTime = in.readString();
        this.toTime = in.readString();
        this.airCode = in.readString();
        this.sumAmount = in.readString();
        this.sumFlyTime = in.readString();
        this.flightNo = in.readString();
        this.ticketClass = in.readString();
        this.price = in.readLong();
    }

    public AirTicketInfo() {

    }

    /**
     * Sets only the inbound leg; outboundObject stays null, id and priceNotFee stay 0. The two
     * nine-argument constructors differ only in the seventh parameter type, so a bare null there
     * does not compile without a cast.
     */
    public AirTicketInfo(String fromTime, String toTime, String airCode, String sumAmount, String sumFlyTime, String flightNo, InboundObject inboundObject, String ticketClass, long price) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.airCode = airCode;
        this.sumAmount = sumAmount;
        this.sumFlyTime = sumFlyTime;
        this.flightNo = flightNo;
        this.inboundObject = inboundObject;
        this.ticketClass = ticketClass;
        this.price = price;
    }

    /**
     * Outbound counterpart: sets outboundObject and leaves inboundObject null.
     */
    public AirTicketInfo(String fromTime, String toTime, String airCode, String sumAmount, String sumFlyTime, String flightNo, OutboundObject outboundObject, String ticketClass, long price) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.airCode = airCode;
        this.sumAmount = sumAmount;
        this.sumFlyTime = sumFlyTime;
        this.flightNo = flightNo;
        this.outboundObject = outboundObject;
        this.ticketClass = ticketClass;
        this.price = price;
    }

    public void setInboundObject(InboundObject inboundObject) {
        this.inboundObject = inboundObject;
    }

    public void setOutboundObject(OutboundObject outboundObject) {
        this.outboundObject = outboundObject;
    }


    public void setSumFlyTime(String sumFlyTime) {
        this.sumFlyTime = sumFlyTime;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public String getToTime() {
        return toTime;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getSumFlyTime() {
        return sumFlyTime;
    }

    public String getAirCode() {
        return airCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

}
