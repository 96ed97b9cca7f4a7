/*
 * Static helpers that load and size images for the loading dialog. init must first be called with
 * a non-null Context, because findDrawable, loadAssetDrawable, loadFileDrawable and decodeDrawable
 * all dereference the stored context. dpToPx and isLandscape read the display metrics that init
 * records. findDrawable tries several image sources in turn, decodes through decodeDrawable, and
 * ends with a gray ColorDrawable, so it never returns null. createLayoutParams combines dpToPx and
 * scale to size a view from a bitmap's aspect ratio.
 */
package com.lanvelor.fn.common.realname.core.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.lanvelor.fn.common.realname.util.RealNameLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class LoadingResUtil {
    private static final String TAG = "a";
    private static Context context;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * These are the values dpToPx and isLandscape use until init replaces them with the display's
     * metrics.
     */
    public static int densityDpi = 160;
    public static float density = 1.0f;


    //数值缩放
    public static float scale(int fromPixel, int toPixel, float fromValue) {
        EventManager.sendMethodPath("8a4bf9cacc0ee258", null,
                new Object[]{new Integer(fromPixel), new Integer(toPixel), new Float(fromValue)});
        EventManager.sendMethodPath("8a4bf9cacc0ee258_2", null,
                new Object[]{new Integer(fromPixel), new Integer(toPixel), new Float(fromValue)});
        // The cast makes the division floating point. For example, fromPixel 200, toPixel 100 and
        // fromValue 50 give 0.5 * 50 = 25. A fromPixel of 0 yields Infinity or NaN rather than an
        // exception.
        return toPixel / (float) fromPixel * fromValue;
    }

    //dp到像素的转换
    public static int dpToPx(float f) {
        EventManager.sendMethodPath("d5d75802462d9da8", null, new Object[]{new Float(f)});
        // Adds 0.5 and then truncates, which rounds positive values to the nearest pixel. For
        // example, at density 2.0, 14.3dp gives 28.6 + 0.5 = 29.1, which becomes 29px.
        int px = (int) (f * density + 0.5f);
        EventManager.sendMethodPath("d5d75802462d9da8_2", null, new Object[]{new Float(f)});
        return px;
    }

    //生成Drawable选择器
    public static Drawable createSelector(Drawable normal, Drawable pressed) {
        EventManager.sendMethodPath("c8914bb6463e0f4e", null, new Object[]{normal, pressed});
        StateListDrawable selector = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, so the pressed image wins
        // whenever the view is pressed.
        selector.addState(new int[]
                {android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]
                {-android.R.attr.state_enabled}, normal);
        EventManager.sendMethodPath("c8914bb6463e0f4e_2", null, new Object[]{normal, pressed});
        return selector;
    }


    public static Drawable decodeDrawable(InputStream input) {
        EventManager.sendMethodPath("9dd852a6a9d1e4d6", null, new Object[]{input});
        Rect rect = new Rect();
        // rect receives the nine-patch padding. bitmap is dereferenced without a null check, so
        // the stream must hold a decodable image.
        Bitmap bitmap = BitmapFactory.decodeStream(input, rect, null);

        byte[] ninePatchChunk = bitmap.getNinePatchChunk();
        Drawable drawable = null;
        // The chunk is present only for compiled nine-patch images; anything else is wrapped as a
        // plain stretched bitmap.
        if (ninePatchChunk == null) {
            drawable = new BitmapDrawable(bitmap);
        } else {
            drawable = new NinePatchDrawable(context.getResources(), bitmap,
                    ninePatchChunk, rect, null);
        }
        EventManager.sendMethodPath("9dd852a6a9d1e4d6_2", null, new Object[]{input});
        return drawable;
    }

    //顺序查找 /data/data/包名/files/base/res/res_name 文件系统图片 -> assets/base/res/res_name 资产图片 -> assets/fnres/realnameui/res_name 资产图片 -> drawable/res_name 项目图片 -> 默认图片
    public static Drawable findDrawable(String res_name) {
        EventManager.sendMethodPath("b768d2c547be7cd9", null, new Object[]{res_name});
        Drawable drawable = null;
        // The first source is a fixed path under the app's private files directory; a missing file
        // just yields null.
        drawable = loadFileDrawable("/data/data/" + context.getPackageName() + "/files/base/res/" + res_name);//文件

        if (drawable == null) {
            drawable = loadAssetDrawable("base/res/" + res_name);
        }//core assets

        if (drawable == null) {
            RealNameLog.info( "====在fnasserts中获取的资源===");
            drawable = loadAssetDrawable("fnres/realnameui/" + res_name);
        }//fnassets

        if (drawable == null) {//drawable
            try {
                // Resource names carry no extension, so the name is cut at its first dot:
                // "base_login_loading_circle.png" becomes "base_login_loading_circle". An unknown
                // name makes getIdentifier return 0, getDrawable then throws, and the empty catch
                // leaves drawable null.
                if (res_name.contains(".")) {
                    res_name = res_name.substring(0, res_name.indexOf("."));
                }
                int id = context.getResources().getIdentifier(res_name, "drawable", context.getPackageName());
                drawable = context.getResources().getDrawable(id);
            } catch (Exception e) {
            }
        }

        if (drawable == null) {//默认色
            // This opaque light-gray fallback is what guarantees a non-null result.
            drawable = new ColorDrawable(0xffc0c0c0);
        }
        EventManager.sendMethodPath("b768d2c547be7cd9_2", null, new Object[]{res_name});
        return drawable;
    }

    //用drawable创建frameLayout.layoutParam
    public static FrameLayout.LayoutParams createLayoutParams(Drawable drawable, float width) {
        EventManager.sendMethodPath("2f8ef2f906b30438", null, new Object[]{drawable, new Float(width)});
        // Only the drawable for the current state is measured, because a selector itself has no
        // bitmap.
        if (drawable instanceof StateListDrawable) {
            drawable = ((StateListDrawable) drawable).getCurrent();
        }

        int w = 0, h = 0;

        // Non-bitmap drawables, such as the nine-patch or gray fallback, leave w and h at 0. For a
        // 100x50 bitmap and width 50, scale(100, 50, 50) = 25, so the params are dpToPx(50) by
        // dpToPx(25).
        if (drawable instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            w = dpToPx(width);
            h = dpToPx(scale(bm.getWidth(), bm.getHeight(), width));
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        EventManager.sendMethodPath("2f8ef2f906b30438_2", null, new Object[]{drawable, new Float(width)});
        return lp;
    }

    public static void init(Context newContext) {
        EventManager.sendMethodPath("2883a2882e8aebe5", null, new Object[]{newContext});
        // A null context is ignored and the earlier context and metrics stay in place.
        if (newContext != null) {
            context = newContext;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;
            density = dm.density;
        }
        EventManager.sendMethodPath("2883a2882e8aebe5_2", null, new Object[]{newContext});
    }

    public static boolean isLandscape() {
        EventManager.sendMethodPath("51fa3385e558b2ad", null, new Object[0]);
        // A square screen counts as portrait.
        boolean landscape = screenWidth > screenHeight;
        EventManager.sendMethodPath("51fa3385e558b2ad_2", null, new Object[0]);
        return landscape;
    }

    // asset图片加载
    public static Drawable loadAssetDrawable(String fname) {
        EventManager.sendMethodPath("579bda5f31c18238", null, new Object[]{fname});
        Drawable d = null;
        try {
            // A missing asset throws an IOException, which gives null so findDrawable tries its
            // next source. Exceptions thrown by decodeDrawable are not caught here.
            InputStream input = context.getResources().getAssets().open(fname);
            d = decodeDrawable(input);
            input.close();
        } catch (IOException e) {
        }
        EventManager.sendMethodPath("579bda5f31c18238_2", null, new Object[]{fname});
        return d;
    }

    //文件图片加载
    public static Drawable loadFileDrawable(String fname) {
        EventManager.sendMethodPath("163507b7c96b02e9", null, new Object[]{fname});
        Drawable d = null;

        InputStream input = null;
        try {
            // Only a missing file is caught. A file that exists but fails to decode throws out of
            // this method, after the stream is closed.
            input = new FileInputStream(fname);
            d = decodeDrawable(input);
        } catch (FileNotFoundException e) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        EventManager.sendMethodPath("163507b7c96b02e9_2", null, new Object[]{fname});
        return d;
    }
}
