/*
 * Describes one input field (format, type, label, hint, name) that either Gson or Jackson 1.x can
 * read, because each field carries both libraries' name annotations with the same upper-case key.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Makes Jackson skip JSON members that have no matching field instead of failing the whole read;
 * Gson ignores such members anyway.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Input implements Serializable {
    @SerializedName("FORMAT")
    @JsonProperty("FORMAT")
    private String format;
    @SerializedName("TYPE")
    @JsonProperty("TYPE")
    private String type;
    @SerializedName("LABEL")
    @JsonProperty("LABEL")
    private String label;
    @SerializedName("HINT")
    @JsonProperty("HINT")
    private String hint;
    @SerializedName("NAME")
    @JsonProperty("NAME")
    private String name;

    public String getFormat() {
        return format;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getName() {
        return name;
    }
}
