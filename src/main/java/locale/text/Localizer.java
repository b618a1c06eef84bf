package locale.text;

public class Localizer {
}
