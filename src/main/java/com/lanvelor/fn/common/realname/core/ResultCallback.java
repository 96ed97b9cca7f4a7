/*
 * Receives the outcome of a RealNameService request: onStart before the request goes out (where
 * the service calls it), then either onResult with the value or onError with a message.
 */
package com.lanvelor.fn.common.realname.core;

public interface ResultCallback<T> {
    void onStart();

    void onResult(T result);

    void onError(String msg);
}
