package android.databinding;

/**
 * Stand-in for the helper the data-binding compiler generates for expressions in the app's
 * bindings.
 */
public class DynamicUtil {

    /**
     * A null Boolean counts as false, so a variable that was never set hides what it guards.
     */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
