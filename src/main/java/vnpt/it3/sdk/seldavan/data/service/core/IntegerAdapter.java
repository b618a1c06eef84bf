/*
 * Gson type adapter that reads Integer fields from loosely typed JSON and writes them back as
 * plain numbers or null.
 */
package vnpt.it3.sdk.seldavan.data.service.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

// Lenient integer: accepts numbers, booleans (1/0) and numeric strings; anything else reads as null.
public class IntegerAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BOOLEAN:
                // true maps to 1 and false to 0.
                return reader.nextBoolean() ? 1 : 0;
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                // Unlike strings, a number such as 2.5 or one beyond int range makes nextInt throw
                // rather than return null.
                return reader.nextInt();
            case STRING:
                try {
                    // "42" gives 42, while "4.2", "" or " 42" throw NumberFormatException and read
                    // as null.
                    return Integer.valueOf(reader.nextString());
                } catch (NumberFormatException e) {
                    return null;
                }
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Integer value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }
}
