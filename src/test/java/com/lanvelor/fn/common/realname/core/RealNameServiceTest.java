/*
 * Tests RealNameService's jobs (config load, recharge status, applyConfig, tips, recharge check,
 * authentication, examine) through a data provider that answers each request with a JSON reply,
 * and RealNameManager's award and manifest-flag answers.
 */
package com.lanvelor.fn.common.realname.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.lanvelor.fn.common.realname.IRealNameDataProvider;
import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.RealNameManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exercises the RealNameService singleton through Provider, which calls its callback before
 * getData returns, so every Recorder is filled by the time a service call comes back. The
 * singleton keeps its config and data provider between tests, so setUp clears service.config and
 * installs a fresh Provider with the LOGIN_INIT reply each time. The assertions check the parsed
 * RealNameConfig fields, the request names and params Provider logged, RealNameManager's award
 * flag and the preference that examine writes.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameServiceTest {

    /**
     * A full login_init reply. limit_config is a JSON array carried inside a string. tip0 contains
     * "+" and tip12 is percent-encoded UTF-8, so the tips are expected to be URL-decoded. Most
     * tips are empty so that their defaults show through.
     */
    static final String LOGIN_INIT = "{\"initialization\":2,"
            + "\"recharge_realname\":{\"type\":1,\"limit_config\":\"[{\\\"age\\\":8,\\\"money\\\":0},{\\\"age\\\":16,\\\"money\\\":200}]\"},"
            + "\"anti_addiction_status\":2,\"ban_time\":\"22:00-08:00\",\"game_time\":90,"
            + "\"visitor_duration\":\"1.5\",\"visitor_gap\":\"15\",\"server_time\":1700000000,\"record_gap_time\":300,"
            + "\"tip_message\":{\"tip0\":\"skip+now\",\"tip1\":\"t1\",\"tip2\":\"\",\"tip3\":\"\",\"tip4\":\"\",\"tip5\":\"\","
            + "\"tip6\":\"\",\"tip7\":\"\",\"tip8\":\"\",\"tip9\":\"\",\"tip10\":\"\",\"tip11\":\"\",\"tip12\":\"%E6%8F%90%E7%A4%BA\"},"
            + "\"realname_award\":{\"status\":\"1\",\"award_tips\":\"gift\",\"receive_tips\":\"got\"},"
            + "\"realname\":{\"eg_idcard\":\"110101200001011234\"},\"regard_visitor\":1,\"guide_tip_open\":1}";

    /** Answers each request name with its reply; a name mapped to null fails. */
    static class Provider implements IRealNameDataProvider {
        /**
         * A missing key still succeeds, with null data. A key mapped to null makes the request
         * fail with "offline".
         */
        final Map<String, String> replies = new HashMap<String, String>();
        /**
         * Request names in call order; tests use the size to count how many times the service went
         * to the provider.
         */
        final List<String> requests = new ArrayList<String>();
        /**
         * Holds only the params of the most recent getData call.
         */
        Map<String, String> lastParams;

        @Override
        public void getData(String request, Map<String, String> params, IRealResultCallback callback) {
            requests.add(request);
            lastParams = params;
            // containsKey is needed because get returns null both for an unmapped name and for a
            // name mapped to null.
            if (replies.containsKey(request) && replies.get(request) == null) {
                callback.onFail(-1, "offline");
            } else {
                callback.onSuccess(1, "ok", request, replies.get(request));
            }
        }
    }

    /**
     * Keeps only the latest result and error, so when one Recorder is reused, each call overwrites
     * what the previous call left; starts counts onStart calls.
     */
    static class Recorder<T> implements ResultCallback<T> {
        int starts;
        T result;
        String error;

        @Override
        public void onStart() {
            starts++;
        }

        @Override
        public void onResult(T result) {
            this.result = result;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }
    }

    Application context;
    RealNameService service;
    Provider provider;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // getInstance returns the same shared object in every test, so clearing config makes each
        // test start with no config at all.
        service = RealNameService.getInstance();
        service.config = null;
        provider = new Provider();
        provider.replies.put("login_init", LOGIN_INIT);
        service.setDataProvider(provider);
    }

    @Test
    public void loadConfigParsesLoginInit() {
        // Applying null data leaves a config that is not loaded, and every flag that depends on it
        // reads false.
        service.applyConfig(context, 0, null);
        assertFalse(service.getConfig().isLoaded());
        assertFalse(service.isRealNameEnabled());
        assertFalse(RealNameManager.getInstance().isShowAwardTips());

        Recorder<RealNameConfig> cb = new Recorder<RealNameConfig>();
        // loadConfig sends login_init through the provider, parses the reply into the config that
        // getConfig returns, and hands that same object to onResult.
        service.loadConfig(context, cb);
        RealNameConfig c = service.getConfig();
        assertEquals(1, cb.starts);
        assertSame(c, cb.result);
        assertTrue(c.isLoaded());
        assertTrue(service.isRealNameEnabled());
        // initialization 2 becomes dialogType 2, and recharge_realname type 1 yields
        // rechargeStatus 2.
        assertEquals(2, c.dialogType);
        assertEquals(2, c.rechargeStatus);
        assertEquals(2, c.limits.size());
        assertEquals(16, c.limits.get(1).age);
        assertEquals(200, c.limits.get(1).money);
        // anti_addiction_status 2 is split into two fields: antiAddictionStatus reads 1 and
        // antiAddictionType reads 2.
        assertEquals(1, c.antiAddictionStatus);
        assertEquals(2, c.antiAddictionType);
        // ban_time "22:00-08:00" is split at the dash into banStart and banEnd.
        assertEquals("22:00", c.playTimeLimit.banStart);
        assertEquals("08:00", c.playTimeLimit.banEnd);
        assertEquals(90, c.playTimeLimit.gameTime);
        // The string "1.5" parses to 1.5 visitor hours, and "15" parses to the int 15.
        assertEquals(1.5f, c.playTimeLimit.visitorDuration, 0f);
        assertEquals(15, c.playTimeLimit.visitorGap);
        assertEquals(1700000000L, c.serverTime);
        assertEquals(300, c.recordGapTime);
        // All 13 tips, tip0 to tip12, are kept in index order; "skip+now" decodes to "skip now".
        assertEquals(13, c.tips.size());
        assertEquals("skip now", c.tips.get(0));
        assertEquals("提示", c.tips.get(12));
        assertEquals("gift", c.realNameAward.awardTips);
        assertEquals("got", c.realNameAward.receiveTips);
        assertEquals("110101200001011234", c.exampleIdCard.idCard);
        assertEquals(1, c.regardVisitor);
        assertEquals(1, c.guideTipOpen);
        // realname_award status "1" turns RealNameManager's award-tips flag on.
        assertTrue(RealNameManager.getInstance().isShowAwardTips());

        // A later reply layers over the first: absent keys reset some fields and keep others.
        service.applyConfig(context, 0, "{\"initialization\":0,\"ban_time\":\"\",\"realname_award\":"
                + "{\"status\":\"0\",\"award_tips\":\"\",\"receive_tips\":\"\"},\"realname\":{\"eg_idcard\":\"\"}}");
        assertFalse(service.isRealNameEnabled());
        // rechargeStatus is one of the fields that reset: with no recharge_realname key it reads
        // 0, while gameTime, with no game_time key, keeps its 90.
        assertEquals(0, c.rechargeStatus);
        assertEquals("", c.playTimeLimit.banStart);
        assertEquals(90, c.playTimeLimit.gameTime);
        // An empty eg_idcard leaves the earlier number in place, whereas an empty ban_time did
        // overwrite banStart with "".
        assertEquals("110101200001011234", c.exampleIdCard.idCard);
        // Award status "0" turns the award-tips flag off again.
        assertFalse(RealNameManager.getInstance().isShowAwardTips());
    }

    @Test
    public void loadConfigReportsFailures() {
        service.applyConfig(context, 0, null);
        Recorder<RealNameConfig> cb = new Recorder<RealNameConfig>();
        // A limit_config that is not a JSON array stops the parse: the config is not loaded.
        provider.replies.put("login_init", "{\"recharge_realname\":{\"type\":1,\"limit_config\":\"oops\"}}");
        service.loadConfig(context, cb);
        // A failed parse reports only through onError, so result stays null and the config stays
        // unloaded.
        assertNull(cb.result);
        assertEquals("获取数据解析失败", cb.error);
        assertFalse(service.getConfig().isLoaded());

        provider.replies.put("login_init", null);
        service.loadConfig(context, cb);
        // A provider failure produces a fixed prefix followed by the provider's message,
        // "offline".
        assertEquals("网络访问失败 msg ： offline", cb.error);
    }

    @Test
    public void queryRechargeStatusRequestsOnlyWithoutLoadedConfig() {
        // Applying an empty reply leaves the config unloaded, so the first query has to go to the
        // provider.
        service.applyConfig(context, 0, "");
        Recorder<Integer> cb = new Recorder<Integer>();
        service.queryRechargeStatus(context, cb);
        assertEquals(Integer.valueOf(2), cb.result);
        // The status came from a login_init request, the only request logged, and that request
        // also loaded the config.
        assertEquals(1, provider.requests.size());

        Recorder<Integer> again = new Recorder<Integer>();
        service.queryRechargeStatus(context, again);
        assertEquals(1, again.starts);
        assertEquals(Integer.valueOf(2), again.result);
        // With the config loaded, the second query still calls onStart once but answers from the
        // config without a new request.
        assertEquals(1, provider.requests.size());
    }

    @Test
    public void applyConfigChoosesParserByProtocolOnce() {
        // Protocol 1 makes the service create an AlternateConfigParser as its config, and it
        // parses the same login_init format.
        service.applyConfig(context, 1, LOGIN_INIT);
        RealNameConfig c = service.getConfig();
        assertTrue(c instanceof AlternateConfigParser);
        assertTrue(c.isLoaded());
        assertEquals(2, c.dialogType);
        assertEquals("22:00", c.playTimeLimit.banStart);
        // The parser is chosen only while no config exists. This protocol-0 call updates the same
        // AlternateConfigParser object, and initialization 1 gives dialogType 1.
        service.applyConfig(context, 0, "{\"initialization\":1}");
        assertSame(c, service.getConfig());
        assertEquals(1, c.dialogType);

        // Clearing config lets protocol 0 create the default config type.
        service.config = null;
        service.applyConfig(context, 0, LOGIN_INIT);
        assertFalse(service.getConfig() instanceof AlternateConfigParser);
        assertEquals(2, service.getConfig().dialogType);
    }

    @Test
    public void getTipFallsBackToDefault() {
        // Before any config is applied, getTip returns the default tip for that index.
        assertEquals(RealNameConfig.defaultTips[6], service.getTip(6));
        assertEquals(13, RealNameConfig.defaultTips.length);
        service.applyConfig(context, 0, LOGIN_INIT);
        assertEquals("t1", service.getTip(1));
        // tip4 is empty in LOGIN_INIT, so its default shows through; tip1 and tip12 are non-empty
        // and replace their defaults.
        assertEquals(RealNameConfig.defaultTips[4], service.getTip(4));
        assertEquals("提示", service.getTip(12));
    }

    @Test
    public void checkRechargeDeliversResult() {
        provider.replies.put("check_charge", "{\"code\":2,\"charge_money\":50,\"refuse_type\":3}");
        Recorder<RealNameConfig.RechargeResult> cb = new Recorder<RealNameConfig.RechargeResult>();
        service.checkRecharge(context, 30, cb);
        // The int amount 30 is sent as the string param "money".
        assertEquals("30", provider.lastParams.get("money"));
        assertEquals(2, cb.result.code);
        assertEquals(50, cb.result.chargeMoney);
        assertEquals(3, cb.result.refuseType);

        Recorder<RealNameConfig.RechargeResult> bad = new Recorder<RealNameConfig.RechargeResult>();
        // Three failures each give their own error: empty data, a non-numeric code, and a provider
        // failure through the null mapping. bad.result stays null throughout.
        provider.replies.put("check_charge", "");
        service.checkRecharge(context, 30, bad);
        assertEquals("获取数据为空", bad.error);
        provider.replies.put("check_charge", "{\"code\":\"x\"}");
        service.checkRecharge(context, 30, bad);
        assertEquals("获取数据失败", bad.error);
        provider.replies.put("check_charge", null);
        service.checkRecharge(context, 30, bad);
        assertEquals("网络访问失败", bad.error);
        assertNull(bad.result);
    }

    @Test
    public void authenticateMapsCodes() {
        String retry = "实名制验证失败，请尝试重新认证";
        Recorder<Integer> cb = new Recorder<Integer>();
        // A numeric code 0 maps to result 8, and a string code "1" maps to 7.
        provider.replies.put("authentication", "{\"code\":0}");
        service.authenticate(context, "Zhang San", "110101200001011234", cb);
        assertEquals("Zhang San", provider.lastParams.get("realname"));
        assertEquals("110101200001011234", provider.lastParams.get("idcard"));
        assertEquals(Integer.valueOf(8), cb.result);
        provider.replies.put("authentication", "{\"code\":\"1\"}");
        service.authenticate(context, "a", "b", cb);
        assertEquals(Integer.valueOf(7), cb.result);

        // A provider failure, a reply without code, unparseable text and the unknown code 2 all
        // end in the same retry message with no result.
        String[] bad = {null, "{}", "not json", "{\"code\":2}"};
        for (String reply : bad) {
            Recorder<Integer> r = new Recorder<Integer>();
            provider.replies.put("authentication", reply);
            service.authenticate(context, "a", "b", r);
            // The reply serves as the assertion message so a failure names its case; a null
            // message is allowed.
            assertEquals(reply, retry, r.error);
            assertNull(r.result);
        }
    }

    @Test
    public void examineAuthenticationDeliversAndSaves() {
        service.applyConfig(context, 0, LOGIN_INIT);
        String prefsName = RealNameManager.PREFS_NAME;
        String key = RealNameManager.KEY_REAL_NAME_INFO;
        Recorder<RealNameConfig.ExamineResult> bad = new Recorder<RealNameConfig.ExamineResult>();
        provider.replies.put("authentication_examine", "{\"status\":1}");
        service.examineAuthentication(context, bad);
        assertEquals("获取数据解析失败", bad.error);
        // A reply without code fails to parse, and nothing is saved under KEY_REAL_NAME_INFO.
        assertFalse(context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).contains(key));

        String reply = "{\"code\":1}";
        provider.replies.put("authentication_examine", reply);
        Recorder<RealNameConfig.ExamineResult> cb = new Recorder<RealNameConfig.ExamineResult>();
        service.examineAuthentication(context, cb);
        assertEquals(1, cb.result.code);
        // On success the raw reply string is stored unchanged in RealNameManager's preferences.
        assertEquals(reply, context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null));

        provider.replies.put("authentication_examine", null);
        service.examineAuthentication(context, bad);
        // Provider failures use the same prefix plus "offline" as in loadConfig.
        assertEquals("网络访问失败 msg ： offline", bad.error);
    }

    @Test
    public void isBanShuVerReadsManifestFlag() {
        RealNameManager manager = RealNameManager.getInstance();
        // With no META_BAN_SHU entry in the manifest meta-data, the check returns false.
        assertFalse(manager.isBanShuVer(context));
        // Robolectric's mutable package info lets the test add meta-data. metaData can be null, so
        // a Bundle is created first.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putBoolean(RealNameManager.META_BAN_SHU, true);
        assertTrue(manager.isBanShuVer(context));
        info.applicationInfo.metaData.remove(RealNameManager.META_BAN_SHU);
    }
}
