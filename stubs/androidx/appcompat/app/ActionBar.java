/*
 * Stand-in for androidx.appcompat.app.ActionBar with the shrunk members this code calls; each hands
 * on to the framework android.app.ActionBar it wraps.
 */
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    public static final int DISPLAY_USE_LOGO = android.app.ActionBar.DISPLAY_USE_LOGO;
    public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;
    public static final int DISPLAY_SHOW_TITLE = android.app.ActionBar.DISPLAY_SHOW_TITLE;

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setBackgroundDrawable */
    public void q(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    /** setDisplayHomeAsUpEnabled */
    public void s(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setDisplayOptions */
    public void t(int options) {
        bar.setDisplayOptions(options);
    }

    /** setDisplayUseLogoEnabled */
    public void u(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }

    /** setDisplayShowHomeEnabled */
    public void v(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    /** setLogo */
    public void w(int resId) {
        bar.setLogo(resId);
    }

    /** setTitle */
    public void y(int resId) {
        bar.setTitle(resId);
    }

    /** setTitle */
    public void z(CharSequence title) {
        bar.setTitle(title);
    }
}
