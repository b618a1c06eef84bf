package app.util;

public class ResponseHelper {
}
