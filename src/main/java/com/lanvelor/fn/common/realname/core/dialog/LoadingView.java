/*
 * Builds a modal loading overlay inside BaseFrame's container. The overlay is a rounded 150dp box
 * holding an indeterminate spinner, a centered image and a message line at the bottom. All sizes
 * go through LoadingResUtil, so LoadingResUtil.init must run before construction, and the finished
 * view starts hidden. show sets the text and, only when the overlay was hidden, starts the spin
 * and reveals it; hide hides it and stops the spin. While shown, a LoadingTouchBlocker swallows
 * touches on the container.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvelor.fn.dtmd.sdk.EventManager;

public final class LoadingView extends BaseFrame {
    final ViewGroup root;
    final ProgressBar progressBar;
    final View indicator;
    final TextView messageView;

    private String iconPath;

    public LoadingView(Context context) {
        super(context);
        EventManager.sendMethodPath("4ee13a3d73e760d9", null, new Object[]{context});
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // The test is the same one isLandscape uses. In portrait the width is capped to leave a
        // 20dp margin: a 720px screen at density 2 caps the width at 680px.
        if (LoadingResUtil.screenWidth > LoadingResUtil.screenHeight) {
            lp.width = LoadingResUtil.dpToPx(DialogSize.landWidth);
            lp.height = LoadingResUtil.dpToPx(DialogSize.landHeight);
        } else {
            lp.width = LoadingResUtil.dpToPx(DialogSize.portWidth);
            lp.height = LoadingResUtil.dpToPx(DialogSize.portHeight);
            if (lp.width > LoadingResUtil.screenWidth - LoadingResUtil.dpToPx(20.0f)) {
                lp.width = LoadingResUtil.screenWidth - LoadingResUtil.dpToPx(20.0f);
            }
        }
        container.setLayoutParams(lp);
        container.setOnTouchListener(new LoadingTouchBlocker(this));
        FrameLayout boxLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER;
        layoutParam.width = LoadingResUtil.dpToPx(150.0f);
        layoutParam.height = LoadingResUtil.dpToPx(150.0f);
        //frame
        boxLayout.setLayoutParams(layoutParam);
        // Both gradient stops are the same color, so the fill is flat and only the 5dp rounded
        // corners shape it.
        GradientDrawable boxBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1090519040, -1090519040});
        boxBackground.setCornerRadius(LoadingResUtil.dpToPx(5.0f));
        //gradient
        boxLayout.setBackgroundDrawable(boxBackground);
        root = boxLayout;

        container.addView(root);

        //progressBar
        ProgressBar progressBar = new ProgressBar(context);

        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.CENTER;
        barParams.width = LoadingResUtil.dpToPx(80.0f);
        barParams.height = LoadingResUtil.dpToPx(80.0f);
        //progressbar
        progressBar.setLayoutParams(barParams);
        progressBar.setIndeterminate(true);
        // iconPath has no initializer and nothing assigns it before this line, so the default
        // spinner image name is what findDrawable receives.
        progressBar.setIndeterminateDrawable(LoadingResUtil.findDrawable(TextUtils.isEmpty(iconPath) ? "base_login_loading_circle.png" : iconPath));
        //spinner
        this.progressBar = progressBar;
        root.addView(this.progressBar);

        //indicator

        Drawable imgDrawable = LoadingResUtil.findDrawable(LoadingImageHelper.getInstance().getLoadingImageName());
        View indicator = new View(context);
        //放了一个view,在圈圈中间
        FrameLayout.LayoutParams indicatorParams = LoadingResUtil.createLayoutParams(imgDrawable, 50.0f);
        indicatorParams.gravity = Gravity.CENTER;

        indicator.setLayoutParams(indicatorParams);

        indicator.setBackgroundDrawable(imgDrawable);
        this.indicator = indicator;
        root.addView(this.indicator);


        TextView messageView = new TextView(context);
        FrameLayout.LayoutParams messageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Bottom and centred horizontally pins the message under the spinner.
        messageParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        messageView.setPadding(0, 0, 0, LoadingResUtil.dpToPx(0.0f));
        messageView.setLayoutParams(messageParams);
        // The size is in pixels, which is why the 14dp size is converted with dpToPx first.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadingResUtil.dpToPx(14.0f));
        messageView.setTextColor(Color.LTGRAY);
        this.root.addView(messageView);
        this.messageView = messageView;

        // This bottom padding lifts the message 15dp off the box's lower edge.
        root.setPadding(0, 0, 0, LoadingResUtil.dpToPx(15.0f));
        // The overlay stays invisible until show is called.
        container.setVisibility(View.GONE);
        EventManager.sendMethodPath("4ee13a3d73e760d9_2", null, new Object[]{context});
    }

    public void hide() {
        EventManager.sendMethodPath("3841768a534fb68b", null, new Object[0]);
        container.setVisibility(View.GONE);
        // Clearing the animation stops the infinite rotation that show started.
        progressBar.clearAnimation();
        EventManager.sendMethodPath("3841768a534fb68b_2", null, new Object[0]);
    }

    public void show(String message) {
        EventManager.sendMethodPath("fcb95d5b5197f3b2", null, new Object[]{message});
        String str;
        // A null message shows an empty line rather than the text "null".
        if (message == null) {
            str = "";
        } else {
            str = message;
        }
        messageView.setText(str);
        // Calling show again while visible only updates the text, so the
        // running spin is not restarted from 0°.
        if (container.getVisibility() != View.VISIBLE) {
            // The pivot is the view's own center (0.5, 0.5 of itself). The spin makes one full
            // turn per 1000ms, linearly, and repeats forever.
            RotateAnimation rotation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setDuration(1000L);
            rotation.setInterpolator(new LinearInterpolator());
            progressBar.clearAnimation();
            progressBar.startAnimation(rotation);
            container.setVisibility(View.VISIBLE);
        }
        EventManager.sendMethodPath("fcb95d5b5197f3b2_2", null, new Object[]{message});
    }

    @Override
    public ViewGroup getContainer() {
        EventManager.sendMethodPath("6c11690513722d71", null, new Object[0]);
        // Declared public, which widens BaseFrame's package-private method so callers outside this
        // package can attach the overlay's container.
        ViewGroup group = super.getContainer();
        EventManager.sendMethodPath("6c11690513722d71_2", null, new Object[0]);
        return group;
    }
}
