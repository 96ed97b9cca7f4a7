/*
 * Holds the result of a request. status starts at -1 and only success sets it to 1, which is
 * exactly what isSuccess tests.
 */
package com.lanvelor.common.bgp.http;

import com.lanvelor.fn.dtmd.sdk.EventManager;

public class Response<T> {

    public int status = -1;
    public String message;
    public T data;
    /**
     * Left at 0 unless the caller sets it, as HttpClient does after a 200.
     */
    public int httpCode;

    public Response() {
        EventManager.sendMethodPath("c6acce757b933575", null, new Object[0]);
        EventManager.sendMethodPath("c6acce757b933575_2", null, new Object[0]);
    }

    /**
     * 请求成功
     */
    public static <T> Response<T> success(String message, T data) {
        EventManager.sendMethodPath("cade8ecdf74a0eb7", null, new Object[]{message, data});
        Response<T> result = new Response<>();
        // 1 is the single success value; any other status, including the default -1, reads as
        // failure.
        result.status = 1;
        result.message = message;
        result.data = data;
        EventManager.sendMethodPath("cade8ecdf74a0eb7_2", null, new Object[]{message, data});
        return result;
    }

    /**
     * 是否请求成功
     */
    public boolean isSuccess() {
        EventManager.sendMethodPath("d95f45338519246b", null, new Object[0]);
        boolean success = status == 1;
        EventManager.sendMethodPath("d95f45338519246b_2", null, new Object[0]);
        return success;
    }
}
