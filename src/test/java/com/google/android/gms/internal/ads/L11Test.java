/*
 * Checks that each l11 call sends one report to its m11 owner's handler. Calling a passes the
 * result on, while b reports null in its place.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class L11Test {

    @Test
    public void resultOrNullOnFailureReachesOwnersHandler() {
        Object context = new Object();
        m11.Request request = new m11.Request("tag");
        m11 owner = new m11(context, request);
        List<List<Object>> reports = m11.j(owner).reports;

        new l11(owner, "value").a("result");
        new l11(owner, "other").b(new RuntimeException("timeout"));

        // Report fields follow the stub's Reports.d order: context, request, false, value, result,
        // then the request's tag.
        assertEquals(Arrays.asList(context, request, false, "value", "result", "tag"), reports.get(0));
        assertEquals(Arrays.asList(context, request, false, "other", null, "tag"), reports.get(1));
        assertEquals(2, reports.size());
    }
}
