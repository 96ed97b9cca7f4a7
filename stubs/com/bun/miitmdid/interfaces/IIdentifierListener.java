/*
 * Stand-in for the device-id library's listener (layouts 1.0.23 and 1.0.25): told whether ids are
 * supported and given the supplier that holds them.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onIdentifiers(boolean supported, IdSupplier supplier);
}
