package com.games.unitygames;

/**
 * IDE에서 동적으로 생성하는 자동생성(Generated) 클래스로, 값을 변경하지 마십시오.
 */
public final class R {

    public static final class array {
        public static final int achievement_id_array=0x7f050003;

        public static final int achievement_name_array=0x7f050002;

        public static final int achievement_score_array=0x7f050004;

        public static final int leaderboard_id_array=0x7f050000;

        public static final int leaderboard_name_array=0x7f050001;

    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int close=0x7f020000;

    }
    public static final class id {
        public static final int activity_LinearLayout_app=0x7f06000c;

        public static final int activity_LinearLayout_bottom=0x7f060009;

        public static final int activity_LinearLayout_bottom_lower=0x7f06000a;

        public static final int activity_LinearLayout_top=0x7f060002;

        public static final int activity_LinearLayout_upper=0x7f060003;

        public static final int activity_LinearLayout_upper_lower=0x7f060007;

        public static final int activity_relativeLayout01=0x7f060001;

        public static final int activity_rootView=0x7f060000;

        public static final int activity_webView_lower=0x7f06000b;

        public static final int activity_webView_upper=0x7f060004;

        public static final int activity_webView_upper_lower=0x7f060008;

        public static final int closebutton=0x7f060012;

        public static final int interstital_framelayout=0x7f060010;

        public static final int interstital_webView_internal=0x7f060006;

        public static final int plus_one_button=0x7f06000e;

        public static final int pluslayout=0x7f06000d;

        public static final int recommandus=0x7f06000f;

        public static final int webView_internal=0x7f060005;

        public static final int webView_intertital=0x7f060011;

    }
    public static final class layout {
        public static final int game_main_left=0x7f030000;

        public static final int vertical_layout=0x7f030001;

    }
    public static final class string {
        public static final int achievements_not_available=0x7f040009;

        public static final int app_id=0x7f040001;

        public static final int app_name=0x7f040000;

        public static final int gamehelper_app_misconfigured=0x7f040006;

        public static final int gamehelper_license_failed=0x7f040007;

        public static final int gamehelper_sign_in_failed=0x7f040005;

        public static final int gamehelper_unknown_error=0x7f040008;

        public static final int leaderboards_not_available=0x7f04000a;

        public static final int license_failed=0x7f040003;

        public static final int sign_in_failed=0x7f040002;

        public static final int signin_other_error=0x7f04000c;

        public static final int unknown_error=0x7f040004;

        public static final int your_progress_will_be_uploaded=0x7f04000b;

    }
}
