/*
 * Returns the google_app_id string resource from the chosen package, or null when that package
 * defines no such string.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import util.ContextChecks;

public final class AppIdResolver {
    public static String getAppId(Context context, String name, String packageName)
    {
        ContextChecks.checkContext(context);
        Resources resources = context.getResources();
        // Null and empty package names both fall back to the resolved package.
        String actualPackage = TextUtils.isEmpty(packageName) ? ResourceHelper.resolvePackageName(context) : packageName;
        return ResourceHelper.getStringResource("google_app_id", resources, actualPackage);
    }
}
