/*
 * Adapts a login_init result for queryRechargeStatus: it stores the config on the service and
 * reports only its rechargeStatus integer to the caller. Errors are forwarded unchanged.
 */
package com.lanvelor.fn.common.realname.core;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class RechargeStatusCallback implements ResultCallback<RealNameConfig> {

    final RealNameService service;
    final ResultCallback callback;

    RechargeStatusCallback(RealNameService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
        EventManager.sendMethodPath("a16b0f87fc223c8c", null, new Object[]{service, callback});
        EventManager.sendMethodPath("a16b0f87fc223c8c_2", null, new Object[]{service, callback});
    }

    public void onConfigLoaded(RealNameConfig config) {
        EventManager.sendMethodPath("e485dae8d075419e", null, new Object[]{config});
        service.config = config;
        // For example, a reply with recharge_realname type 1 was parsed to rechargeStatus 2, so
        // the caller receives 2. The stored config lets a later queryRechargeStatus answer without
        // a request when isLoaded reports true.
        callback.onResult(config.rechargeStatus);
        EventManager.sendMethodPath("e485dae8d075419e_2", null, new Object[]{config});
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(RealNameConfig result) {
        EventManager.sendMethodPath("439d172e63544123", null, new Object[]{result});
        onConfigLoaded(result);
        EventManager.sendMethodPath("439d172e63544123_2", null, new Object[]{result});
    }

    @Override
    public void onError(String msg) {
        EventManager.sendMethodPath("566076ed1e68baaf", null, new Object[]{msg});
        callback.onError(msg);
        EventManager.sendMethodPath("566076ed1e68baaf_2", null, new Object[]{msg});
    }
}
