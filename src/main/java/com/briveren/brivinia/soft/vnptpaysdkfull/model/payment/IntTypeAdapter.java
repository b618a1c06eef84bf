/*
 * A Gson adapter that reads a JSON string or number into an Integer. JSON null becomes null, and
 * an empty string or any text that does not parse as an int becomes 0. Writing passes the Number
 * through unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.payment;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntTypeAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(JsonReader reader) throws IOException {
        // The null token must be consumed with nextNull before returning; otherwise the reader
        // stays on it and the next read fails.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        try {
            String value = reader.nextString();
            if ("".equals(value)) {
                return Integer.valueOf(0);
            }
            return Integer.valueOf(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return Integer.valueOf(0);
        }
    }

    @Override
    public void write(JsonWriter writer, Number number) throws IOException {
        writer.value(number);
    }
}
