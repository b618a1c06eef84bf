/*
 * Holds one cast entry of a film as a plain Gson-mapped value. Each field is read from and written
 * to the snake_case JSON key named in its annotation, so the Java field name plays no part in the
 * wire format.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Actor implements Serializable {
    @SerializedName("artist_name")
    private String artistName;
    @SerializedName("char_name")
    private String charName;
    @SerializedName("avatar")
    private String avatar;

    /**
     * There is no no-argument constructor, so Gson creates instances without calling this one, and
     * any field missing from the JSON stays null.
     */
    public Actor(String artistName, String charName, String avatar) {
        this.artistName = artistName;
        this.charName = charName;
        this.avatar = avatar;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCharName() {
        return charName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharName(String charName) {
        this.charName = charName;
    }

}
