package imaging.util;

public class ImageFileUtils {
}
