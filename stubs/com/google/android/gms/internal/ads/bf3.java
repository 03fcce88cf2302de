/*
 * Stand-in for the ads SDK's internal callback type bf3 (Google Mobile Ads is not served): the
 * outcome of one pending request, a response or an error.
 */
package com.google.android.gms.internal.ads;

interface bf3 {
    void a(Object response);

    void b(Throwable error);
}
