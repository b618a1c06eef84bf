package util;

public class MapHelper {
}
