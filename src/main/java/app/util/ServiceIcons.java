package app.util;

public class ServiceIcons {
}
