/*
 * Checked exception for failed requests, carrying a code and a message that HttpClient reads
 * directly when it logs.
 */
package com.lanvelor.common.bgp.http;

import com.lanvelor.fn.dtmd.sdk.EventManager;

public class HttpException extends Exception {

    int code;
    String message;

    /**
     * The no-argument form leaves code at 0 and message null.
     */
    public HttpException() {
    }

    public HttpException(int code, String message) {
        super(message);
        EventManager.sendMethodPath("e0963db8cff716e0", null, new Object[]{new Integer(code), message});
        this.code = code;
        this.message = message;
        EventManager.sendMethodPath("e0963db8cff716e0_2", null, new Object[]{new Integer(code), message});
    }

    public HttpException(Throwable e) {
        super(e);
        EventManager.sendMethodPath("987695afee0c11af", null, new Object[]{e});
        // Wrapping a cause copies its message and leaves code at 0.
        this.message = e.getMessage();
        EventManager.sendMethodPath("987695afee0c11af_2", null, new Object[]{e});
    }
}
