/*
 * Holds rating figures: four Integer values and an overall Double, so overall can carry a fraction
 * while the rest are whole numbers. Only Jackson 1.x annotations are present, on both fields and
 * accessors, mapping the snake_case keys such as bus_quality and on_time. Gson would not use those
 * keys; it would fall back to the field names busQuality and onTime.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Ratings implements Serializable {
    @JsonProperty("bus_quality")
    private Integer busQuality;
    @JsonProperty("comments")
    private Integer comments;
    @JsonProperty("on_time")
    private Integer onTime;
    /**
     * Boxed Double, so a missing overall stays null, and unboxing it then throws
     * NullPointerException.
     */
    @JsonProperty("overall")
    private Double overall;
    @JsonProperty("service")
    private Integer service;

    @JsonProperty("bus_quality")
    public Integer getBusQuality() {
        return busQuality;
    }

    @JsonProperty("bus_quality")
    public void setBusQuality(Integer busQuality) {
        this.busQuality = busQuality;
    }

    @JsonProperty("comments")
    public Integer getComments() {
        return comments;
    }

    @JsonProperty("comments")
    public void setComments(Integer comments) {
        this.comments = comments;
    }

    @JsonProperty("on_time")
    public Integer getOnTime() {
        return onTime;
    }

    @JsonProperty("on_time")
    public void setOnTime(Integer onTime) {
        this.onTime = onTime;
    }

    @JsonProperty("overall")
    public Double getOverall() {
        return overall;
    }

    @JsonProperty("overall")
    public void setOverall(Double overall) {
        this.overall = overall;
    }

    @JsonProperty("service")
    public Integer getService() {
        return service;
    }

    @JsonProperty("service")
    public void setService(Integer service) {
        this.service = service;
    }
}
