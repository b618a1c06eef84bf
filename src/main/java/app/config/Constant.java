package app.config;

public class Constant {
}
