/*
 * Tests of the two message dialogs on an Activity: SimpleDialog's texts and step buttons, each of
 * which dismisses it, and AddictionWarnDialog's player name, confirm and check box.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import static com.lanvelor.fn.common.realname.core.dialog.RealNameDialogTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {
    /**
     * Used by both tests below as the host and dialog owner; each test builds a new one.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the Activity through create, start and resume, so dialogs can attach
        // windows to it; loadConfig then gives the shared RealNameService a config before any
        // dialog is built.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameDialogTest.loadConfig(activity, "0", 0);
    }

    /** The on-screen view showing text, skipping hidden ones that carry the same text. */
    private static TextView shown(View view, String text) {
        // isShown() holds only when this view and every ancestor are visible and attached, so a
        // matching but hidden button is passed over; the search is depth-first and returns the
        // first hit, or null when nothing matches.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void simpleDialogShowsTextsAndStepButtonsThatEachDismiss() {
        // step, the button to tap, and a button of the other step that must not show
        String[][] cases = {{"1", "我知道了", "去认证"}, {"2", "好的", "我知道了"}, {"2", "去认证", "我知道了"}, {"2", "跳过", "我知道了"}};
        // Each case builds a fresh SimpleDialog with the same texts, and only the number passed to
        // setIconRes changes. With 1 the 我知道了 button shows, though no setter supplied it, and the
        // cancel text is absent. With 2 the confirm, cancel and a 跳过 button show, but 我知道了 does
        // not.
        for (String[] c : cases) {
            SimpleDialog sd = new SimpleDialog(activity).setTitle("提示").setMessage("第一行\n第二行")
                    .setConfirmText("好的").setCancelText("去认证").setIconRes(Integer.parseInt(c[0]));
            sd.setCancelable(true);
            sd.show();
            Dialog dialog = sd.dialog;
            View root = dialog.getWindow().getDecorView();
            assertNotNull(shown(root, "提示"));
            assertNotNull(shown(root, "第一行\n第二行"));
            assertNull(c[2], shown(root, c[2]));
            // A missing button makes shown() return null, so the click itself fails the case with
            // a NullPointerException.
            shown(root, c[1]).performClick();
            // Both the wrapped Dialog and the SimpleDialog must report closed straight after the
            // click, before the looper is idled.
            assertFalse(c[1], dialog.isShowing());
            assertFalse(sd.isShowing());
            // Draining the main looper runs anything the dismissal posted before the next case
            // opens another dialog.
            RealNameDialogTest.idle();
            sd.setCancelable(false);
        }
    }

    @Test
    public void addictionWarnDialogNamesPlayerConfirmsAndReportsCheckBox() {
        RealNameDialogTest.Recorder recorder = new RealNameDialogTest.Recorder();
        AddictionWarnDialog warn = new AddictionWarnDialog(activity);
        warn.setCallback(recorder);
        warn.setContent("小明");
        warn.show();
        Dialog dialog = warn.dialog;
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(shown(root, "我知道了，进入游戏"));
        // The first child of view 10004 holds the body TextView as its own first child, so this
        // lookup depends on the dialog's layout order.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) root.findViewById(10004)).getChildAt(0);
        String content = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertTrue(content, content.startsWith("玩家小明:\n由于你的账号为未成年人"));
        // findText, unlike shown, also matches hidden views, and the cast fails the test if that
        // text sits on something other than a CheckBox.
        CheckBox checkBox = (CheckBox) findText(root, "已深刻了解，下次不再出现");
        // Each toggle must reach the callback with its new state, in order, before the confirm tap
        // adds its own entry and closes the dialog.
        checkBox.setChecked(true);
        checkBox.setChecked(false);
        warn.confirmButton.performClick();
        assertEquals("check:true;check:false;confirm;", recorder.log.toString());
        assertFalse(dialog.isShowing());
    }
}
