/*
 * Base for dialog frames: it creates the FrameLayout that subclasses size, fill and show. The
 * frame stores itself as the container's tag.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.lanvelor.fn.dtmd.sdk.EventManager;

public class BaseFrame {
    private Context context;

    final FrameLayout container;//外部容器

    private Object tag = null;
    private BaseFrame parent = null;

    BaseFrame(Context context) {
        EventManager.sendMethodPath("8ac72e0f39702b6f", null, new Object[]{context});
        this.context = context;
        FrameLayout fLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER;
        container = fLayout;
        // Tagging the view with this frame lets code that holds only the view get back to its
        // frame through getTag.
        container.setTag(this);
        EventManager.sendMethodPath("8ac72e0f39702b6f_2", null, new Object[]{context});
    }


    /**
     * Package-private here; LoadingView overrides it as public.
     */
    ViewGroup getContainer() {
        EventManager.sendMethodPath("f64103f1beee2ccb", null, new Object[0]);
        FrameLayout container = this.container;
        EventManager.sendMethodPath("f64103f1beee2ccb_2", null, new Object[0]);
        return container;
    }
}
