/*
 * Shows a full-width, top-anchored notice dialog with a message, a countdown warning line and a
 * confirm link. It closes either after a delay or when the link is tapped. The Builder fills in
 * the texts, using defaults when they are empty, and creates the instance, whose constructor
 * builds the Dialog window. build() then copies the delay and texts in and calls buildContent, so
 * the views read the final texts. show() starts a main-looper Handler timeout whose message 1
 * reaches TimeoutCallback; it, ClickListener and DismissListener all call back into dismiss() or
 * reset(). After reset the Dialog reference is null, so an instance shows only once.
 */
package com.lanvelor.fn.common.realname.core.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.fn.common.realname.core.dialog.DialogFactory;
import com.lanvelor.fn.common.realname.core.dialog.LoadingResUtil;
import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

public class RealNameTipDialog {
    /**
     * Set to null by reset(); every method that uses it checks for null first, so calls made after
     * dismissal do nothing.
     */
    private Dialog dialog;
    /**
     * Milliseconds until the timeout message dismisses the dialog; 5000 by default, replaced by
     * a positive Builder.duration in build().
     */
    private int delay;
    /**
     * Assigned in buildContent(); ClickListener compares the clicked view with it by reference,
     * and it stays null until content is built.
     */
    TextView confirmButton;

    /**
     * Texts read once by buildContent(), where message is parsed as HTML; changing them after
     * buildContent has no visible effect.
     */
    String message;
    String offlineWarning;
    String confirmText;

    /**
     * Bound to the main looper so the timeout callback, and thus dismiss(), runs on the UI thread.
     */
    private Handler handler;
    private View.OnClickListener clickListener;

    public RealNameTipDialog(Context host) {
        // Each method is bracketed by paired EventManager.sendMethodPath calls whose ids differ
        // only by a _2 suffix; the work happens between them.
        EventManager.sendMethodPath("2883a2882e8aebe5", null, new Object[]{host}); // 构造-start

        // 防沉迷提示语
        message = "根据国家相关政策规定，未成年人（未满18岁）在晚22：00至早8：00之间无法进行游戏，请您合理安排游戏时间。";
        offlineWarning = "还有10分钟即将下线";
        confirmText = "知道了";
        // 默认提示时长为5秒
        delay = 5000;
        handler = new Handler(Looper.getMainLooper(), new TimeoutCallback(this));
        clickListener = new ClickListener(this);
        // No content is attached here, so a dialog made with this constructor alone stays empty
        // until buildContent() is called.
        dialog = createDialog(host);

        EventManager.sendMethodPath("2883a2882e8aebe5_2", null, new Object[]{host}); // 构造-end
    }

    /**
     * 创建Dialog
     */
    private Dialog createDialog(Context host) {
        EventManager.sendMethodPath("dcb9fc40eee3126a", null, new Object[]{host}); // createDialog-start
        // If the factory returns null, all window setup is skipped and the instance has no dialog,
        // so show() and dismiss() do nothing.
        Dialog dialog = DialogFactory.createDialog(host);
        if (dialog != null) {

            // 配置Dialog的Window
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 宽度调整为与屏幕等宽
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // gravity调整为顶部
            params.gravity = Gravity.TOP;
            // 全屏、不拦截窗口外的触摸、不获取焦点
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // The flags above are assigned rather than OR-ed, so any flags the factory dialog had
            // are replaced. NOT_TOUCH_MODAL lets touches outside the dialog reach the window
            // behind, and NOT_FOCUSABLE leaves key input with that window.
            params.alpha = 1.0f;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.onWindowAttributesChanged(params);

            // Neither back nor outside taps close it; only the timeout, the confirm link or
            // dismiss() do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Any dismissal, including one not started through dismiss(), runs reset() so the
            // pending timeout is dropped.
            dialog.setOnDismissListener(new DismissListener(this));
        }

        EventManager.sendMethodPath("dcb9fc40eee3126a_2", null, new Object[]{host}); // createDialog-end
        return dialog;
    }

    /**
     * Drops the Dialog reference and any pending timeout. It can run twice for one dismissal (from
     * dismiss() and from DismissListener); the second run leaves the same state.
     */
    final void reset() {
        EventManager.sendMethodPath("62cfb911a13603ea", null, new Object[0]); // reset-start
        dialog = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventManager.sendMethodPath("62cfb911a13603ea_2", null, new Object[0]); // reset-end
    }

