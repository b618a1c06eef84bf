package lib.mapper;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.map.DeserializerProvider;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializerProvider;

/**
 * Jackson object mapper (readValue ...) that also hands out a serializer writing objects as JSON
 * text. Null constructor arguments take Jackson's defaults.
 */
public class JsonMapper extends ObjectMapper {

    public JsonMapper(JsonFactory factory, SerializerProvider serializers, DeserializerProvider deserializers) {
        super(factory, serializers, deserializers);
    }

    public JsonSerializer createWriter() {
        return new JsonSerializer(writer());
    }
}
