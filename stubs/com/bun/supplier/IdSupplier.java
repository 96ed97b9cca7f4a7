/*
 * Stand-in for the device-id library's id holder (layout 1.0.13).
 */
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();
}
