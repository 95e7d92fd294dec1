package unnamed;

/**
 * Resolves keys to the app's strings; a key without a string stands for itself.
 */
public final class StringResolver {

    public static String getString(String key) {
        String value = StringUtils.findString(key);
        return value == null ? key : value;
    }

    public static String resolve(String key) {
        return getString(key);
    }

    public static CharSequence getText(String key) {
        return getString(key);
    }

    public static String resolveTitle(String key) {
        return getString(key);
    }
}
