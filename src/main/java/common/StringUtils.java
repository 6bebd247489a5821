package common;

import java.util.List;

/**
 * String helpers.
 */
public class StringUtils {

    /** The items joined with ","; defaultValue when the list is null or empty. */
    public static String getOrDefault(List<String> list, String defaultValue) {
        return list == null || list.isEmpty() ? defaultValue : ListUtils.join(list, ",");
    }
}
