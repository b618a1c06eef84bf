package app.annotation;

public class SensitiveField {
}
