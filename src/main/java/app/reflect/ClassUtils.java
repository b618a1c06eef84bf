package app.reflect;

/**
 * Maps a primitive class to its wrapper (int to Integer ...); other classes are returned as they
 * are, so the result can cast a parsed value.
 */
public class ClassUtils {

    @SuppressWarnings("unchecked")
    public static <T> Class<T> wrap(Class<T> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return (Class<T>) Integer.class;
        if (type == long.class) return (Class<T>) Long.class;
        if (type == boolean.class) return (Class<T>) Boolean.class;
        if (type == double.class) return (Class<T>) Double.class;
        if (type == float.class) return (Class<T>) Float.class;
        if (type == short.class) return (Class<T>) Short.class;
        if (type == byte.class) return (Class<T>) Byte.class;
        if (type == char.class) return (Class<T>) Character.class;
        return (Class<T>) Void.class;
    }

    public static <T> Class<T> classOf(Class<T> type) { return wrap(type); }
    public static <T> Class<T> forClass(Class<T> type) { return wrap(type); }
    public static <T> Class<T> getWrapperClass(Class<T> type) { return wrap(type); }
    public static <T> Class<T> resolveClass(Class<T> type) { return wrap(type); }
    public static <T> Class<T> wrapPrimitive(Class<T> type) { return wrap(type); }
    public static <T> Class<T> wrapType(Class<T> type) { return wrap(type); }
}
