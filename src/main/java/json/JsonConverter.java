package json;

import com.google.gson.Gson;

/** Parses JSON text into a model with Gson. */
public class JsonConverter {
    public <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
