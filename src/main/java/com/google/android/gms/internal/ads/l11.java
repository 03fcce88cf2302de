package com.google.android.gms.internal.ads;

/**
 * Callback for one pending string request; value is passed with the result to the owner's handler.
 */
final class l11 implements bf3 {
    final m11 b;
    final String a;

    l11(m11 owner, String value) {
        this.b = owner;
        this.a = value;
    }

    @Override
    public final void a(Object response) {
        String result = (String) response;
        m11 owner = this.b;
        m11.j(owner).a(m11.m(owner).d(m11.h(owner), m11.g(owner), false, this.a, result, m11.g(owner).d));
    }

    @Override
    public final void b(Throwable error) {
        m11 owner = this.b;
        // A failure reports the same call with a null result in place of the response.
        m11.j(owner).a(m11.m(owner).d(m11.h(owner), m11.g(owner), false, this.a, null, m11.g(owner).d));
    }
}
