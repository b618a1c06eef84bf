package app.shared.util.text;

public class Remember {
}
