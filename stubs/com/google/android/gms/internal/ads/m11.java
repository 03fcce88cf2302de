/*
 * Stand-in for the ads SDK's internal m11 (Google Mobile Ads is not served), with just the members
 * that l11 calls: the owner of string requests. It holds the context (h), the pending request (g,
 * whose d is its tag), the report builder (m) and the handler (j) that receives each report.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class m11 {

    /** Receives the report of each finished request and keeps them in arrival order. */
    static final class Handler {
        final List<List<Object>> reports = new ArrayList<List<Object>>();

        void a(List<Object> report) {
            reports.add(report);
        }
    }

    /** One pending request; d is its tag. */
    static final class Request {
        final String d;

        Request(String tag) {
            this.d = tag;
        }
    }

    /** Builds a report from a request's outcome: context, request, cached, value, result, tag. */
    static final class Reports {
        List<Object> d(Object context, Request request, boolean cached, String value, String result, String tag) {
            return Arrays.asList(context, request, cached, value, result, tag);
        }
    }

    private final Object context;
    private final Request request;
    private final Reports reports = new Reports();
    private final Handler handler = new Handler();

    m11(Object context, Request request) {
        this.context = context;
        this.request = request;
    }

    static Handler j(m11 owner) {
        return owner.handler;
    }

    static Reports m(m11 owner) {
        return owner.reports;
    }

    static Object h(m11 owner) {
        return owner.context;
    }

    static Request g(m11 owner) {
        return owner.request;
    }
}
