/*
 * The answer to one IRealNameDataProvider request: onFail when the request could not be made,
 * onSuccess with the server's code and message, the request name and the reply body (a String).
 */
package com.lanvelor.fn.common.realname;

public interface IRealResultCallback {
    void onFail(int code, String msg);

    void onSuccess(int code, String msg, String request, Object data);
}
