/*
 * Represents a contract awaiting signature, mapped field by field from JSON through Gson names,
 * and makes such contracts sortable by their modified timestamp. compareTo parses the modified
 * strings of both sides with the day-first pattern in getDateTime and compares the resulting Dates
 * in ascending order, so sorting a list puts the least recently modified contract first.
 */
package vnpt.it3.sdk.seldavan.data.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static lombok.AccessLevel.PRIVATE;

@FieldDefaults(level = PRIVATE)
@Data
public class HopDongChoKy implements Serializable, Comparable<HopDongChoKy> {
    @SerializedName("contractId")
    String contractId = "";
    @SerializedName("contractNumber")
    String contractNumber = "";
    @SerializedName("title")
    String title = "";
    @SerializedName("currentStage")
    String currentStage = "";
    @SerializedName("created")
    String created = "";
    @SerializedName("modified")
    String modified = "";
    @SerializedName("url")
    String url = "";
    @SerializedName("soGt")
    String soGt = "";
    @SerializedName("loaiGtId")
    String loaiGtId = "";
    /**
     * Has no JSON name annotation, so Gson uses the field name; Lombok derives the accessors
     * isOne() and setOne() from it.
     */
    boolean isOne = false;

    // Parses the "modified" timestamp; null if it cannot be parsed.
    private Date getDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            // Parsing uses the default time zone, and a lenient SimpleDateFormat rolls
            // out-of-range fields over instead of rejecting them.
            date = sdf.parse(modified);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        return date;
    }

    @Override
    public int compareTo(HopDongChoKy o) {
        return getDateTime().compareTo(o.getDateTime());
    }
}
