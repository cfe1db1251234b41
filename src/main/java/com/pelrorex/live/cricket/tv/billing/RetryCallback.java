/*
 * Adds nothing to RetryListener; implementers supply only onRetry.
 */
package com.pelrorex.live.cricket.tv.billing;

public interface RetryCallback extends RetryListener {
}
