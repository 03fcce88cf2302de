/*
 * Reads string resources by name: resolvePackageName picks which package to search, and
 * getStringResource maps a name to an id and then to its text, returning null if either step
 * fails.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;

import common.CommonStringIds;

public final class ResourceHelper 
{
    // Package that owns the common string resources, or the app's own package if they are absent
    public static String resolvePackageName(Context context)
    {
        Resources resources;
        String packageName;
        try {
            resources = context.getResources();
            packageName = resources.getResourcePackageName(CommonStringIds.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    public static final String getStringResource(String stringId, Resources resources, String packageName)
    {
        // getIdentifier gives 0 when no string of this name exists in packageName, so the lookup
        // is skipped.
        int resourceId = resources.getIdentifier(stringId, "string", packageName);
        if (resourceId != 0) {
            // A NotFoundException from getString also ends in the null return below rather than
            // propagating.
            try {
                return resources.getString(resourceId);
            } catch (Resources.NotFoundException e) {
                // string does not exist
            }
        }
        return null;
    }
}
