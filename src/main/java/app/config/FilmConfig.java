/*
 * Holds the same HashMap object as ApiConstants.filmFormats, so an edit through either name shows
 * in both.
 */
package app.config;

import java.util.HashMap;

/** Film format names by version id; the same map as ApiConstants.filmFormats. */
public class FilmConfig {
    public static HashMap<Integer, String> filmFormats = ApiConstants.filmFormats;
}
