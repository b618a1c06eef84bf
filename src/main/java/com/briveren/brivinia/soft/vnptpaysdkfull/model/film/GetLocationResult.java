/*
 * Wrapper that Gson fills from the JSON array under "result", giving a mutable ArrayList of
 * FilmLocation. The list is null when the key is missing, so check it before iterating.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLocationResult implements Serializable {
    @SerializedName("result")
    private ArrayList<FilmLocation> filmLocations;

    public ArrayList<FilmLocation> getFilmLocations() {
        return this.filmLocations;
    }

    public void setFilmLocations(ArrayList<FilmLocation> filmLocations) {
        this.filmLocations = filmLocations;
    }
}
