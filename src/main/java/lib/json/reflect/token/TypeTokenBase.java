package lib.json.reflect.token;

public class TypeTokenBase {
}
