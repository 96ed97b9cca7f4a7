/*
 * Builds the full-screen, transparent dialogs that BaseDialog fills with content. Each one is a
 * FullScreenDialog whose back key goes to the given callback, and whose window has no title, fills
 * the parent, has no margins and has no background. The one-argument form passes a null callback,
 * so the back key keeps its normal behaviour.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.util.ArrayList;

/**
 * Dialog工厂类，用于创建Dialog
 */
public class DialogFactory {
    /**
     * 返回键回调接口
     */
    public interface DismissCallback {
        /** 返回键点击回调 */
        void onBack();
    }

    private static ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

    /**
     * 创建Dialog，默认无回调
     * @param context 上下文
     * @return 对话框
     */
    public static Dialog createDialog(Context context) {
        EventManager.sendMethodPath("9f2e17c795da7d1a", null, new Object[]{context});
        Dialog dialog = createDialog(context, null);
        EventManager.sendMethodPath("9f2e17c795da7d1a_2", null, new Object[]{context});
        return dialog;
    }

    /**
     * 创建Dialog
     * @param context  上下文
     * @param callback 返回键回调
     * @return 对话框
     */
    public static Dialog createDialog(Context context, DismissCallback callback) {
        EventManager.sendMethodPath("9354692d14f25d0d", null, new Object[]{context, callback});
        // Style 0 uses the default dialog theme; the window settings below then override its size
        // and background.
        final Dialog dialog = new FullScreenDialog(context, 0, callback);
        // LoadingResUtil is initialised here, before BaseDialog asks its subclass for layout
        // params, so SimpleDialog can read screen sizes and dpToPx at that point.
        LoadingResUtil.init(context);

        // 对话框数据
        Window window = dialog.getWindow();
        // requestWindowFeature must run before content is set; BaseDialog calls setContentView
        // only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 对话框位置
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.horizontalMargin = 0;
        layoutParams.verticalMargin = 0;
        layoutParams.horizontalWeight = 0;
        layoutParams.verticalWeight = 0;
        layoutParams.alpha = 1.0F;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(null);
        dialog.onWindowAttributesChanged(layoutParams);
        // Outside touches close the dialog by default; SimpleDialog switches this off again in
        // createContentView.
        dialog.setCanceledOnTouchOutside(true);

        // Dialog 背景
        View content = window.getDecorView();
        content.setBackgroundColor(Color.TRANSPARENT);
        content.setPadding(0, 0, 0, 0);

        EventManager.sendMethodPath("9354692d14f25d0d_2", null, new Object[]{context, callback});
        return dialog;
    }

}
