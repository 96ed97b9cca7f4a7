/*
 * Stand-in for the device-id library's listener (layout 1.0.10): told whether ids are supported
 * and given the supplier that holds them.
 */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    void onIdentifiers(boolean supported, IdSupplier supplier);
}
