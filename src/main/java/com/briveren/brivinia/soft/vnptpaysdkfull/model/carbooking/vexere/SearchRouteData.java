/*
 * Carries one route search result: operator settings as int flags and limits, a few config
 * strings, the operating company, and the route with its schedules. Beyond plain accessors, it
 * derives display values: the route's departure and arrival place names, and an Extend pair built
 * from the company name and the first schedule's vehicle type. The station-name getters
 * dereference route directly, whereas getExtend tolerates a missing company, route or schedule
 * list.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.Company;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.Route;

import java.io.Serializable;

/**
 * Trả về dữ liệu gồm : lịch trình xe, điểm khởi hành
 */
public class SearchRouteData implements Serializable {
    /**
     * Every flag and limit is a primitive int, so a value that was never set reads as 0 rather
     * than null; code that tests these cannot tell an absent value from an explicit 0.
     */
    private int allow_payment;
    private int ams_booking_directly;
    private int ams_booking_directly_time;
    private String config_created_user;
    private String config_date;
    private String config_source;
    private int departed;
    private String departure_place;
    private String driver;
    private int fs;
    private int have_prebought_ticket; // Cho phép bán vé trước.
    /**
     * idIndex is camel-cased unlike its neighbours, so any name-based mapping uses that exact
     * spelling.
     */
    private String idIndex;
    private int is_apply_one_config;
    private int is_contracted_bus;
    private int is_forbidden_config;
    private int is_payment_before_booking;
    private int is_show_operator_number;
    private int is_tet_ticket;
    private int max_booking_time;
    /**
     * Only stored here; no method in this class checks a seat count against this limit.
     */
    private int max_total_seats; // Số ghế tối đa mỗi lần đặt
    private int min_booking_time;
    private int no_english_page_selling;
    private int second_time_limit;
    private int status;
    /**
     * Stored as given; this class fixes no unit for it.
     */
    private int time_limit; // Thời gian đặt tối đa ở trang ams
    private int total_stages;
    private int type;
    private int unlock_sale_time;
    private int updating_reason;
    /**
     * company and route are the only nested objects; the derived getters below read through them.
     */
    private Company company; // thông tin công ti
    /**
     * Besides the from and to places, route supplies the schedule list that getExtend reads for
     * the bus type.
     */
    private Route route; // Tuyến đường

    public int getAllow_payment() {
        return allow_payment;
    }

    public int getAms_booking_directly() {
        return ams_booking_directly;
    }

    public int getAms_booking_directly_time() {
        return ams_booking_directly_time;
    }

    public Company getCompany() {
        return company;
    }

    public String getConfig_created_user() {
        return config_created_user;
    }

    public String getConfig_date() {
        return config_date;
    }

    public String getConfig_source() {
        return config_source;
    }

    public int getDeparted() {
        return departed;
    }

    public String getDeparture_place() {
        return departure_place;
    }

    public String getDriver() {
        return driver;
    }

    public int getFs() {
        return fs;
    }

    public int getHave_prebought_ticket() {
        return have_prebought_ticket;
    }

    public String getIdIndex() {
        return idIndex;
    }

    public int getIs_apply_one_config() {
        return is_apply_one_config;
    }

    public int getIs_contracted_bus() {
        return is_contracted_bus;
    }

    public int getIs_forbidden_config() {
        return is_forbidden_config;
    }

    public int getIs_payment_before_booking() {
        return is_payment_before_booking;
    }

    public int getIs_show_operator_number() {
        return is_show_operator_number;
    }

    public int getIs_tet_ticket() {
        return is_tet_ticket;
    }

    public int getMax_booking_time() {
        return max_booking_time;
    }

    public int getMax_total_seats() {
        return max_total_seats;
    }

    public int getMin_booking_time() {
        return min_booking_time;
    }

    public int getNo_english_page_selling() {
        return no_english_page_selling;
    }

    /**
     * Returns the stored Route reference, so changes made through it affect the station names and
     * the Extend this object reports.
     */
    public Route getRoute() {
        return route;
    }

    public int getSecond_time_limit() {
        return second_time_limit;
    }

