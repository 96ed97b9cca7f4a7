/*
 * Adapts the login_init result for loadConfig: it stores the parsed RealNameConfig on the service
 * and passes that same object to the caller's callback. Errors are forwarded unchanged.
 */
package com.lanvelor.fn.common.realname.core;

import com.lanvelor.fn.dtmd.sdk.EventManager;

class ConfigLoadCallback implements ResultCallback<RealNameConfig> {

    final RealNameService service;
    final ResultCallback callback;

    ConfigLoadCallback(RealNameService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
        EventManager.sendMethodPath("78545361eae389da", null, new Object[]{service, callback});
        EventManager.sendMethodPath("78545361eae389da_2", null, new Object[]{service, callback});
    }

    public void onConfigLoaded(RealNameConfig config) {
        EventManager.sendMethodPath("d7f8e7fab1dda149", null, new Object[]{config});
        // Points service.config at the delivered object before the caller sees it, so getConfig
        // and later requests use that instance.
        service.config = config;
        callback.onResult(config);
        EventManager.sendMethodPath("d7f8e7fab1dda149_2", null, new Object[]{config});
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(RealNameConfig result) {
        EventManager.sendMethodPath("e4dce90613b5dfa8", null, new Object[]{result});
        onConfigLoaded(result);
        EventManager.sendMethodPath("e4dce90613b5dfa8_2", null, new Object[]{result});
    }

    @Override
    public void onError(String msg) {
        EventManager.sendMethodPath("64a5f4b664e61e26", null, new Object[]{msg});
        callback.onError(msg);
        EventManager.sendMethodPath("64a5f4b664e61e26_2", null, new Object[]{msg});
    }
}
