// Stand-in for the log-tag helper of the Aria MVVM frame: an object's tag is its class's simple name.
package lib.frame.core.util;

public class TagUtils {

    public static String getTag(Object obj) {
        return obj.getClass().getSimpleName();
    }
}
