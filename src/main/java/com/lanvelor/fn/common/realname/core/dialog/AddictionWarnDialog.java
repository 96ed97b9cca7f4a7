/*
 * Builds and shows a full-screen dialog that warns an underage player about play-time and payment
 * limits, and it cannot be cancelled. The constructor first creates the click listener, then sets
 * up the window, then builds a white rounded card inside a WarnWindowLayout. The card holds a
 * title, scrolling rules text and a button area. Callers may set a WarnCallback and replace the
 * player placeholder before calling show(). The confirm button reports onConfirm and then
 * dismisses the dialog, and the check box reports its state. Every method is wrapped in a pair of
 * EventManager.sendMethodPath calls, and the second key ends in _2.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * Owns a single Dialog and its views. The listener classes in this package read its
 * package-private dialog and callback fields directly.
 */
public class AddictionWarnDialog {

    /**
     * These fixed ids exist so that RelativeLayout BELOW rules can point at sibling containers, so
     * they must stay distinct from each other.
     */
    private int buttonLayoutId = 10006;
    private int confirmButtonId = 10007;
    private int contentLayoutId = 10004;
    private Context context;
    protected TextView confirmButton;
    Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    /**
     * Typed as TextView, but it holds the CheckBox created in buildButtons.
     */
    private TextView checkBox;
    private RelativeLayout rootLayout;
    private int titleLayoutId = 10002;
    private RelativeLayout buttonLayout;
    WarnCallback callback;
    private String titleText = "防沉迷提醒";
    /**
     * Template text in which the literal xxxx is the player placeholder that setContent replaces.
     */
    private String contentText = "玩家xxxx:\n由于你的账号为未成年人，将会受到防沉迷限制，具体规则如下：\n" +
            "未成年人每日22时~次日8时禁止游戏\n" +
            "未成年人法定节假日游戏时长≤3小时/日；其他时间≤1.5小时/日\n" +
            "小于8周岁禁止充值\n" +
            "大于等于8周岁小于16周岁，单次金额≤50元；单月累计≤200元\n" +
            "大于等于16周岁小于18周岁，单次金额≤100元；单月累计≤400元";
    private String confirmText = "我知道了，进入游戏";
    private String checkText = "已深刻了解，下次不再出现";

    public AddictionWarnDialog(Context context){
        EventManager.sendMethodPath("7d10b9a59bb9061a", null, new Object[]{context});
        // Must come before buildLayout, because buildButtons attaches this listener. If it were
        // created later, the confirm button would get a null listener and clicks would do nothing.
        clickListener = new ConfirmClickListener(this);
        this.context = context;
        // initWindow must run first because it creates the Dialog and requests the no-title
        // feature, which Android only accepts before setContentView in buildLayout.
        initWindow();
        buildLayout();
        EventManager.sendMethodPath("7d10b9a59bb9061a_2", null, new Object[]{context});
    }

    private void initWindow() {
        EventManager.sendMethodPath("b1f9973b4d375d7e", null, new Object[0]);
        dialog = new Dialog(context);
        // Initialised before any dpToPx call or screen-size read in buildLayout and
        // createLayoutParams.
        LoadingResUtil.init(context);
        Window window = dialog.getWindow();
        // The no-title feature must be requested before any content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setFlags(flag, flag);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.gravity = Gravity.CENTER;
        attr.horizontalMargin = 0.0F;
        attr.verticalMargin = 0.0F;
        attr.horizontalWeight = 0.0F;
        attr.verticalWeight = 0.0F;
        attr.alpha = 1.0F;
        window.setAttributes(attr);
        // A null window background, plus a transparent decor view with no padding, leaves only the
        // centred card visible in the full-screen window.
        window.setBackgroundDrawable(null);
        dialog.onWindowAttributesChanged(attr);
        // Neither the back key nor an outside tap closes the dialog, so it closes through
        // dismissDialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        decorView.setPadding(0, 0, 0, 0);
        EventManager.sendMethodPath("b1f9973b4d375d7e_2", null, new Object[0]);
    }

