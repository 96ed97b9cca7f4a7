/*
 * A source of the device OAID. Each implementation serves one layout of the device-id library,
 * which it reaches only by reflection. init checks whether that layout is present and usable,
 * isVali reports the outcome of the last check, and getImeiOaid reports the id, or why it could
 * not be had, through the callback.
 */
package com.lanvelor.fnsdk.core.oaidProvider;

import android.app.Activity;
import android.content.Context;

public interface IImeiOaidProvider {

    void getImeiOaid(Activity activity, IImeiOaidCallback callback);

    boolean init(Context context);

    boolean isVali();
}
