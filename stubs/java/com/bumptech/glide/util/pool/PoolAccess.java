/*
 * Sets Glide's package-private recycled mark of a pooled object's state verifier for the merged
 * callback classes (app.binding.PaymentViewBinder), which run Glide's own pool callbacks.
 */
package com.bumptech.glide.util.pool;

public final class PoolAccess {
    private PoolAccess() {
    }

    public static void setRecycled(StateVerifier verifier, boolean recycled) {
        verifier.setRecycled(recycled);
    }
}
