/*
 * The channel adapter handed to SsjjFNSpecial.init, which passes it on to the channel's special
 * adapter. The facade calls nothing on it; each channel supplies its own implementation.
 */
package com.lanvelor.fnsdk.core;

public interface SsjjFNAdapter {
}
