/*
 * Stand-in for the Xiaomi game-centre SDK's init callback: the login methods on offer with the
 * game config, then the end of the splash.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {

    void finishInitProcess(List<String> loginMethods, int gameConfig);

    void onMiSplashEnd();
}
