package app.compat;

public class ColorCompat {
}
