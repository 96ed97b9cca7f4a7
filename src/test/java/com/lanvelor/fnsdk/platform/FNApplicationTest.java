package com.lanvelor.fnsdk.platform;

import android.app.Application;
import android.support.multidex.MultiDex;

import com.lanvelor.fnsdk.tool.mi_adv.FNAdvMiApplication;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FNApplicationTest {

    @Test
    public void appStartsFromManifestAndInitialisesGameCentreWithConfig() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FNAdvMiApplication);

        MiAppInfo info = MiCommplatform.getAppInfo();
        assertEquals(FNConfigXiaoMi.APPID, info.getAppId());
        assertEquals(FNConfigXiaoMi.APPKEY, info.getAppKey());
        assertEquals(ScreenOrientation.horizontal, info.getOrientation());
        // FNApplication and FNAdvMiApplication each install MultiDex into the starting app.
        int n = MultiDex.installed.size();
        assertEquals(Arrays.asList(app, app), MultiDex.installed.subList(n - 2, n));
    }

    @Test
    public void anyOrientationSettingOtherThanOneMeansVertical() {
        int saved = FNConfigXiaoMi.SCREEN_ORIENTATION;
        FNConfigXiaoMi.SCREEN_ORIENTATION = 2;
        try {
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals(ScreenOrientation.vertical, MiCommplatform.getAppInfo().getOrientation());
        } finally {
            FNConfigXiaoMi.SCREEN_ORIENTATION = saved;
        }
    }
}
