package lib.mapper;

import org.codehaus.jackson.map.ObjectWriter;

import java.io.IOException;

/** Writes objects as JSON text through a Jackson writer. */
public class JsonSerializer {
    public final ObjectWriter writer;

    public JsonSerializer(ObjectWriter writer) {
        this.writer = writer;
    }

    public JsonSerializer toSerializer() {
        return this;
    }

    public String serialize(Object value) throws IOException {
        return writer.writeValueAsString(value);
    }
}