    public void show() {
        EventManager.sendMethodPath("196f7a5ac002b9bf", null, new Object[0]); // show-start
        // After reset the field is null, so there is no second show; a dialog already on screen
        // keeps its current timeout.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            if (handler != null) {
                // Clearing first keeps at most one timeout pending. With delay 5000, message 1
                // arrives 5 s after show and TimeoutCallback calls dismiss().
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(1, delay);
            }
        }
        EventManager.sendMethodPath("196f7a5ac002b9bf_2", null, new Object[0]); // show-end
    }

    /**
     * Builds a tree of root, then a vertical container, then a message block and a bottom row, and
     * sets it as the dialog content. The root carries the tip background at alpha 240 of 255, and
     * the bottom row holds the warning on the left and the confirm link on the right. Must run
     * after the text fields hold their final values.
     */
    public void buildContent(Context context) {
        EventManager.sendMethodPath("4581abf9388ecb75", null, new Object[]{context}); // buildContent-start
        // 外面的背景layout
        LinearLayout root = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        root.setBackgroundDrawable(LoadingResUtil.findDrawable("base_realname_tip_bg.png"));
        root.getBackground().setAlpha(240);
        root.setLayoutParams(params);
        // 内容container
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Landscape uses 50 dp side margins against 24 dp in portrait; the 8 dp top margin is the
        // same in both.
        if (LoadingResUtil.isLandscape()) {
            containerParams.topMargin = LoadingResUtil.dpToPx(8f);
            containerParams.leftMargin = LoadingResUtil.dpToPx(50f);
            containerParams.rightMargin = LoadingResUtil.dpToPx(50f);
        } else {
            containerParams.topMargin = LoadingResUtil.dpToPx(8f);
            containerParams.leftMargin = LoadingResUtil.dpToPx(24f);
            containerParams.rightMargin = LoadingResUtil.dpToPx(24f);
        }
        container.setLayoutParams(containerParams);

        LinearLayout tipLayout = new LinearLayout(context);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 提示文字使用TextView
        TextView messageView = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Html.fromHtml interprets markup, so tags in custom message text change formatting
        // instead of showing literally.
        messageView.setText(Html.fromHtml(this.message));
        // dpToPx already yields pixels, so the size is passed in raw px to avoid scaling a second
        // time.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(14f));
        // 字体颜色#FDF9F9
        messageView.setTextColor(0xFFFDF9F9);
        messageView.setLayoutParams(textParams);
        tipLayout.addView(messageView);

        // 最底层布局
        RelativeLayout bottomLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Bottom row margins are 5 dp on top in both orientations; the bottom margin is 5 dp in
        // landscape and 13 dp in portrait.
        if (LoadingResUtil.isLandscape()) {
            bottomLayoutParams.topMargin = LoadingResUtil.dpToPx(5f);
            bottomLayoutParams.bottomMargin = LoadingResUtil.dpToPx(5f);
        } else {
            bottomLayoutParams.topMargin = LoadingResUtil.dpToPx(5f);
            bottomLayoutParams.bottomMargin = LoadingResUtil.dpToPx(13f);
        }
        bottomLayout.setLayoutParams(bottomLayoutParams);
        // 倒计时下线文字
        TextView warning = new TextView(context);
        RelativeLayout.LayoutParams warningParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        warningParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        warning.setText(offlineWarning);
        warning.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(14f));
        warning.setTextColor(0xFFD6D5D5);
        warning.setGravity(Gravity.CENTER);
        warning.setLayoutParams(warningParam);
        // 确定按钮
        TextView confirm = new TextView(context);
        RelativeLayout.LayoutParams confirmParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        confirm.setText(confirmText);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(14f));
        confirm.setTextColor(0xFF448ACA);
        confirm.setLayoutParams(confirmParam);
        confirm.setOnClickListener(clickListener);
        // Kept so ClickListener can check that a click came from this exact view before
        // dismissing.
        confirmButton = confirm;
        // 先把这两个添加到bottomLayout
        bottomLayout.addView(warning);
        bottomLayout.addView(confirm);

        container.addView(tipLayout);
        container.addView(bottomLayout);
        root.addView(container);
        // Without a dialog the views are built but never attached anywhere.
        if (dialog != null) {
            dialog.setContentView(root);
        }
        EventManager.sendMethodPath("4581abf9388ecb75_2", null, new Object[]{context}); // buildContent-end
    }

    public void dismiss() {
        EventManager.sendMethodPath("015dfc9113e47e5c", null, new Object[0]); // dismiss-start
        RealNameLog.info("关闭防沉迷提示弹窗");
        // A call on a dialog that is not showing only logs; once reset has nulled the field,
        // repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            reset();
        }
        EventManager.sendMethodPath("015dfc9113e47e5c_2", null, new Object[0]); // dismiss-end
    }

    /**
     * Collects texts, duration and host; build() replaces unset or empty texts with the default
     * wording.
     */
    public static class Builder {
        /**
         * Timeout in milliseconds copied to delay when positive; stays 0 if setDuration is never
         * called, and the dialog then keeps its 5000 default.
         */
        int duration;
        String message;
        String offlineText;
        String confirmText;
        Context host;

        public Builder setDuration(int duration) {
            EventManager.sendMethodPath("fae323b94fed46bb", null, new Object[]{duration}); // setDuration-start
            this.duration = duration;
            EventManager.sendMethodPath("fae323b94fed46bb_2", null, new Object[]{duration}); // setDuration-end
            return this;
        }

        public Builder setHost(Context host) {
            EventManager.sendMethodPath("28039f0090ed8000", null, new Object[]{host}); // setHost-start
            this.host = host;
            EventManager.sendMethodPath("28039f0090ed8000_2", null, new Object[]{host}); // setHost-end
            return this;
        }

        public Builder setMessage(String message) {
            EventManager.sendMethodPath("228aa13ec98076e7", null, new Object[]{message}); // setMessage-start
            this.message = message;
            EventManager.sendMethodPath("228aa13ec98076e7_2", null, new Object[]{message}); // setMessage-end
            return this;
        }

        public Builder setOfflineText(String offlineText) {
            EventManager.sendMethodPath("fffd335803529ac6", null, new Object[]{offlineText}); // setOfflineText-start
            this.offlineText = offlineText;
            EventManager.sendMethodPath("fffd335803529ac6_2", null, new Object[]{offlineText}); // setOfflineText-end
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            EventManager.sendMethodPath("9544e5ce0fed9261", null, new Object[]{confirmText}); // setConfirmText-start
            this.confirmText = confirmText;
            EventManager.sendMethodPath("9544e5ce0fed9261_2", null, new Object[]{confirmText}); // setConfirmText-end
            return this;
        }

        public RealNameTipDialog build() {
            EventManager.sendMethodPath("721f2d3d77b59f54", null, new Object[0]); // build-start
            // Host is required because the constructor creates the Dialog from it.
            if (host == null) {
                throw new IllegalStateException("MainHost is empty or invalid");
            }

            RealNameTipDialog dialog = new RealNameTipDialog(host);
            // 文案为空时使用默认文案
            if (TextUtils.isEmpty(message)) {
                message = "根据国家相关政策规定，未成年人（未满18岁）在晚22：00至早8：00之间无法进行游戏，请您合理安排游戏时间。";
            }
            if (TextUtils.isEmpty(offlineText)) {
                offlineText = "还有10分钟即将下线";
            }
            if (TextUtils.isEmpty(confirmText)) {
                confirmText = "知道了";
            }
            // Texts and delay are copied before buildContent so the views use them instead of the
            // constructor defaults; reversing the order would show the defaults.
            dialog.confirmText = confirmText;
            dialog.offlineWarning = offlineText;
            dialog.message = message;
            EventManager.sendMethodPath("51f0bd2fca245221", null, new Object[]{dialog, duration}); // delay-set-start
            if (this.duration > 0) {
                dialog.delay = this.duration;
            }
            EventManager.sendMethodPath("51f0bd2fca245221_2", null, new Object[]{dialog, duration}); // delay-set-end
            dialog.buildContent(host);

            EventManager.sendMethodPath("721f2d3d77b59f54_2", null, new Object[0]); // build-end
            return dialog;
        }
    }
}
