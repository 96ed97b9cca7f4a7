/*
 * Template for full-screen dialogs. The constructor builds a DialogFactory dialog, wraps the
 * subclass's content view in a DialogContainer and sets that as the dialog's content. Back presses
 * reach onPanelDismissed through BaseDialogCallback. A dismissal of the Android dialog clears the
 * context through BaseDismissListener. show, dismiss and isShowing all accept the null dialog that
 * dismiss leaves behind.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvelor.fn.dtmd.sdk.EventManager;

/**
 * BaseDialog 对话框基类
 */
public abstract class BaseDialog {

    protected Context context;                                                  // 上下文
    protected Dialog dialog;                                                 // 对话框
    private View contentView;                                                   // 内容控件
    protected FrameLayout container;                                            // 内容布局

    /**
     * 创建对话框
     *
     * @param context 上下文
     */
    public BaseDialog(Context context) {
        EventManager.sendMethodPath("a30695138837be23", null, new Object[]{context});
        this.context = context;
        // setupDialog calls the abstract createContentView and createLayoutParams, so subclass
        // overrides run before the subclass's constructor body and field initializers. They may
        // use context and dialog, which are already set, but not fields the subclass sets later.
        setupDialog();
        EventManager.sendMethodPath("a30695138837be23_2", null, new Object[]{context});
    }

    /**
     * 创建对话框
     */
    private void setupDialog() {
        EventManager.sendMethodPath("c5048b4f06543433", null, new Object[0]);
        // 创建对话框
        dialog = DialogFactory.createDialog(context, new BaseDialogCallback(this));
        dialog.setOnDismissListener(new BaseDismissListener(this));

        container = new DialogContainer(this, context);
        // dialog already exists at this point, so createContentView may adjust it, as SimpleDialog
        // does with its cancel flags.
        contentView = createContentView();

        // 对话框内容
        if (contentView != null) {
            // A null content view leaves the container empty, and createLayoutParams is then never
            // called.
            container.addView(contentView, createLayoutParams());
        }
        dialog.setContentView(container);
        EventManager.sendMethodPath("c5048b4f06543433_2", null, new Object[0]);
    }

    /**
     * 创建内容为局位置
     *
     * @return 布局位置
     */
    protected abstract FrameLayout.LayoutParams createLayoutParams();

    /**
     * 创建内容视图
     *
     * @return 内容视图
     */
    protected abstract View createContentView();

    /**
     * 返回事件回调
     */
    protected abstract void onPanelDismissed();

    /**
     * 显示对话框
     */
    public void show() {
        EventManager.sendMethodPath("0fa914382b138435", null, new Object[0]);
        if (dialog != null) {
            dialog.show();
        }
        EventManager.sendMethodPath("0fa914382b138435_2", null, new Object[0]);
    }

    /**
     * 隐藏对话框
     */
    public void dismiss() {
        EventManager.sendMethodPath("e79dbac6e611a495", null, new Object[0]);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is dropped even when the dialog was not showing. After dismiss, show does
        // nothing and isShowing returns false, so an instance cannot be shown again.
        dialog = null;
        EventManager.sendMethodPath("e79dbac6e611a495_2", null, new Object[0]);
    }

    /**
     * 判断对话框是否在显示
     *
     * @return 是否在显示状态
     */
    public boolean isShowing() {
        EventManager.sendMethodPath("70d8d8753c249491", null, new Object[0]);
        boolean showing = dialog != null && dialog.isShowing();
        EventManager.sendMethodPath("70d8d8753c249491_2", null, new Object[0]);
        return showing;
    }

    /**
     * 释放上下文
     */
    protected void releaseContext() {
        EventManager.sendMethodPath("dc1bd18476bb13c3", null, new Object[0]);
        context = null;
        EventManager.sendMethodPath("dc1bd18476bb13c3_2", null, new Object[0]);
    }
}
