/*
 * A message dialog built on a SimpleContentView, which shows an icon, a title, a message, a tip
 * and confirm/complete buttons; chained setters forward text to that view. The dialog is 430 dp
 * wide in landscape and 340 dp in portrait, centred, and cannot be closed by an outside touch or
 * the back key.
 * The tip, know and complete buttons lead to onTip, onCancel and onClose, and all three only
 * dismiss. Once dismissal clears contentView, the null-checked setters do nothing.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * SimpleDialog 简单对话框
 */
public class SimpleDialog extends BaseDialog {
    /**
     * landWidth is the width in dp on a landscape screen, and portWidth is used on a portrait
     * one. Both are constants, so they already hold their values when the super constructor asks
     * for layout params.
     */
    private final int landWidth = 430;
    private final int portWidth = 340;
    /**
     * Set by createContentView while the super constructor runs. An initializer here would run
     * afterwards and overwrite it with null. releaseContext clears it.
     */
    private RealNameView contentView;

    public SimpleDialog(Context context) {
        super(context);
        EventManager.sendMethodPath("53aaa4641853b6ba", null, new Object[]{context});
        EventManager.sendMethodPath("53aaa4641853b6ba_2", null, new Object[]{context});
    }

    /**
     * 设置对话框图标
     *
     * @param drawableID 资源ID
     * @return 简单对话框
     */
    public SimpleDialog setIconRes(int drawableID) {
        EventManager.sendMethodPath("d87c40a17bcaee71", null, new Object[]{new Integer(drawableID)});
        if (contentView != null) {
            contentView.setStep(drawableID);
        }
        EventManager.sendMethodPath("d87c40a17bcaee71_2", null, new Object[]{new Integer(drawableID)});
        return this;
    }

    /**
     * 设置对话框标题
     *
     * @param title 标题
     * @return 简单对话框
     */
    public SimpleDialog setTitle(String title) {
        EventManager.sendMethodPath("05039160aa1a2818", null, new Object[]{title});
        if (contentView != null) {
            contentView.setTitle(title);
        }
        EventManager.sendMethodPath("05039160aa1a2818_2", null, new Object[]{title});
        return this;
    }

    /**
     * 提示事件回调
     */
    public void onTip() {
        EventManager.sendMethodPath("147cded7307602dc", null, new Object[0]);
        // Dismissal also triggers BaseDismissListener, which clears contentView and context through
        // releaseContext.
        dismiss();
        EventManager.sendMethodPath("147cded7307602dc_2", null, new Object[0]);
    }

    /**
     * 设置提示是否可见
     *
     * @param cancelable 是否可见
     */
    public void setCancelable(boolean cancelable) {
        EventManager.sendMethodPath("e8c64c19886a7886", null, new Object[]{new Boolean(cancelable)});
        // The flag sets only whether the tip is visible; the Android dialog stays non-cancelable
        // from createContentView.
        if (contentView != null) {
            contentView.setTipVisible(cancelable);
        }
        EventManager.sendMethodPath("e8c64c19886a7886_2", null, new Object[]{new Boolean(cancelable)});
    }

    /**
     * 设置对话框消息
     *
     * @param message 消息内容
     * @return 对话框
     */
    public SimpleDialog setMessage(String message) {
        EventManager.sendMethodPath("920aa6b20c9dbc62", null, new Object[]{message});
        if (contentView != null) {
            contentView.setMessage(message);
        }
        EventManager.sendMethodPath("920aa6b20c9dbc62_2", null, new Object[]{message});
        return this;
    }

    /**
     * 取消事件回调
     */
    public void onCancel() {
        EventManager.sendMethodPath("6400f8e35c6d9b18", null, new Object[0]);
        this.dismiss();
        EventManager.sendMethodPath("6400f8e35c6d9b18_2", null, new Object[0]);
    }

    /**
     * 设置确认文本
     *
     * @param confirmText 确认文本
     * @return 简单对话框
     */
    public SimpleDialog setConfirmText(String confirmText) {
        EventManager.sendMethodPath("19df618baaa8fcf7", null, new Object[]{confirmText});
        if (contentView != null) {
            contentView.setConfirmText(confirmText);
        }
        EventManager.sendMethodPath("19df618baaa8fcf7_2", null, new Object[]{confirmText});
        return this;
    }

    /**
     * 关闭事件回调
     */
    public void onClose() {
        EventManager.sendMethodPath("9104d28d31b9af12", null, new Object[0]);
        this.dismiss();
        EventManager.sendMethodPath("9104d28d31b9af12_2", null, new Object[0]);
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams() {
        EventManager.sendMethodPath("c90dc215046494ea", null, new Object[0]);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Usable screen size leaves a 10 dp margin on each side. For example, a 1080 px dimension
        // with dpToPx(10) = 30 gives 1080 - 60 = 1020 px.
        int deviceW = LoadingResUtil.screenWidth - LoadingResUtil.dpToPx(10) * 2;
        int deviceH = LoadingResUtil.screenHeight - LoadingResUtil.dpToPx(10) * 2;

        // 宽
        int w = LoadingResUtil.screenWidth > LoadingResUtil.screenHeight
                ? LoadingResUtil.dpToPx(landWidth) : LoadingResUtil.dpToPx(portWidth);
        // The design width is capped at deviceW. For example, landscape with dpToPx(430) = 1290 px
        // and deviceW = 1020 px gives a width of 1020 px.
        params.width = w > deviceW ? deviceW : w;

        // 高
        if (params.height > deviceH) {
            params.height = deviceH;
        }
        params.gravity = Gravity.CENTER;
        EventManager.sendMethodPath("c90dc215046494ea_2", null, new Object[0]);
        return params;
    }

    /**
     * 显示完成按钮
     *
     * @param completeText 完成文本
     * @return 简单对话框
     */
    public SimpleDialog setCancelText(String completeText) {
        EventManager.sendMethodPath("5d1543588c6ad974", null, new Object[]{completeText});
        if (contentView != null) {
            // setCancelText feeds the content view's complete button, whose click leads to
            // onClose.
            contentView.setCompleteText(completeText);
        }
        EventManager.sendMethodPath("5d1543588c6ad974_2", null, new Object[]{completeText});
        return this;
    }

    @Override
    protected View createContentView() {
        EventManager.sendMethodPath("7015e6a7ccbcd511", null, new Object[0]);
        // 对话框
        dialog.setCancelable(false);
        // With setCancelable(false) just above, both cancel paths are off. Because
        // onPanelDismissed is empty as well, neither the back key nor an outside touch closes the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);

        // 内容视图
        contentView = new SimpleContentView(this, context);
        // contentView was assigned just above while the BaseDialog constructor is still running,
        // before SimpleDialog's own constructor body.
        View view = contentView.getRootView();
        EventManager.sendMethodPath("7015e6a7ccbcd511_2", null, new Object[0]);
        return view;
    }

    @Override
    protected void releaseContext() {
        EventManager.sendMethodPath("2912ccc8ccbeb6e5", null, new Object[0]);
        if (contentView != null) {
            // Dropping the view makes later setter calls no-ops through their null checks.
            contentView = null;
        }
        super.releaseContext();
        EventManager.sendMethodPath("2912ccc8ccbeb6e5_2", null, new Object[0]);
    }

    /**
     * Back presses arrive here through BaseDialogCallback; leaving the method empty keeps the
     * dialog open.
     */
    @Override
    protected void onPanelDismissed() {
    }
}
