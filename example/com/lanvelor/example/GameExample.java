/*
 * The start's game part: run by `mvn -Pstart test` under Robolectric, which first creates the
 * manifest's Application (FNAdvMiApplication) as Android would. It then calls the SDK's public
 * entry points as a game does, with a small data provider of its own standing in for the game's
 * server, and prints each result. Not part of the test command.
 */
package com.lanvelor.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvelor.fn.common.realname.IRealNameDataProvider;
import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.core.RealNameConfig;
import com.lanvelor.fn.common.realname.core.RealNameService;
import com.lanvelor.fn.common.realname.core.ResultCallback;
import com.lanvelor.fn.common.realname.core.chenmi.ChenMiCallback;
import com.lanvelor.fn.common.realname.core.chenmi.ChenMiManager;
import com.lanvelor.fn.common.realname.core.chenmi.callback.NormalModeTask;
import com.lanvelor.fn.common.realname.core.dialog.RealNameDialog;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AdvMgr;
import com.lanvelor.fnsdk.tool.mi_adv.FNToolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /** The game's server, answering each request the SDK makes. */
    static class DemoServer implements IRealNameDataProvider {
        /**
         * Server time in whole seconds; the play loop adds one per simulated second, so every
         * reply reports time moving with the ticks.
         */
        long clock = System.currentTimeMillis() / 1000;

        @Override
        public void getData(String request, Map<String, String> params, IRealResultCallback callback) {
            String reply;
            // The login_init reply carries game_time 11, an empty ban_time and the same example id
            // card the dialog later submits; the empty ban_time has no "-", so parseBanTime clears
            // the forbidden window.
            if ("login_init".equals(request)) {
                reply = "{\"initialization\":1,\"recharge_realname\":{\"type\":1,\"limit_config\":\"[]\"},"
                        + "\"game_time\":11,\"ban_time\":\"\",\"server_time\":" + clock + ","
                        + "\"realname\":{\"eg_idcard\":\"110101199003074718\"},\"guide_tip_open\":1}";
            } else if ("authentication".equals(request)) {
                reply = "{\"code\":0}";
            } else {
                // Every other request name gets the current clock as a string and zero online
                // time.
                reply = "{\"server_time\":\"" + clock + "\",\"online_time\":\"0\"}";
            }
            print("  server <- " + request + " " + params);
            // Answers on the caller's thread before getData returns, passing the request name back
            // as the third argument.
            callback.onSuccess(0, "ok", request, reply);
        }
    }

    static void print(String line) {
        System.out.println("[example] " + line);
    }

    /**
     * One callback type for any result type; the caller picks T, as in
     * GameExample.<Integer>printer, and each outcome is printed under the label what.
     */
    static <T> ResultCallback<T> printer(final String what) {
        return new ResultCallback<T>() {
            public void onStart() { }
            public void onResult(T result) { print(what + " -> " + result); }
            public void onError(String msg) { print(what + " failed: " + msg); }
        };
    }

    /**
     * Depth-first search for the first Button whose text equals text. contentEquals compares any
     * CharSequence, so styled button text still matches. Returns null when nothing matches.
     */
    static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // The instanceof test sits in the loop condition, so a plain View never enters the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void playAsAGame() {
        print("app started: " + RuntimeEnvironment.getApplication().getClass().getName());
        // setup takes the activity through its lifecycle to resumed, so dialogs shown on it get a
        // window.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Rewarded video.
        FNToolAdapter.mUid = "player-1";
        new FNToolAdapter().init(activity);
        // Robolectric queues main-looper tasks until idle runs them, so work that init posted
        // finishes before the first invoke.
        shadowOf(getMainLooper()).idle();
        for (final String method : new String[]{"fnadv_hasLoadedVideo", "fnadv_showVideoAD"}) {
            AdvMgr.getInstance().invoke(activity, method, new SsjjFNParams(), new SsjjFNListener() {
                public void onCallback(int code, String msg, SsjjFNParams params) {
                    print(method + " -> code " + code + " " + msg);
                }
            });
            // Idling after each invoke lets that call's posted work and callback run before the
            // next method is tried.
            shadowOf(getMainLooper()).idle();
        }

        // Real-name config and check.
        final DemoServer server = new DemoServer();
        final RealNameService service = RealNameService.getInstance();
        // The provider is set before applyConfig and loadConfig, since any request they make goes
        // through it.
        service.setDataProvider(server);
        service.applyConfig(activity, 0, null);
        service.loadConfig(activity, new ResultCallback<RealNameConfig>() {
            public void onStart() { }
            public void onResult(RealNameConfig config) {
                print("config loaded: dialogType=" + config.dialogType + " rule={" + config.playTimeLimit + "}");
            }
            public void onError(String msg) { print("config failed: " + msg); }
        });
        print("real name enabled: " + service.isRealNameEnabled());
        service.queryRechargeStatus(activity, GameExample.<Integer>printer("recharge status"));

        RealNameDialog dialog = new RealNameDialog(activity);
        dialog.setListener(new RealNameDialog.VerifyCallback() {
            public void onSubmit(RealNameDialog d, String name, String id) {
                print("dialog submitted " + name + " / " + id);
                service.authenticate(activity, name, id, GameExample.<Integer>printer("authenticate"));
                d.dismiss();
            }
            public void onCancel() { print("dialog cancelled"); }
            public void onSkip() { print("dialog skipped"); }
        });
        dialog.show();
        print("dialog showing: " + dialog.isShowing());
        // The name is padded with spaces, and the id equals eg_idcard from the login_init reply.
        dialog.nameInput.setText(" 张三 ");
        dialog.idInput.setText("110101199003074718");
        // The save button is located through the most recently shown dialog's decor view rather
        // than through fields of the dialog object.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存").performClick();
        shadowOf(getMainLooper()).idle();

        // Play-time limit of a verified minor: 11 minutes of game time today.
        ChenMiManager.getInstance().setDataProvider(server);
        RealNameConfig config = service.getConfig();
        NormalModeTask task = new NormalModeTask(activity, config.playTimeLimit, "player-1", config.serverTime);
        // A one-element array lets the anonymous callback set a flag that the loop condition
        // reads.
        final boolean[] stopped = {false};
        task.setCallback(new ChenMiCallback() {
            public void onPlayTimeExceeded(String userType, String msg) {
                print("play time exceeded (" + userType + "): " + msg);
                stopped[0] = true;
            }
            public void onOutOfAllowedPeriod(String userType, String msg) {
                print("out of allowed period (" + userType + "): " + msg);
                stopped[0] = true;
            }
        });
        // The game runs the task on a java.util.Timer once a second; here each tick is one run().
        for (int second = 0; !stopped[0] && second <= 12 * 60; second++) {
            // The clock advances before run, so any request made in this tick sees the new time.
            server.clock++;
            task.run();
            // With 11 minutes allowed, ten remain after one simulated minute, and tick 65 checks
            // shortly after. If no newer dialog was shown, getLatestDialog still returns the
            // dismissed real-name dialog, which prints false.
            if (second == 65) {
                print("ten minutes left, reminder shown: " + ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }
}
