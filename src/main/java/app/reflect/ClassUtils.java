package app.reflect;

public class ClassUtils {
}
