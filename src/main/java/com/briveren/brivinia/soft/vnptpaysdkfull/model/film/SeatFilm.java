/*
 * One seat in a seat map as Gson decodes it. It holds a code string, a SeatFilmData with position
 * and price, an object read from the "dataMovieInput" key, a group string, and int type and status
 * values. COMPARE_BY_CODE_ASC sorts seats by code.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class SeatFilm implements Serializable {
    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private SeatFilmData data;

    /**
     * The JSON key is "dataMovieInput", while the field uses the DataCoupleInput type and name.
     * Gson follows the annotation, so renaming the field does not change the key.
     */
    @SerializedName("dataMovieInput")
    private DataCoupleInput dataCoupleInput;

    @SerializedName("group")
    private String group;

    @SerializedName("type")
    private int type;

    @SerializedName("status")
    private int status;

    /**
     * Compares seat codes with String.compareTo, one character at a time: "A10" sorts before "A2"
     * because '1' is less than '2'. A seat with a null code throws NullPointerException.
     */
    public static Comparator<SeatFilm> COMPARE_BY_CODE_ASC = new Comparator<SeatFilm>() {
        @Override
        public int compare(SeatFilm o1, SeatFilm o2) {
            return o1.code.compareTo(o2.code);
        }
    };


    public SeatFilm() {
    }

    public SeatFilm(String code, int type, int status) {
        this.code = code;
        this.type = type;
        this.status = status;
    }

    public String getCode() {
        return this.code;
    }

    public SeatFilmData getData() {
        return this.data;
    }

    public DataCoupleInput getDataCoupleInput() {
        return this.dataCoupleInput;
    }

    public String getGroup() {
        return this.group;
    }

    public int getStatus() {
        return this.status;
    }

    public int getType() {
        return this.type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SeatFilmData data) {
        this.data = data;
    }

    public void setDataCoupleInput(DataCoupleInput dataCoupleInput) {
        this.dataCoupleInput = dataCoupleInput;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
