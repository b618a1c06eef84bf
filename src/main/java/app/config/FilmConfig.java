package app.config;

public class FilmConfig {
}
