/*
 * Shared real-name state outside the service: keeps the authentication_examine reply in the app's
 * preferences, answers whether the award tip is shown from the loaded config, and reads the
 * app's "fn_realname_banshu" manifest meta-data flag (false when absent).
 */
package com.lanvelor.fn.common.realname;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanvelor.fn.common.realname.core.RealNameConfig;
import com.lanvelor.fn.common.realname.core.RealNameService;

public class RealNameManager {
    public static final String PREFS_NAME = "ssjj_rn";
    public static final String KEY_REAL_NAME_INFO = "real_name_info";
    public static final String META_BAN_SHU = "fn_realname_banshu";

    private static RealNameManager instance;

    public static RealNameManager getInstance() {
        if (instance == null) {
            synchronized (RealNameManager.class) {
                if (instance == null) {
                    instance = new RealNameManager();
                }
            }
        }
        return instance;
    }

    public static void saveRealNameInfo(Context context, String info) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_REAL_NAME_INFO, info).apply();
    }

    public boolean isShowAwardTips() {
        RealNameConfig config = RealNameService.getInstance().getConfig();
        return config != null && "1".equals(config.realNameAward.status);
    }

    public boolean isBanShuVer(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean(META_BAN_SHU, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
