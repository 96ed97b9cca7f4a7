/*
 * Tests of RealNameDialog on an Activity: showing, the clear icons, submit with the loading lock,
 * skip, switch account, the back key per mode, the config-driven id example and award rows, and
 * the placeholder images LoadingResUtil finds in assets/fnres/realnameui.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvelor.fn.common.realname.IRealNameDataProvider;
import com.lanvelor.fn.common.realname.IRealResultCallback;
import com.lanvelor.fn.common.realname.RealNameManager;
import com.lanvelor.fn.common.realname.core.RealNameConfig;
import com.lanvelor.fn.common.realname.core.RealNameService;
import com.lanvelor.fn.common.realname.core.ResultCallback;
import com.lanvelor.fn.common.realname.util.RealNameLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/**
 * Its static helpers Recorder, loadConfig, findText and idle are also used by the other dialog
 * tests, so changing them affects those tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameDialogTest {
    /**
     * Sent as award_tips in every loadConfig reply; tests find the award row as the parent of the
     * view showing this text.
     */
    static final String AWARD = "实名送礼包";
    /**
     * Sent as eg_idcard in the reply and also typed as input: the id hint must end with it, a tap
     * on the hint must copy exactly it, and no log line may contain it.
     */
    static final String EXAMPLE_ID = "110101199003074718";

    private Activity activity;

    /** Records every callback of both dialogs that report to a caller, in order. */
    static class Recorder implements RealNameDialog.VerifyCallback, AddictionWarnDialog.WarnCallback {
        /**
         * Every entry ends with ';' so a test compares the whole call order as one string, and an
         * empty log means no callback fired.
         */
        final StringBuilder log = new StringBuilder();

        public void onSubmit(RealNameDialog dialog, String name, String id) { log.append("submit:" + name + "/" + id + ";"); }
        public void onCancel() { log.append("cancel;"); }
        public void onSkip() { log.append("skip;"); }
        public void onConfirm() { log.append("confirm;"); }
        public void onCheckChanged(boolean isChecked) { log.append("check:" + isChecked + ";"); }
    }

    /** Loads a login_init reply through RealNameService, answered by a test data provider. */
    static void loadConfig(Context context, String awardStatus, int guideTipOpen) {
        // awardStatus goes in as a JSON string, guideTipOpen as a number, and receive_tips is
        // empty. For example loadConfig(ctx, "1", 0) yields status "1" and guide_tip_open 0, which
        // the award-row test expects to show the award row and hide the id hint.
        final String reply = "{\"initialization\":1,\"realname_award\":{\"status\":\"" + awardStatus
                + "\",\"award_tips\":\"" + AWARD + "\",\"receive_tips\":\"\"},"
                + "\"realname\":{\"eg_idcard\":\"" + EXAMPLE_ID + "\"},\"guide_tip_open\":" + guideTipOpen + "}";
        RealNameService service = RealNameService.getInstance();
        // The provider answers every request with the same reply, ignoring the request name and
        // params, and calls back before returning.
        service.setDataProvider(new IRealNameDataProvider() {
            public void getData(String request, Map<String, String> params, IRealResultCallback callback) {
                callback.onSuccess(0, "", request, reply);
            }
        });
        service.applyConfig(context, 0, "{}");
        service.loadConfig(context, new ResultCallback<RealNameConfig>() {
            public void onStart() { }
            public void onResult(RealNameConfig result) { }
            // A load error becomes an AssertionError, so a reply the service rejects shows up as a
            // test failure instead of passing unnoticed.
            public void onError(String msg) { throw new AssertionError(msg); }
        });
    }

    public static TextView findText(View view, String text) {
        // Matches exact text at any visibility, depth-first, returning the first hit or null;
        // MessageDialogsTest.shown adds an isShown() check on top of this.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        // Runs the tasks already due on the paused main looper, such as posted dismissals, without
        // advancing the clock, so delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Award status "0" and guide_tip_open 0 are the values each test starts from; the
        // award-row test reloads with others.
        loadConfig(activity, "0", 0);
    }

    private RealNameDialog open(Recorder recorder, int mode) {
        // Listener and mode are set before show(); backKeyCancelsInModeOneOnly later changes the
        // mode on a dialog that is already showing.
        RealNameDialog d = new RealNameDialog(activity);
        d.setListener(recorder);
        d.setMode(mode);
        d.show();
        return d;
    }

    @Test
    public void showsAndSubmitsTrimmedInputWhileLoadingLocksSave() {
        Recorder recorder = new Recorder();
        RealNameDialog d = open(recorder, 1);
        assertTrue(d.isShowing());
        // The Dialog the wrapper exposes must be the one Robolectric recorded as shown last.
        assertSame(d.dialog, ShadowDialog.getLatestDialog());

        // Padding on both fields is trimmed before onSubmit: "  张三 " arrives as 张三 and the spaced
        // id arrives as EXAMPLE_ID.
        d.nameInput.setText("  张三 ");
        d.idInput.setText(" " + EXAMPLE_ID + "  ");
        d.submitButton.performClick();
        assertEquals("submit:张三/" + EXAMPLE_ID + ";", recorder.log.toString());

        // showLoading must disable both submit and skip, and hideLoading must enable them again.
        d.showLoading();
        assertFalse(d.submitButton.isEnabled());
        assertFalse(d.skipView.isEnabled());
        d.hideLoading();
        assertTrue(d.submitButton.isEnabled());
        assertTrue(d.skipView.isEnabled());
    }

    @Test
    public void typingShowsClearIconAndTheIconEmptiesTheField() {
        RealNameDialog d = open(new Recorder(), 1);
        for (EditText input : new EditText[]{d.nameInput, d.idInput}) {
            // The clear icon is the third child of the field's parent and starts INVISIBLE, not
            // GONE, so it still takes its layout space while hidden.
            View clearIcon = ((ViewGroup) input.getParent()).getChildAt(2);
            assertEquals(View.INVISIBLE, clearIcon.getVisibility());
            // Any text shows the icon, and tapping it empties the field and hides it again; the
            // loop checks this for both name and id.
            input.setText("1");
            assertEquals(View.VISIBLE, clearIcon.getVisibility());
            clearIcon.performClick();
            assertEquals("", input.getText().toString());
            assertEquals(View.INVISIBLE, clearIcon.getVisibility());
        }
    }

    @Test
    public void identityNumberStaysOutOfTheDebugLog() throws Exception {
        // RealNameLog.init runs while this file exists, so debug logging is on while the id is
        // typed; createNewFile fails the test if the file is already there.
        File marker = new File(Environment.getExternalStorageDirectory(), "fnsdk_real.debug");
        marker.getParentFile().mkdirs();
        assertTrue(marker.createNewFile());
        RealNameLog.init(activity);
        RealNameDialog d = open(new Recorder(), 1);
        // Clearing here leaves only the logs written while setting the id text.
        ShadowLog.clear();
        d.idInput.setText(EXAMPLE_ID);
        // The file is removed and logging re-initialised before any assertion can fail.
        marker.delete();
        RealNameLog.init(activity);
        // Requiring some realName output first keeps the scan below from passing just because
        // nothing was logged.
        assertFalse(ShadowLog.getLogsForTag("realName").isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(EXAMPLE_ID));
        }
    }

    @Test
    public void skipDismissesAndSwitchAccountCancels() {
        Recorder recorder = new Recorder();
        RealNameDialog d = open(recorder, 1);
        Dialog shown = d.dialog;
        d.skipView.performClick();
        // The skip dismissal is posted, so the looper is idled before checking; the recorder must
        // hold skip alone, with no cancel.
        idle();
        assertFalse(shown.isShowing());
        assertEquals("skip;", recorder.log.toString());

        Recorder other = new Recorder();
        RealNameDialog d2 = open(other, 2);
        // Mode 2 with setSwitchAccountVisible(true) shows the switch-account link, and its tap
        // reports onCancel.
        d2.setSwitchAccountVisible(true);
        assertEquals(View.VISIBLE, d2.switchAccountView.getVisibility());
        d2.switchAccountView.performClick();
        assertEquals("cancel;", other.log.toString());
    }

    @Test
    public void backKeyCancelsInModeOneOnly() {
        Recorder recorder = new Recorder();
        RealNameDialog d = open(recorder, 2);
        Dialog shown = d.dialog;
        // In mode 2 the back key neither closes the dialog nor calls the listener.
        shown.onBackPressed();
        idle();
        assertTrue(shown.isShowing());
        assertEquals("", recorder.log.toString());

        // Switching the same shown dialog to mode 1 makes the next back key close it and report
        // onCancel.
        d.setMode(1);
        shown.onBackPressed();
        idle();
        assertFalse(shown.isShowing());
        assertEquals("cancel;", recorder.log.toString());
    }

    @Test
    public void configDrivesIdExampleAndAwardRows() {
        // Reloading replaces the config from setUp: status "1" makes isShowAwardTips true, view
        // 1003 GONE and the award row visible.
        loadConfig(activity, "1", 0);
        assertTrue(RealNameManager.getInstance().isShowAwardTips());
        RealNameDialog d = open(new Recorder(), 1);
        assertEquals(View.GONE, d.dialog.findViewById(1003).getVisibility());
        assertEquals(View.VISIBLE, ((View) findText(d.dialog.getWindow().getDecorView(), AWARD).getParent()).getVisibility());

        // With status "0" and guide_tip_open 1 the award row hides and view 1003 shows text ending
        // with the example id; a tap copies only the id to the clipboard and shows a toast.
        loadConfig(activity, "0", 1);
        assertFalse(RealNameManager.getInstance().isShowAwardTips());
        d = open(new Recorder(), 1);
        assertEquals(View.GONE, ((View) findText(d.dialog.getWindow().getDecorView(), AWARD).getParent()).getVisibility());
        TextView idHint = (TextView) d.dialog.findViewById(1003);
        assertEquals(View.VISIBLE, idHint.getVisibility());
        assertTrue(idHint.getText().toString().endsWith(EXAMPLE_ID));
        idHint.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(EXAMPLE_ID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placeholderImagesAreFoundInAssets() {
        // init must run before findDrawable; each listed name must resolve to a BitmapDrawable
        // decoded from the assets.
        LoadingResUtil.init(activity);
        for (String name : new String[]{"base_login_loading_circle.png", "base_login_loading_text.png",
                "real_name_award_tip_icon.png", "pay_real_name_notice.png", "pay_real_name_reset.png",
                "pay_real_name_username.png", "pay_real_name_shengfen.png", "base_realname_tip_bg.png"}) {
            assertTrue(name, LoadingResUtil.findDrawable(name) instanceof BitmapDrawable);
        }
    }
}
