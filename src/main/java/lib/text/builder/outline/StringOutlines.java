package lib.text.builder.outline;

public class StringOutlines {
}
