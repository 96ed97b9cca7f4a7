/*
 * Stand-in for the device-id library's id holder (layout 1.0.10).
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    String getOAID();
}
