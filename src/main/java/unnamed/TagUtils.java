/*
 * Builds a log tag from a prefix and a class's simple name; "app" and String give "appString".
 */
package unnamed;

public final class TagUtils {

    public static String getLogTag(String prefix, Class<?> type) {
        return prefix + type.getSimpleName();
    }
}
