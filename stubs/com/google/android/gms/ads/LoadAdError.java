/*
 * Stand-in for Google Mobile Ads (not served here): shows no ads; loads report no fill.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
