/*
 * Receives the outcome of IImeiOaidProvider.getImeiOaid: onSucceed with a message and the values
 * read (the id under the key "oaid"), or onfaild with a message saying why the id could not be had.
 */
package com.lanvelor.fnsdk.core.oaidProvider;

import java.util.HashMap;

public interface IImeiOaidCallback {

    void onSucceed(String msg, HashMap<String, String> values);

    void onfaild(String msg);
}
