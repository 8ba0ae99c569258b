package com.galtaria.billpay;

public final class R {
    public static final class attr {
    }

    public static final class color {
        public static int amont_text = 2130968578;
        public static int below_text = 2130968579;
        public static int cancel_text = 2130968577;
        public static int confirm_text = 2130968576;
        public static int logo_text = 2130968580;
        public static int white = 2130968581;
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131034112;
        public static int activity_vertical_margin = 2131034113;
        public static int amonut_size = 2131034115;
        public static int text_size = 2131034114;
    }

    public static final class drawable {
        public static int bj = 2130837504;
        public static int btn_back = 2130837505;
        public static int btn_cance_normall = 2130837506;
        public static int btn_cancel_pressed = 2130837507;
        public static int btn_confirm_normal = 2130837508;
        public static int btn_confirm_pressed = 2130837509;
        public static int btn_get_normal = 2130837510;
        public static int btn_get_normal_selected = 2130837511;
        public static int btn_get_pressed = 2130837512;
        public static int btn_get_pressed_selected = 2130837513;
        public static int cancel = 2130837514;
        public static int confirm = 2130837515;
        public static int editext = 2130837516;
        public static int getcode = 2130837517;
        public static int getcode_select = 2130837518;
        public static int gif1 = 2130837519;
        public static int gif2 = 2130837520;
        public static int icon_fail = 2130837521;
        public static int icon_fail_line = 2130837522;
        public static int icon_ok = 2130837523;
        public static int icon_progress = 2130837524;
        public static int input_normal_bj = 2130837525;
        public static int input_press_bj = 2130837526;
        public static int logo = 2130837527;
        public static int pay_fail_bj = 2130837528;
        public static int pay_sus_bj = 2130837529;
        public static int progress_delay = 2130837530;
        public static int topbar_bg = 2130837531;
    }

    public static final class id {
        public static int btn_getcode = 2131230733;
        public static int et_securitycode = 2131230732;
        public static int l = 2131230721;
        public static int ll = 2131230723;
        public static int ll_abovegroup = 2131230729;
        public static int ll_belowgroup = 2131230730;
        public static int name = 2131230726;
        public static int rl_buttonGroup = 2131230731;
        public static int src = 2131230727;
        public static int tv = 2131230728;
        public static int tv_amount = 2131230720;
        public static int tv_gname = 2131230722;
        public static int tv_goodname = 2131230724;
        public static int tv_goodprice = 2131230725;
    }

    public static final class layout {
        public static int amount = 2130903040;
        public static int below_textview = 2130903041;
        public static int d_button = 2130903042;
        public static int good_info = 2130903043;
        public static int good_prize = 2130903044;
        public static int image_button = 2130903045;
        public static int layout_dialog = 2130903046;
        public static int layout_payfailed = 2130903047;
        public static int layout_paysuccess = 2130903048;
        public static int security_code = 2130903049;
    }

    public static final class string {
        public static int app_name = 2131099648;
        public static int connect_phone = 2131099654;
        public static int game_name = 2131099651;
        public static int good_name = 2131099649;
        public static int good_price = 2131099650;
        public static int hint_please_enter_security_code = 2131099652;
        public static int logo_name = 2131099655;
        public static int pay_failed = 2131099657;
        public static int pay_success = 2131099658;
        public static int re_get_code = 2131099656;
        public static int should_pay_money = 2131099653;
    }

    public static final class style {
        public static int dialog = 2131165184;
    }
}
