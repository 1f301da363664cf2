/*
 * Joins any number of strings end to end, with no separator between them.
 */
package text;

public class StringUtils {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
