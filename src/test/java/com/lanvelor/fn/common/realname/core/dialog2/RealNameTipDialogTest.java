/*
 * Tests of RealNameTipDialog on an Activity: it shows its message and closes itself after the
 * Builder's duration, or at once from its confirm link.
 */
package com.lanvelor.fn.common.realname.core.dialog2;

import static com.lanvelor.fn.common.realname.core.dialog.RealNameDialogTest.findText;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RealNameTipDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RealNameTipDialog showTip() {
        // The message carries HTML bold tags, yet the tests find the bare text, so it is rendered
        // as HTML rather than shown raw; the duration is 3000 ms.
        RealNameTipDialog tip = new RealNameTipDialog.Builder().setHost(activity).setMessage("<b>请休息一下</b>")
                .setDuration(3000).build();
        tip.show();
        return tip;
    }

    @Test
    public void showsMessageAndDismissesAfterItsDuration() {
        showTip();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "请休息一下"));
        // The close is timed from show(): at 2999 ms the tip is still up, and one more millisecond
        // on the main looper dismisses it, so it fires at exactly the duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutDurationTheTipStaysFiveSeconds() {
        // A Builder given only the host shows a tip that closes at 5000 ms, checked by the same
        // one-millisecond step.
        new RealNameTipDialog.Builder().setHost(activity).build().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmLinkDismisses() {
        RealNameTipDialog tip = showTip();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // confirmButton must be the very view showing the link text, and its click closes the tip
        // at once, with no looper time passing.
        assertSame(tip.confirmButton, findText(dialog.getWindow().getDecorView(), "知道了"));
        tip.confirmButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
