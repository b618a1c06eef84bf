package support.json.convert;

public class JsonConverter {
}
