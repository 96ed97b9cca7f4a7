/*
 * Callback the SDK's tools answer through: a result code, a message and any returned parameters.
 */
package com.lanvelor.fnsdk.core;

public interface SsjjFNListener {

    void onCallback(int code, String msg, SsjjFNParams params);
}
