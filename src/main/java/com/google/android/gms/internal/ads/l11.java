/*
 * Reports an outcome back to the owner: both callbacks make the same call built from the owner's
 * state and the stored value, passing either the response string or null.
 */
package com.google.android.gms.internal.ads;

final class l11 implements bf3 {
    final m11 owner;
    final String value;

    l11(m11 owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void a(Object response) {
        String result = (String) response;
        m11.j(owner).a(m11.m(owner).d(m11.h(owner), m11.g(owner), false, this.value, result, m11.g(owner).d));
    }

    @Override
    public final void b(Throwable error) {
        // The error itself is not passed on; only the null response marks the failure.
        m11.j(owner).a(m11.m(owner).d(m11.h(owner), m11.g(owner), false, this.value, null, m11.g(owner).d));
    }
}
