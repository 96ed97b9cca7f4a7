/*
 * Stand-in for the device-id library's id holder (layouts 1.0.23 and 1.0.25).
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
