/*
 * Checks under Robolectric that the app id is read from the string resource the caller names, in
 * the package the app's resources resolve to. Naming the "android" package instead gives null, and
 * a null context is refused with a NullPointerException.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppIdResolverTest {

    @Test
    public void appIdComesFromTheResolvedPackageOrIsNull() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.gmail.bunterdickhaeuter.deutschegrammatik", ResourceHelper.resolvePackageName(context));
        assertEquals("YOUR_GOOGLE_APP_ID", AppIdResolver.getAppId(context, "google_app_id", null));
        assertNull(AppIdResolver.getAppId(context, "google_app_id", "android"));
        assertThrows(NullPointerException.class, () -> AppIdResolver.getAppId(null, "google_app_id", null));
    }
}
