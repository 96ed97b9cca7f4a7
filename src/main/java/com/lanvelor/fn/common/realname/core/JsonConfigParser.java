/*
 * Fills the inherited RealNameConfig fields from the JSON reply to login_init. It reads the dialog
 * type, recharge restriction and its limits, anti-addiction mode, play-time limits, server time,
 * tips, award texts, an example ID number and two visitor/guide flags. Every top-level key is
 * optional. Some absent keys reset their field to 0, while others keep the old value, so a second
 * reply layers over the first. A JSONException stops parsing where it happens, keeps whatever was
 * already written and returns false.
 */
package com.lanvelor.fn.common.realname.core;

import android.text.TextUtils;

import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigParser extends RealNameConfig {
	@Override
	public boolean parse(String json) {
		EventManager.sendMethodPath("e91eceb46db1f415", null, new Object[]{json});
		boolean result = false;
		try {
			// Null or empty input returns false before any field is touched, so parsed and the old
			// values stay as they were.
			if (TextUtils.isEmpty(json)) {
				EventManager.sendMethodPath("e91eceb46db1f415_2", null, new Object[]{json});
				return false;
			}
			JSONObject jobj = new JSONObject(json);
			if (jobj.has("initialization")) {
				int initialization = jobj.getInt("initialization");
				RealNameLog.info("config dialog is " + initialization);
				// Values other than 0, 1 or 2 leave dialogType unchanged; only a missing key
				// forces 0.
				switch (initialization) {
					case 0:
						dialogType = 0;
						break;
					case 1:
						dialogType = 1;
						break;
					case 2:
						dialogType = 2;
						break;
				}
			} else {
				dialogType = 0;
			}
			//充值限制相关信息，关联充值的开关，年龄和限制金额
			if (jobj.has("recharge_realname")) {
				JSONObject jobjRecharge = jobj.getJSONObject("recharge_realname");
				// type and limit_config are required inside recharge_realname; if either is
				// missing, getInt or getString throws and the whole parse returns false.
				int type = jobjRecharge.getInt("type");
				String limitConfig = jobjRecharge.getString("limit_config");
				parseLimitConfig(limitConfig);
				for (int i = 0; i < limits.size(); i++) {
					RealNameLog.info("age is " + limits.get(i).age + " ,money is "+ limits.get(i).money);
				}
				// The server code and the stored status differ: type 1 (block recharge until
				// verified) becomes rechargeStatus 2, and type 2 (verify but allow recharge)
				// becomes 1. Type 0 and any other value become 0.
				if (type == 0) {
					RealNameLog.info("充值无需开启实名制");
					rechargeStatus = 0;
				} else if (type == 1) {
					RealNameLog.info("充值开启实名制，不开启无法充值");
					rechargeStatus = 2;
				} else if (type == 2) {
					RealNameLog.info("开启实名制，不阻止充值");
					rechargeStatus = 1;
				} else {
					RealNameLog.info("没有配置信息");
					rechargeStatus = 0;
				}
			} else {
				rechargeStatus = 0;
			}

			if (jobj.has("anti_addiction_status")) {
				int antiStatus = jobj.getInt("anti_addiction_status");
				// Status 0 clears only antiAddictionStatus and leaves antiAddictionType at its
				// previous value. Statuses 1 and 2 both enable it and record the mode in
				// antiAddictionType. Other values change nothing.
				switch (antiStatus) {
					case 0:
						antiAddictionStatus = 0;
						break;
					case 1:
						antiAddictionStatus = 1;
						antiAddictionType = 1;
						break;
					case 2:
						antiAddictionStatus = 1;
						antiAddictionType = 2;
						break;
				}
			} else {
				antiAddictionStatus = 0;
			}
			if (jobj.has("ban_time")) {
				parseBanTime(jobj.getString("ban_time"));
				RealNameLog.info("可玩时段： " + playTimeLimit.banStart + "-》" + playTimeLimit.banEnd);
			}

			if(jobj.has("game_time")){
				playTimeLimit.gameTime = jobj.getLong("game_time");
			}
			if(jobj.has("visitor_duration")){
				try {
					String visitorDuration = jobj.getString("visitor_duration");
					// visitor_duration and visitor_gap may arrive as strings; a value that does
					// not parse as a number is ignored and the previous limit is kept.
					playTimeLimit.visitorDuration = Float.valueOf(visitorDuration);
				} catch (Exception e) {

				}
			}
			if(jobj.has("visitor_gap")){
				try {
					String visitorGap = jobj.getString("visitor_gap");
					playTimeLimit.visitorGap = Long.valueOf(visitorGap);
				} catch (Exception e) {

				}
			}
			//获取服务器的时间
			if (jobj.has("server_time")) {
				serverTime = jobj.getLong("server_time");
			}


			if (jobj.has("record_gap_time")) {
				recordGapTime = jobj.getInt("record_gap_time");
			}

			if (jobj.has("tip_message")) {
				// The list is emptied and then refilled in key order, so tips.get(n) holds tipn.
				// All thirteen keys tip0 to tip12 must exist, because a missing one throws and
				// leaves only the earlier entries in the list. Each text is URL-decoded, which
				// also turns '+' into a space.
				tips.clear();
				JSONObject jobjTips = jobj.getJSONObject("tip_message");
				tips.add(URLDecoder.decode(jobjTips.getString("tip0")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip1")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip2")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip3")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip4")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip5")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip6")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip7")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip8")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip9")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip10")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip11")));
				tips.add(URLDecoder.decode(jobjTips.getString("tip12")));

				for (String tip : tips) {
					RealNameLog.info("========================:  " + tip);
				}
			}

			//实名认证奖励相关信息
			if (jobj.has("realname_award")) {
				JSONObject jobjRealAward = jobj.getJSONObject("realname_award");
				realNameAward.status = jobjRealAward.getString("status");
				realNameAward.awardTips = jobjRealAward.getString("award_tips");
				realNameAward.receiveTips = jobjRealAward.getString("receive_tips");
			}

			//示例身份证号
			if (jobj.has("realname")) {
				JSONObject jobjExample = jobj.getJSONObject("realname");
				String example = jobjExample.getString("eg_idcard");
				// An empty eg_idcard keeps the example already held.
				if(!TextUtils.isEmpty(example)){
					exampleIdCard.idCard = example;
				}
			}

			if (jobj.has("regard_visitor")) {
				int regardVisitor = jobj.getInt("regard_visitor");
				// Only 0 and 1 are accepted; any other value leaves regardVisitor unchanged, and
				// guideTipOpen below works the same way.
				if(regardVisitor == 0){
					this.regardVisitor = 0;
				}else if(regardVisitor == 1){
					this.regardVisitor = 1;

				}
			}

			if (jobj.has("guide_tip_open")) {
				int guideTipOpen = jobj.getInt("guide_tip_open");
				if(guideTipOpen == 0){
					this.guideTipOpen = 0;
				}else if(guideTipOpen == 1){
					this.guideTipOpen = 1;

				}
			}

			if(jobj.has("visitor_duration")){
				try {
					String visitorDuration = jobj.getString("visitor_duration");
					playTimeLimit.visitorDuration = Float.valueOf(visitorDuration);
				} catch (Exception e) {

				}
			}
			if(jobj.has("visitor_gap")){
				try {
					String visitorGap = jobj.getString("visitor_gap");
					playTimeLimit.visitorGap = Long.valueOf(visitorGap);
				} catch (Exception e) {

				}
			}

			// parsed is set only when every present key was read without a JSONException.
			parsed = true;
			result = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EventManager.sendMethodPath("e91eceb46db1f415_2", null, new Object[]{json});
		return result;
	}
}
