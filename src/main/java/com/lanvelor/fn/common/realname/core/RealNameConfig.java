/*
 * The real-name settings the server sends in its login_init reply. A subclass reads the reply in
 * parse; this class holds the fields, the default tip texts shown when the server sends none, and
 * the parts of the reply that come as text of their own: limit_config, ban_time and the reply to
 * authentication_examine.
 */
package com.lanvelor.fn.common.realname.core;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class RealNameConfig {
    /**
     * tip0 the skip link, tip1 RealNameDialog's notice, tip4 the reminder before the forbidden
     * window, tip6 the ten-minutes-left reminder, tip12 RealNameView's notice; the rest unused.
     */
    public static String[] defaultTips = {
            "跳过",
            "根据国家相关政策规定，需要完善你的身份信息，否则将影响正常游戏。",
            "",
            "",
            "根据国家相关政策规定，未成年人（未满18岁）在晚22：00至早8：00之间无法进行游戏，请您合理安排游戏时间。",
            "",
            "您今天的游戏时间仅剩10分钟，请合理安排游戏时间。",
            "",
            "",
            "",
            "",
            "",
            "温馨提示：填写身份信息后，成年玩家将不受防沉迷影响，可以自由游戏"
    };

    /** 0 no dialog, 1 and 2 the two real-name dialog modes. */
    public int dialogType;
    /** 0 no check, 1 verify but allow recharge, 2 block recharge until verified. */
    public int rechargeStatus;
    public List<LimitItem> limits = new ArrayList<LimitItem>();
    public int antiAddictionStatus;
    public int antiAddictionType;
    public PlayTimeRule playTimeLimit = new PlayTimeRule();
    public long serverTime;
    public int recordGapTime;
    public List<String> tips = new ArrayList<String>();
    public RealNameAward realNameAward = new RealNameAward();
    public ExampleIdCard exampleIdCard = new ExampleIdCard();
    public int regardVisitor;
    public int guideTipOpen;
    public boolean parsed;
    public ExamineResult examineResult;

    public abstract boolean parse(String json);

    public boolean isLoaded() {
        return parsed;
    }

    /**
     * limit_config is a JSON array of {"age", "money"} items and replaces the list; empty text
     * means no items.
     */
    public void parseLimitConfig(String limitConfig) throws JSONException {
        limits.clear();
        if (TextUtils.isEmpty(limitConfig)) {
            return;
        }
        JSONArray items = new JSONArray(limitConfig);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            LimitItem limit = new LimitItem();
            limit.age = item.getInt("age");
            limit.money = item.getInt("money");
            limits.add(limit);
        }
    }

    /** "HH:mm-HH:mm" into the forbidden start and end; any other text clears the window. */
    public void parseBanTime(String banTime) {
        String[] parts = banTime.split("-");
        if (parts.length == 2) {
            playTimeLimit.banStart = parts[0].trim();
            playTimeLimit.banEnd = parts[1].trim();
        } else {
            playTimeLimit.banStart = "";
            playTimeLimit.banEnd = "";
        }
    }

    /** Fills examineResult from the authentication_examine reply; false when it cannot be read. */
    public boolean parseExamine(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject jobj = new JSONObject(data);
            ExamineResult result = new ExamineResult();
            result.code = jobj.getInt("code");
            examineResult = result;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static class LimitItem {
        public int age;
        public int money;
    }

    public static class RealNameAward {
        /** "1" shows the award tip. */
        public String status;
        public String awardTips;
        public String receiveTips;
    }

    public static class ExampleIdCard {
        public String idCard;
    }

    public static class RechargeResult {
        public int code;
        public int chargeMoney;
        public int refuseType;
    }

    /** The authentication_examine reply: code is the player's verification state as the server reports it. */
    public static class ExamineResult {
        public int code;
    }
}