    private void buildLayout() {
        EventManager.sendMethodPath("7721f64f8fbf53ce", null, new Object[0]);
        // The full-screen outer frame, which also restores the window size whenever focus returns.
        FrameLayout windowFrameLayout = new WarnWindowLayout(this, context);
        /**真正的主布局根，内容撑起的
         * 包含子Layout有：标题RelativeLayout(内含titleView),
         *               内容LinearLayout(内含contentView),
         *               按钮RelativeLayout(buttonLayout)，
         */
        rootLayout = new RelativeLayout(context);
        windowFrameLayout.addView(rootLayout, createLayoutParams());
        // The card's corners are rounded with a 5dp radius.
        int radius = LoadingResUtil.dpToPx(5.0F);
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        Color.WHITE,
                        Color.WHITE});
        gd.setCornerRadius(radius);
        rootLayout.setBackgroundDrawable(gd);
        // Each part is placed below the previous one by id: content below titleLayoutId, and
        // buttons below contentLayoutId.
        buildTitle();
        buildContent();
        buildButtons();
        // Set only after all children are attached, so the dialog receives the complete view tree.
        dialog.setContentView(windowFrameLayout);
        EventManager.sendMethodPath("7721f64f8fbf53ce_2", null, new Object[0]);
    }

    private void buildTitle() {
        EventManager.sendMethodPath("03b9db4b6c5c20cc", null, new Object[0]);
        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setId(titleLayoutId);
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(20.0F));
        titleView.setText(titleText);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(LoadingResUtil.dpToPx(12.0F),
                LoadingResUtil.dpToPx(12.0F),
                LoadingResUtil.dpToPx(12.0F),
                LoadingResUtil.dpToPx(0.0F));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        titleLayout.addView(titleView, params);
        this.titleView = titleView;
        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        rootLayout.addView(titleLayout, layParams);
        EventManager.sendMethodPath("03b9db4b6c5c20cc_2", null, new Object[0]);
    }


    private void buildContent() {
        EventManager.sendMethodPath("16eb584718577a5d", null, new Object[0]);
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setId(contentLayoutId);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        ScrollView scrollView = new ScrollView(context);
        TextView contentView = new TextView(context);
        contentView.setTextColor(Color.BLACK);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(17.0F));
        contentView.setText(contentText);
        this.contentView = contentView;
        scrollView.addView(contentView);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The fixed 180dp height replaces the wrap-content request, so the long rules text scrolls
        // inside the ScrollView instead of stretching the card.
        textParams.height = LoadingResUtil.dpToPx(180.0F);
        contentLayout.addView(scrollView, textParams);
        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layParams.setMargins(LoadingResUtil.dpToPx(24.0F),
                LoadingResUtil.dpToPx(12.0F),
                LoadingResUtil.dpToPx(24.0F),
                LoadingResUtil.dpToPx(12.0F));
        layParams.addRule(RelativeLayout.BELOW, titleLayoutId);
        rootLayout.addView(contentLayout, layParams);
        EventManager.sendMethodPath("16eb584718577a5d_2", null, new Object[0]);
    }


    private void buildButtons() {
        EventManager.sendMethodPath("7e5491fb25abf0de", null, new Object[0]);
        buttonLayout = new RelativeLayout(context);
        buttonLayout.setId(buttonLayoutId);

        int radius = LoadingResUtil.dpToPx(2.0F);
        int bgColor = Color.rgb(100, 149, 237);
        GradientDrawable buttonBackground = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        bgColor,
                        bgColor});
        buttonBackground.setCornerRadius(radius);

        TextView button = new TextView(context);
        button.setId(confirmButtonId);
        button.setPadding(LoadingResUtil.dpToPx(24.0F),
                LoadingResUtil.dpToPx(8.0F),
                LoadingResUtil.dpToPx(24.0F),
                LoadingResUtil.dpToPx(8.0F));
        button.setText(confirmText);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(buttonBackground);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(17.0F));
        confirmButton = button;
        // clickListener already exists here because the constructor creates it before buildLayout
        // runs.
        confirmButton.setOnClickListener(clickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(LoadingResUtil.dpToPx(12.0F),
                LoadingResUtil.dpToPx(12.0F),
                LoadingResUtil.dpToPx(12.0F),
                LoadingResUtil.dpToPx(0.0F));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        buttonLayout.addView(confirmButton, params);

        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(checkText);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setTextColor(Color.BLACK);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(15.0F));
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        this.checkBox = checkBox;
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(LoadingResUtil.dpToPx(12.0F),
                LoadingResUtil.dpToPx(0.0F),
                LoadingResUtil.dpToPx(12.0F),
                LoadingResUtil.dpToPx(12.0F));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Centred under the confirm button, with a bottom margin instead of a top one.
        params.addRule(RelativeLayout.BELOW, confirmButtonId);
        buttonLayout.addView(checkBox, params);

        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Anchors the whole button area under the content block, which closes the title, content,
        // buttons chain.
        layParams.addRule(RelativeLayout.BELOW, contentLayoutId);
        rootLayout.addView(buttonLayout, layParams);
        EventManager.sendMethodPath("7e5491fb25abf0de_2", null, new Object[0]);
    }

    /**
     * Dismisses the Dialog and drops it, so a repeat call does nothing more. Afterwards show() and
     * the focus handler in WarnWindowLayout both skip their work because they check for null.
     */
    final void dismissDialog() {
        EventManager.sendMethodPath("818c97a1b6a3e182", null, new Object[0]);
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        EventManager.sendMethodPath("818c97a1b6a3e182_2", null, new Object[0]);
    }


    private View.OnClickListener clickListener;

    protected FrameLayout.LayoutParams createLayoutParams() {
        EventManager.sendMethodPath("39eea77d7afb97b2", null, new Object[0]);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width and height are capped at the screen size minus 10dp on each side.
        int maxWidth = LoadingResUtil.screenWidth - LoadingResUtil.dpToPx(10.0F) * 2;
        int maxHeight = LoadingResUtil.screenHeight - LoadingResUtil.dpToPx(10.0F) * 2;
        // 横屏与竖屏取不同宽度，且不超过屏幕宽度减去两侧边距
        params.width = LoadingResUtil.dpToPx(
                LoadingResUtil.screenWidth > LoadingResUtil.screenHeight ? 450.0F : 430.0F);
        if (params.width > maxWidth) {
            params.width = maxWidth;
        }
        if (params.height > maxHeight) {
            params.height = maxHeight;
        }
        params.gravity = Gravity.CENTER;
        EventManager.sendMethodPath("39eea77d7afb97b2_2", null, new Object[0]);
        return params;
    }


    /**
     * Listeners read this field at event time, so it may be set or replaced at any point before
     * the user acts. When it is null, no callback is made.
     */
    public void setCallback(WarnCallback callback) {
        EventManager.sendMethodPath("f0d05dcf8d3dfebc", null, new Object[]{callback});
        this.callback = callback;
        EventManager.sendMethodPath("f0d05dcf8d3dfebc_2", null, new Object[]{callback});
    }

    public interface WarnCallback{
        void onConfirm();
        void onCheckChanged(boolean isChecked);
    }

    /**
     * Replaces every xxxx in the current text with content and shows the result. Because the
     * result overwrites contentText, the placeholder is gone after the first call, so later calls
     * leave the text unchanged unless earlier content itself contained xxxx. A null content makes
     * String.replace throw NullPointerException.
     */
    public void setContent(String content){
        EventManager.sendMethodPath("d61ae3b802fa8a94", null, new Object[]{content});
        contentText = contentText.replace("xxxx",content);
        contentView.setText(contentText);
        EventManager.sendMethodPath("d61ae3b802fa8a94_2", null, new Object[]{content});
    }

    /**
     * Does nothing once dismissDialog has run, because dialog is then null.
     */
    public void show(){
        EventManager.sendMethodPath("75081bac99e0b967", null, new Object[0]);
        if (dialog != null) {
            dialog.show();
        }
        EventManager.sendMethodPath("75081bac99e0b967_2", null, new Object[0]);
    }
}
