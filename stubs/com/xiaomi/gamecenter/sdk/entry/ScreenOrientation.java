/*
 * Stand-in for the Xiaomi game-centre SDK's screen orientation choice given in MiAppInfo.
 */
package com.xiaomi.gamecenter.sdk.entry;

public enum ScreenOrientation {
    horizontal,
    vertical
}
