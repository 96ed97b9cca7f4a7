package com.lanvelor.fnsdk.tool.fnadv;

public final class R {
    public static final class layout {
        public static final int fnsdk_demo_activity_main = 2131296285;
    }

    public static final class id {
        public static final int fn_btn_had_loaded_video = 2131165262;
        public static final int fn_btn_show_banner_ad = 2131165263;
        public static final int fn_btn_show_interstitial_ad = 2131165264;
        public static final int fn_btn_show_native_ad = 2131165265;
        public static final int fn_btn_show_splash_ad = 2131165266;
        public static final int fn_btn_show_video_ad = 2131165267;
    }

    public static final class drawable {
        public static final int fnsdk_demo_app_icon = 2131099739;
    }
}
