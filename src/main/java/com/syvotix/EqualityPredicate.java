/*
 * Volley request filter matching requests whose tag is the very same object as the target,
 * compared by reference, not by equals.
 */
package com.syvotix;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class EqualityPredicate implements RequestQueue.RequestFilter {
    final RequestQueue container;
    private final Object target;

    EqualityPredicate(RequestQueue container, Object target) {
        this.container = container;
        this.target = target;
    }

    @Override
    public boolean apply(Request<?> record) {
        return record.getTag() == target;
    }
}
