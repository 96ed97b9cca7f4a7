/*
 * Supplied by the game through RealNameService.setDataProvider: sends a named request (login_init,
 * check_charge, authentication, authentication_examine, record_online_time) with its params to the
 * game's server and answers through the callback, passing the request name back as its third
 * argument and the reply body as a JSON String.
 */
package com.lanvelor.fn.common.realname;

import java.util.Map;

public interface IRealNameDataProvider {
    void getData(String request, Map<String, String> params, IRealResultCallback callback);
}
