package shared.platform.date;

public class DateHelper {
}
