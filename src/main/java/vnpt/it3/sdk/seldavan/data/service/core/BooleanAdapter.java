/*
 * Gson type adapter that lets Boolean fields be read from loosely typed JSON and writes them back
 * as plain JSON booleans or null.
 */
package vnpt.it3.sdk.seldavan.data.service.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

// Lenient boolean: accepts booleans, numbers (non-zero is true) and strings.
public class BooleanAdapter extends TypeAdapter<Boolean> {
    @Override
    public Boolean read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                // Gson's nextInt throws for fractional numbers such as 1.5; whole numbers map as 2
                // to true and 0 to false.
                return 0 != reader.nextInt();
            case STRING:
                // Boolean.valueOf is true only for "true" in any letter case, so "1" or "yes" read
                // as false.
                return Boolean.valueOf(reader.nextString());
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }
}
