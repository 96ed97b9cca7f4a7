/*
 * Stand-in for the device-id library's listener (layout 1.0.13): told whether ids are supported
 * and given the supplier that holds them.
 */
package com.bun.supplier;

public interface IIdentifierListener {

    void onIdentifiers(boolean supported, IdSupplier supplier);
}
