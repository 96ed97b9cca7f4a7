/*
 * Runs the real-name flow through one shared service that holds the current RealNameConfig and an
 * IRealNameDataProvider. It sends named requests (login_init, check_charge, authentication,
 * authentication_examine) through the provider. Each reply goes to a small handler class that
 * parses it and reports to the caller's ResultCallback. setDataProvider must run before any
 * request. applyConfig must create config before a login_init reply arrives, because
 * LoginInitHandler parses into service.config. Every method is bracketed by
 * EventManager.sendMethodPath calls that pass an id, then the same id with _2 appended.
 */
package com.lanvelor.fn.common.realname.core;

import android.content.Context;
import android.text.TextUtils;

import com.lanvelor.fn.common.realname.IRealNameDataProvider;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.util.HashMap;
import java.util.Map;

public class RealNameService {
    /**
     * Created lazily by getInstance under a class lock. config is package-visible so the handler
     * classes can read and replace it.
     */
    private static RealNameService instance;
    private IRealNameDataProvider dataProvider;
    RealNameConfig config;

    public static RealNameService getInstance() {
        EventManager.sendMethodPath("587b132e8292e03d", null, new Object[]{});
        if (instance == null) {
            synchronized (RealNameService.class) {
                if (instance == null) {
                    instance = new RealNameService();
                }
            }
        }
        RealNameService realNameService = instance;
        EventManager.sendMethodPath("587b132e8292e03d_2", null, new Object[]{});
        return realNameService;
    }

    /**
     * Returns the server tip at index i when a config exists, its list is long enough and the
     * entry is non-empty; otherwise it returns RealNameConfig.defaultTips[i]. After a full parse
     * the list holds 13 entries, so i = 12 uses the server text, while an empty tip3 falls back to
     * the default.
     */
    public String getTip(int i) {
        EventManager.sendMethodPath("3899daa3d5b2cd54", null, new Object[]{i});
        String result;
        if (config != null
                && config.tips != null
                && config.tips.size() > i
                && !TextUtils.isEmpty(config.tips.get(i))) {
            result = config.tips.get(i);
        } else {
            result = RealNameConfig.defaultTips[i];
        }
        EventManager.sendMethodPath("3899daa3d5b2cd54_2", null, new Object[]{i});
        return result;
    }

    public void checkRecharge(Context context, int rmb, ResultCallback<RealNameConfig.RechargeResult> callback) {
        EventManager.sendMethodPath("11663c57aac1233a", null, new Object[]{context, rmb, callback});
        Map<String, String> params = new HashMap<String, String>();
        // The amount travels as a decimal string; for example, rmb 30 becomes money="30".
        params.put("money", "" + rmb);
        dataProvider.getData("check_charge", params, new RealNameResultCallback(this, callback));
        EventManager.sendMethodPath("11663c57aac1233a_2", null, new Object[]{context, rmb, callback});
    }

    public void applyConfig(Context context, int protocol, String jsonMsg) {
        EventManager.sendMethodPath("e8b6b1635e484afd", null, new Object[]{context, protocol, jsonMsg});
        // The parser type is chosen only once: protocol 0 gives JsonConfigParser and 1 gives
        // AlternateConfigParser. Later calls reuse the existing config whatever protocol they
        // pass, and parse the new message into it.
        if (config == null) {
            if (protocol == 0) {
                config = new JsonConfigParser();
            } else if (protocol == 1) {
                config = new AlternateConfigParser();
            }
        }
        config.parse(jsonMsg);
        EventManager.sendMethodPath("e8b6b1635e484afd_2", null, new Object[]{context, protocol, jsonMsg});
    }

    public void loadConfig(Context context, ResultCallback<RealNameConfig> callback) {
        EventManager.sendMethodPath("e0cf3c9b39907d5f", null, new Object[]{context, callback});
        // With a null callback nothing is requested. Otherwise onStart fires before the login_init
        // request, and ConfigLoadCallback stores the result back into config.
        if (callback != null) {
            callback.onStart();
            requestLoginInit(context, new ConfigLoadCallback(this, callback));
        }
        EventManager.sendMethodPath("e0cf3c9b39907d5f_2", null, new Object[]{context, callback});
    }

    public void authenticate(Context context, String name, String idCard, ResultCallback<Integer> callback) {
        EventManager.sendMethodPath("7403c89e538045be", null, new Object[]{context, name, idCard, callback});
        Map<String, String> params = new HashMap<String, String>();
        params.put("realname", name);
        params.put("idcard", idCard);
        dataProvider.getData("authentication", params, new AuthResultHandler(this, callback));
        EventManager.sendMethodPath("7403c89e538045be_2", null, new Object[]{context, name, idCard, callback});
    }

    public void setDataProvider(IRealNameDataProvider dataProvider) {
        EventManager.sendMethodPath("5f21875fc66eea22", null, new Object[]{dataProvider});
        this.dataProvider = dataProvider;
        EventManager.sendMethodPath("5f21875fc66eea22_2", null, new Object[]{dataProvider});
    }

    public RealNameConfig getConfig() {
        EventManager.sendMethodPath("92c23846695953b7", null, new Object[]{});
        RealNameConfig realNameConfig = config;
        EventManager.sendMethodPath("92c23846695953b7_2", null, new Object[]{});
        return realNameConfig;
    }

    public void queryRechargeStatus(Context context, ResultCallback<Integer> callback) {
        EventManager.sendMethodPath("9a894c898330e214", null, new Object[]{context, callback});
        if (callback != null) {
            callback.onStart();
            // A loaded config answers at once with its cached rechargeStatus. Otherwise login_init
            // is fetched, and RechargeStatusCallback delivers the status when it arrives.
            if (config != null && config.isLoaded()) {
                RealNameLog.info("已经有充值配置信息，不需要去请求服务器" + config.rechargeStatus);
                callback.onResult(config.rechargeStatus);
            } else {
                requestLoginInit(context, new RechargeStatusCallback(this, callback));
            }
        }
        EventManager.sendMethodPath("9a894c898330e214_2", null, new Object[]{context, callback});
    }

    public void requestLoginInit(Context context, ResultCallback<RealNameConfig> callback) {
        EventManager.sendMethodPath("8428e8b9c9c24ce7", null, new Object[]{context, callback});
        dataProvider.getData("login_init", null, new LoginInitHandler(this, callback));
        EventManager.sendMethodPath("8428e8b9c9c24ce7_2", null, new Object[]{context, callback});
    }

    public boolean isRealNameEnabled() {
        EventManager.sendMethodPath("bdd01f6aa89b9cec", null, new Object[]{});
        // Dialog types 1 and 2 count as enabled; type 0, or no config at all, does not.
        boolean enabled = config != null && (config.dialogType == 1 || config.dialogType == 2);
        EventManager.sendMethodPath("bdd01f6aa89b9cec_2", null, new Object[]{});
        return enabled;
    }

    public void examineAuthentication(Context context, ResultCallback<RealNameConfig.ExamineResult> callback) {
        EventManager.sendMethodPath("5c8ec97efbef2977", null, new Object[]{context, callback});
        // The handler keeps the context so the examined data can be saved locally.
        dataProvider.getData("authentication_examine", null, new ExamineResultHandler(this, context, callback));
        EventManager.sendMethodPath("5c8ec97efbef2977_2", null, new Object[]{context, callback});
    }
}
