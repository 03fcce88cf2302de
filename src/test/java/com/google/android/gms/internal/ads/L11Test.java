package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class L11Test {

    @Test
    public void resultOrNullOnFailureReachesOwnersHandler() {
        final List<List<Object>> reports = new ArrayList<List<Object>>();
        Object context = new Object();
        m11.Request request = new m11.Request("tag");
        m11 owner = new m11(context, request, new m11.Handler() {
            @Override
            public void a(List<Object> report) {
                reports.add(report);
            }
        });

        new l11(owner, "value").a("result");
        new l11(owner, "other").b(new RuntimeException("timeout"));

        assertEquals(Arrays.asList(context, request, false, "value", "result", "tag"), reports.get(0));
        assertEquals(Arrays.asList(context, request, false, "other", null, "tag"), reports.get(1));
        assertSame(2, reports.size());
    }
}
