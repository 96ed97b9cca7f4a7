package com.welvaren.sdk.demo;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int fnsdk_demo_app_icon=0x7f060080;
        public static final int retry_btn_default=0x7f060107;
        public static final int retry_btn_press=0x7f060108;
        public static final int retry_btn_selector=0x7f060109;
        public static final int weibosdk_common_shadow_top=0x7f060197;
        public static final int weibosdk_empty_failed=0x7f060198;
    }
    public static final class id {
        public static final int btn_yyb_free_pwd_login=0x7f070087;
        public static final int btn_yyb_login_with_qq=0x7f070088;
        public static final int btn_yyb_login_with_weixin=0x7f070089;
        public static final int btn_yyb_query_myInfo=0x7f07008a;
        public static final int btn_yyb_show_notice=0x7f07008b;
        public static final int checkbox_use_newupdate=0x7f070092;
        public static final int fn_btn_360_antiaddiction=0x7f0700b8;
        public static final int fn_btn_360_realname=0x7f0700b9;
        public static final int fn_btn_360_share=0x7f0700ba;
        public static final int fn_btn_bbs=0x7f0700bc;
        public static final int fn_btn_bdgame_queryLoginUserAuthenticateState=0x7f0700bd;
        public static final int fn_btn_changwan_nearbyUser=0x7f0700be;
        public static final int fn_btn_djcheck=0x7f0700c0;
        public static final int fn_btn_djcheckloop=0x7f0700c1;
        public static final int fn_btn_djconfig=0x7f0700c2;
        public static final int fn_btn_djconfirm=0x7f0700c3;
        public static final int fn_btn_djgetorder=0x7f0700c4;
        public static final int fn_btn_djpay=0x7f0700c5;
        public static final int fn_btn_djsetlistener=0x7f0700c6;
        public static final int fn_btn_exit=0x7f0700c7;
        public static final int fn_btn_game_center=0x7f0700c8;
        public static final int fn_btn_gfan_loginGuest=0x7f0700c9;
        public static final int fn_btn_gfan_modifyUser=0x7f0700ca;
        public static final int fn_btn_hide_float=0x7f0700cf;
        public static final int fn_btn_log_test=0x7f0700d8;
        public static final int fn_btn_login=0x7f0700d9;
        public static final int fn_btn_login_tencent=0x7f0700da;
        public static final int fn_btn_login_wechat=0x7f0700db;
        public static final int fn_btn_login_weibo=0x7f0700dc;
        public static final int fn_btn_logout=0x7f0700dd;
        public static final int fn_btn_logout_tencent=0x7f0700de;
        public static final int fn_btn_logout_wechat=0x7f0700df;
        public static final int fn_btn_logout_weibo=0x7f0700e0;
        public static final int fn_btn_momo_feed=0x7f0700e1;
        public static final int fn_btn_momo_feedshare=0x7f0700e2;
        public static final int fn_btn_momo_friend_list=0x7f0700e3;
        public static final int fn_btn_momo_friendshare=0x7f0700e4;
        public static final int fn_btn_momo_hide_user_center_logo=0x7f0700e5;
        public static final int fn_btn_momo_share=0x7f0700e6;
        public static final int fn_btn_momo_show_user_center=0x7f0700e7;
        public static final int fn_btn_momo_show_user_center_logo=0x7f0700e8;
        public static final int fn_btn_momo_userInfo_other=0x7f0700e9;
        public static final int fn_btn_momo_userInfo_personal=0x7f0700ea;
        public static final int fn_btn_pay=0x7f0700eb;
        public static final int fn_btn_play=0x7f0700ec;
        public static final int fn_btn_rec=0x7f0700ed;
        public static final int fn_btn_share=0x7f0700ee;
        public static final int fn_btn_share_image_path=0x7f0700ef;
        public static final int fn_btn_share_image_path_with_text=0x7f0700f0;
        public static final int fn_btn_share_image_url=0x7f0700f1;
        public static final int fn_btn_share_link=0x7f0700f2;
        public static final int fn_btn_share_text=0x7f0700f3;
        public static final int fn_btn_show_float=0x7f0700f7;
        public static final int fn_btn_switch=0x7f0700fd;
        public static final int fn_btn_tengxun_wxlogin=0x7f0700fe;
        public static final int fn_btn_test_djpay=0x7f0700ff;
        public static final int fn_btn_uc_show_vip=0x7f070100;
        public static final int fn_btn_update=0x7f070101;
        public static final int fn_btn_user_center=0x7f070102;
        public static final int fn_btn_yyb_share=0x7f070103;
        public static final int fn_btn_yyb_share_with_photo=0x7f070104;
        public static final int fn_edt_pay=0x7f070119;
        public static final int fn_edt_product_id=0x7f07011a;
        public static final int fn_et_check_time=0x7f070121;
        public static final int fn_et_order=0x7f070122;
        public static final int fn_et_pay_price=0x7f070123;
        public static final int fn_et_status=0x7f070124;
        public static final int fn_share_btn_image_path=0x7f070127;
        public static final int fn_share_btn_thumb_path=0x7f070128;
        public static final int fn_share_edt_desc=0x7f070129;
        public static final int fn_share_edt_image_path=0x7f07012a;
        public static final int fn_share_edt_image_url=0x7f07012b;
        public static final int fn_share_edt_link=0x7f07012c;
        public static final int fn_share_edt_thumb_path=0x7f07012d;
        public static final int fn_share_edt_title=0x7f07012e;
        public static final int fn_sp_order_selector=0x7f07012f;
        public static final int fn_tv_msg=0x7f070131;
        public static final int fn_tv_msg_bottom=0x7f070132;
    }
    public static final class layout {
        public static final int fnsdk_demo_test_djpay=0x7f09002f;
    }
    public static final class string {
        public static final int fnsdk_demo_app_name=0x7f0b007a;
    }
}
