package util;

import android.content.Context;

public final class ContextChecks {
    /**
     * Refuses a null context before any resource is read from it.
     */
    public static Context checkContext(Context context) {
        if (context == null) {
            throw new NullPointerException("null context");
        }
        return context;
    }
}
