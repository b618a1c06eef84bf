/*
 * Models one film as it appears in a film list: identifiers, names in several languages, media
 * links, classification, timing, ratings and an actor list. Each field is mapped from a snake_case
 * JSON key by Gson, and GetListFilmResult holds a list of these under "result". It is a plain
 * mutable bean with no logic. Values are stored and returned as given, and a field whose key is
 * missing from the JSON keeps its Java default (null, 0, 0.0f or false).
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Film implements Serializable {

    /**
     * A numeric identifier; a missing "film_id" leaves 0.
     */
    @SerializedName("film_id")
    private int filmId;

    /**
     * Three separate name fields are kept. Nothing here picks one of them or falls back to another
     * when a name is null.
     */
    @SerializedName("film_name")
    private String filmName;

    @SerializedName("film_name_en")
    private String filmNameEn;

    @SerializedName("film_name_vn")
    private String filmNameVn;

    /**
     * URL and media reference fields are held as raw strings with no validation or URL parsing.
     */
    @SerializedName("film_url")
    private String filmUrl;

    @SerializedName("film_poster")
    private String filmPoster;

    @SerializedName("film_banner")
    private String filmBanner;

    /**
     * An int, so a missing age reads as 0. Nothing here compares it with pg_rating, which is a
     * separate string.
     */
    @SerializedName("film_age")
    private int filmAge;

    @SerializedName("film_director")
    private String filmDirector;

    @SerializedName("film_country")
    private String filmCountry;

    @SerializedName("film_category")
    private String filmCategory;

    /**
     * Stored as an int with no unit conversion; a missing key yields 0.
     */
    @SerializedName("film_duration")
    private int filmDuration;

    @SerializedName("film_language")
    private String filmLanguage;

    @SerializedName("film_version")
    private String filmVersion;

    @SerializedName("film_description")
    private String filmDescription;

    @SerializedName("media_id")
    private String mediaId;

    /**
     * An unparsed string, so sorting films by it sorts text, not dates, unless the reader parses
     * it first.
     */
    @SerializedName("publish_date")
    private String publishDate;

    @SerializedName("pg_rating")
    private String pgRating;

    /**
     * A bare int status. This class maps no values to meanings.
     */
    @SerializedName("status_id")
    private int statusId;

    /**
     * A float holds about seven significant digits, so a score such as 7.8f widened to double
     * becomes 7.800000190734863.
     */
    @SerializedName("imdb_point")
    private float imdbPoint;

    /**
     * A missing key leaves false. Its getter follows the is-prefix pattern and is named
     * isHasSession.
     */
    @SerializedName("has_session")
    private boolean hasSession;

    /**
     * An int count kept alongside the float average avgPoint. Nothing here recomputes one from the
     * other.
     */
    @SerializedName("total_rating")
    private int totalRating;

    @SerializedName("avg_point")
    private float avgPoint;

    /**
     * The list is stored directly and getFilmActors returns it without copying, so changes made
     * through the getter affect this Film. It is null when the key is missing.
     */
    @SerializedName("film_actors")
    private ArrayList<Actor> filmActors;

    /**
     * Gson uses this no-arg constructor, then sets only the fields whose keys appear in the JSON.
     */
    public Film() {
    }

    /**
     * Assigns all 24 values in the same order as the field declarations, without checks.
     */
    public Film(int filmId, String filmName, String filmNameEn, String filmNameVn, String filmUrl, String filmPoster, String filmBanner, int filmAge, String filmDirector, String filmCountry, String filmCategory, int filmDuration, String filmLanguage, String filmVersion, String filmDescription, String mediaId, String publishDate, String pgRating, int statusId, float imdbPoint, boolean hasSession, int totalRating, float avgPoint, ArrayList<Actor> filmActors) {
        this.filmId = filmId;
        this.filmName = filmName;
        this.filmNameEn = filmNameEn;
        this.filmNameVn = filmNameVn;
        this.filmUrl = filmUrl;
        this.filmPoster = filmPoster;
        this.filmBanner = filmBanner;
        this.filmAge = filmAge;
        this.filmDirector = filmDirector;
        this.filmCountry = filmCountry;
        this.filmCategory = filmCategory;
        this.filmDuration = filmDuration;
        this.filmLanguage = filmLanguage;
        this.filmVersion = filmVersion;
        this.filmDescription = filmDescription;
        this.mediaId = mediaId;
        this.publishDate = publishDate;
        this.pgRating = pgRating;
        this.statusId = statusId;
        this.imdbPoint = imdbPoint;
        this.hasSession = hasSession;
        this.totalRating = totalRating;
        this.avgPoint = avgPoint;
        this.filmActors = filmActors;
    }

    public float getAvgPoint() {
        return avgPoint;
    }

    public ArrayList<Actor> getFilmActors() {
        return filmActors;
    }

    public int getFilmAge() {
        return filmAge;
    }

    public String getFilmBanner() {
        return filmBanner;
    }

    public String getFilmCategory() {
        return filmCategory;
    }

    public String getFilmCountry() {
        return filmCountry;
    }

    public String getFilmDescription() {
        return filmDescription;
    }

    public String getFilmDirector() {
        return filmDirector;
    }

    public int getFilmDuration() {
        return filmDuration;
    }

    public int getFilmId() {
        return filmId;
    }

    public String getFilmLanguage() {
        return filmLanguage;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getFilmNameEn() {
        return filmNameEn;
    }

    public String getFilmNameVn() {
        return filmNameVn;
    }

    public String getFilmPoster() {
        return filmPoster;
    }

    public String getFilmUrl() {
        return filmUrl;
    }

    public String getFilmVersion() {
        return filmVersion;
    }

    public float getImdbPoint() {
        return imdbPoint;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPgRating() {
        return pgRating;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getTotalRating() {
        return totalRating;
    }

    public boolean isHasSession() {
        return hasSession;
    }

    public void setAvgPoint(int avgPoint) {
        this.avgPoint = avgPoint;
    }

    public void setFilmActors(ArrayList<Actor> filmActors) {
        this.filmActors = filmActors;
    }

    public void setFilmAge(int filmAge) {
        this.filmAge = filmAge;
    }

    public void setFilmBanner(String filmBanner) {
        this.filmBanner = filmBanner;
    }

    public void setFilmCategory(String filmCategory) {
        this.filmCategory = filmCategory;
    }

    public void setFilmCountry(String filmCountry) {
        this.filmCountry = filmCountry;
    }

    public void setFilmDescription(String filmDescription) {
        this.filmDescription = filmDescription;
    }

    public void setFilmDirector(String filmDirector) {
        this.filmDirector = filmDirector;
    }

    public void setFilmDuration(int filmDuration) {
        this.filmDuration = filmDuration;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public void setFilmLanguage(String filmLanguage) {
        this.filmLanguage = filmLanguage;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public void setFilmNameEn(String filmNameEn) {
        this.filmNameEn = filmNameEn;
    }

    public void setFilmNameVn(String filmNameVn) {
        this.filmNameVn = filmNameVn;
    }

    public void setFilmPoster(String filmPoster) {
        this.filmPoster = filmPoster;
    }

    public void setFilmUrl(String filmUrl) {
        this.filmUrl = filmUrl;
    }

    public void setFilmVersion(String filmVersion) {
        this.filmVersion = filmVersion;
    }

    public void setHasSession(boolean hasSession) {
        this.hasSession = hasSession;
    }

    public void setImdbPoint(float imdbPoint) {
        this.imdbPoint = imdbPoint;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPgRating(String pgRating) {
        this.pgRating = pgRating;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setTotalRating(int totalRating) {
        this.totalRating = totalRating;
    }
}
