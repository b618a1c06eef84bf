package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parses JSON text into the app's models with Gson. Empty or null text gives null.
 * toJson writes a model back to JSON text.
 */
public class JsonParser {
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) { return gson.fromJson(json, type); }
    public <T> T fromJson(String json, Type type) { return gson.fromJson(json, type); }
    public <T> T fromJsonToType(String json, Class<T> type) { return gson.fromJson(json, type); }
    public <T> T fromJsonToType(String json, Type type) { return gson.fromJson(json, type); }
    public Object fromJsonUntyped(String json, Class<?> type) { return gson.fromJson(json, type); }
    public <T> T parse(String json, Class<T> type) { return gson.fromJson(json, type); }
    public <T> T parseJson(String json, Class<T> type) { return gson.fromJson(json, type); }
    public Object parseJsonObject(String json, Class<?> type) { return gson.fromJson(json, type); }
    public String toJson(Object src) { return gson.toJson(src); }
}
