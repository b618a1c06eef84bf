package lib.json.reflect.token;

import com.google.gson.reflect.TypeToken;

/**
 * Base of the app's list tokens: a subclass names the full generic type, which getType() gives
 * to Gson.
 */
public class TypeTokenBase<T> extends TypeToken<T> {
}
