package datetime;

public class DateTimeUtils {
}