    public int getStatus() {
        return status;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public int getTotal_stages() {
        return total_stages;
    }

    public int getType() {
        return type;
    }

    public int getUnlock_sale_time() {
        return unlock_sale_time;
    }

    public int getUpdating_reason() {
        return updating_reason;
    }

    public void setAllow_payment(int allow_payment) {
        this.allow_payment = allow_payment;
    }

    public void setAms_booking_directly(int ams_booking_directly) {
        this.ams_booking_directly = ams_booking_directly;
    }

    public void setAms_booking_directly_time(int ams_booking_directly_time) {
        this.ams_booking_directly_time = ams_booking_directly_time;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setConfig_created_user(String config_created_user) {
        this.config_created_user = config_created_user;
    }

    public void setConfig_date(String config_date) {
        this.config_date = config_date;
    }

    public void setConfig_source(String config_source) {
        this.config_source = config_source;
    }

    public void setDeparted(int departed) {
        this.departed = departed;
    }

    public void setDeparture_place(String departure_place) {
        this.departure_place = departure_place;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setFs(int fs) {
        this.fs = fs;
    }

    public void setHave_prebought_ticket(int have_prebought_ticket) {
        this.have_prebought_ticket = have_prebought_ticket;
    }

    public void setIdIndex(String idIndex) {
        this.idIndex = idIndex;
    }

    public void setIs_apply_one_config(int is_apply_one_config) {
        this.is_apply_one_config = is_apply_one_config;
    }

    public void setIs_contracted_bus(int is_contracted_bus) {
        this.is_contracted_bus = is_contracted_bus;
    }

    public void setIs_forbidden_config(int is_forbidden_config) {
        this.is_forbidden_config = is_forbidden_config;
    }

    public void setIs_payment_before_booking(int is_payment_before_booking) {
        this.is_payment_before_booking = is_payment_before_booking;
    }

    public void setIs_show_operator_number(int is_show_operator_number) {
        this.is_show_operator_number = is_show_operator_number;
    }

    public void setIs_tet_ticket(int is_tet_ticket) {
        this.is_tet_ticket = is_tet_ticket;
    }

    public void setMax_booking_time(int max_booking_time) {
        this.max_booking_time = max_booking_time;
    }

    public void setMax_total_seats(int max_total_seats) {
        this.max_total_seats = max_total_seats;
    }

    public void setMin_booking_time(int min_booking_time) {
        this.min_booking_time = min_booking_time;
    }

    public void setNo_english_page_selling(int no_english_page_selling) {
        this.no_english_page_selling = no_english_page_selling;
    }

    /**
     * Replacing the route changes what getDepStationName, getArrivalStationName and getExtend
     * return on their next call, since none of them caches a result.
     */
    public void setRoute(Route route) {
        this.route = route;
    }

    public void setSecond_time_limit(int second_time_limit) {
        this.second_time_limit = second_time_limit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public void setTotal_stages(int total_stages) {
        this.total_stages = total_stages;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnlock_sale_time(int unlock_sale_time) {
        this.unlock_sale_time = unlock_sale_time;
    }

    public void setUpdating_reason(int updating_reason) {
        this.updating_reason = updating_reason;
    }



    /** Station names are the route's from/to place names, the values the filter screen offers. */
    public String getDepStationName() {
        // Requires route and its from place to be non-null; if either is missing this throws
        // NullPointerException. A null name is returned as null.
        return route.getFrom().getName();
    }

    /**
     * Same precondition as the departure name, applied to the route's to place.
     */
    public String getArrivalStationName() {
        return route.getTo().getName();
    }

    /** Brand is the company name, bus type the first schedule's vehicle type. */
    public Extend getExtend() {
        // A null company yields a null brand instead of an exception.
        String brandName = company != null ? company.getName() : null;
        // Checks route, then the schedule list, then emptiness, in that order, so short-circuiting
        // stops before any null dereference; only index 0 is consulted. For example, schedules [s0
        // with vehicle type "A", s1 with "B"] give "A", and an empty list gives null.
        String busTypeName = route != null && route.getSchedules() != null && !route.getSchedules().isEmpty()
                ? route.getSchedules().get(0).getVehicleType() : null;
        // A new Extend is built on every call, so two calls return distinct objects, each holding
        // the values current at the time of its call.
        return new Extend(brandName, busTypeName);
    }

    /**
     * Immutable pair of display names; both final fields are fixed by the constructor, and either
     * may be null because getExtend passes nulls through.
     */
    public static class Extend implements Serializable {
        private final String brandName;
        private final String busTypeName;

        /**
         * Stores both arguments as given, with no null or empty checks.
         */
        public Extend(String brandName, String busTypeName) {
            this.brandName = brandName;
            this.busTypeName = busTypeName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBusTypeName() {
            return busTypeName;
        }
    }
}
