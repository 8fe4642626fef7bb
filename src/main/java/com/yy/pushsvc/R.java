package com.yy.pushsvc;

public final class R {
    public static final class color {
        public static final int hwpush_bgcolor = 2131689650;
        public static final int hwpush_black = 2131689651;
        public static final int hwpush_black_color = 2131689652;
        public static final int hwpush_bt_txt_nor = 2131689653;
        public static final int hwpush_select_color = 2131689654;
        public static final int hwpush_text_color_history_url = 2131689655;
        public static final int hwpush_text_color_snapshot_title = 2131689656;
        public static final int hwpush_white = 2131689657;
    }

    public static final class drawable {
        public static final int hwpush_ab_bottom_emui = 2130838190;
        public static final int hwpush_background_emui = 2130838191;
        public static final int hwpush_btn_check_off_emui = 2130838192;
        public static final int hwpush_btn_check_off_pressed_emui = 2130838193;
        public static final int hwpush_btn_check_on_emui = 2130838194;
        public static final int hwpush_btn_check_on_pressed_emui = 2130838195;
        public static final int hwpush_ic_cancel = 2130838196;
        public static final int hwpush_ic_cancel_light = 2130838197;
        public static final int hwpush_ic_toolbar_advance = 2130838198;
        public static final int hwpush_ic_toolbar_back = 2130838199;
        public static final int hwpush_ic_toolbar_collect = 2130838200;
        public static final int hwpush_ic_toolbar_delete = 2130838201;
        public static final int hwpush_ic_toolbar_multiple = 2130838202;
        public static final int hwpush_ic_toolbar_multiple1 = 2130838203;
        public static final int hwpush_ic_toolbar_refresh = 2130838204;
        public static final int hwpush_list_activated_emui = 2130838205;
        public static final int hwpush_list_icon = 2130838206;
        public static final int hwpush_main_icon = 2130838207;
        public static final int hwpush_no_collection = 2130838208;
        public static final int hwpush_pic_ab_number = 2130838209;
        public static final int hwpush_pic_ab_number_light = 2130838210;
        public static final int hwpush_progress = 2130838211;
        public static final int stat_sys_third_app_notify = 2130838854;
    }

    public static final class id {
        public static final int big_pic = 2131821695;
        public static final int hwpush_bottom_bar = 2131821675;
        public static final int hwpush_bottombar_backward_layout = 2131821696;
        public static final int hwpush_bottombar_collect_layout = 2131821705;
        public static final int hwpush_bottombar_delete_layout = 2131821676;
        public static final int hwpush_bottombar_forward_layout = 2131821699;
        public static final int hwpush_bottombar_refresh_layout = 2131821702;
        public static final int hwpush_bottombar_selectall_layout = 2131821679;
        public static final int hwpush_bt_back_img = 2131821697;
        public static final int hwpush_bt_back_txt = 2131821698;
        public static final int hwpush_bt_collect_img = 2131821706;
        public static final int hwpush_bt_collect_tip_img = 2131821667;
        public static final int hwpush_bt_collect_txt = 2131821707;
        public static final int hwpush_bt_delete = 2131821682;
        public static final int hwpush_bt_delete_img = 2131821677;
        public static final int hwpush_bt_delete_txt = 2131821678;
        public static final int hwpush_bt_forward_img = 2131821700;
        public static final int hwpush_bt_forward_txt = 2131821701;
        public static final int hwpush_bt_refresh_img = 2131821703;
        public static final int hwpush_bt_refresh_txt = 2131821704;
        public static final int hwpush_bt_selectall_img = 2131821680;
        public static final int hwpush_bt_selectall_txt = 2131821668;
        public static final int hwpush_collect_tip_layout = 2131821666;
        public static final int hwpush_collection_list = 2131821686;
        public static final int hwpush_delCheck = 2131821670;
        public static final int hwpush_favicon = 2131821669;
        public static final int hwpush_msg_show_view = 2131821710;
        public static final int hwpush_msg_title = 2131821708;
        public static final int hwpush_no_collection_icon = 2131821688;
        public static final int hwpush_no_collection_text = 2131821689;
        public static final int hwpush_no_collection_view = 2131821687;
        public static final int hwpush_progressbar = 2131821709;
        public static final int hwpush_selfshowmsg_content = 2131821673;
        public static final int hwpush_selfshowmsg_layout = 2131821671;
        public static final int hwpush_selfshowmsg_title = 2131821672;
        public static final int hwpush_title_bar_bottom_line = 2131821685;
        public static final int hwpush_titlebar = 2131821681;
        public static final int hwpush_txt_delitem = 2131821683;
        public static final int hwpush_txt_delnum = 2131821684;
        public static final int icon = 2131820746;
        public static final int line1 = 2131820584;
        public static final int line3 = 2131820585;
        public static final int linear_buttons = 2131821694;
        public static final int linear_icons = 2131821693;
        public static final int listview_layout = 2131821674;
        public static final int push_big_bigtext_defaultView = 2131822247;
        public static final int push_big_bigview_defaultView = 2131822248;
        public static final int push_big_defaultView = 2131822239;
        public static final int push_big_notification = 2131822242;
        public static final int push_big_notification_content = 2131822245;
        public static final int push_big_notification_date = 2131822243;
        public static final int push_big_notification_icon = 2131822240;
        public static final int push_big_notification_icon2 = 2131822241;
        public static final int push_big_notification_title = 2131822244;
        public static final int push_big_pic_default_Content = 2131822238;
        public static final int push_big_text_notification_area = 2131822246;
        public static final int push_pure_bigview_banner = 2131822250;
        public static final int push_pure_bigview_expanded = 2131822249;
        public static final int right_btn = 2131821692;
        public static final int small_btn = 2131821665;
        public static final int smallicon = 2131821690;
        public static final int status_bar_latest_event_content = 2131821691;
        public static final int text = 2131820607;
        public static final int title = 2131820611;
    }

    public static final class layout {
        public static final int hwpush_buttons_layout = 2130968809;
        public static final int hwpush_collect_tip_dialog = 2130968810;
        public static final int hwpush_collection_item = 2130968811;
        public static final int hwpush_collection_listview = 2130968812;
        public static final int hwpush_icons_layout = 2130968813;
        public static final int hwpush_layout2 = 2130968814;
        public static final int hwpush_layout4 = 2130968815;
        public static final int hwpush_layout7 = 2130968816;
        public static final int hwpush_layout8 = 2130968817;
        public static final int hwpush_msg_show = 2130968818;
        public static final int push_expandable_big_image_notification = 2130968977;
        public static final int push_expandable_big_text_notification = 2130968978;
        public static final int push_pure_pic_notification = 2130968979;
    }

    public static final class plurals {
        public static final int hwpush_delete_tip = 2131755008;
    }

    public static final class string {
        public static final int app_name = 2131362025;
        public static final int cloudpush_app_name = 2131361981;
        public static final int hwpush_ability_value = 2131362189;
        public static final int hwpush_cancel = 2131361984;
        public static final int hwpush_collect = 2131361985;
        public static final int hwpush_collect_tip = 2131361986;
        public static final int hwpush_collect_tip_known = 2131361987;
        public static final int hwpush_delete = 2131361988;
        public static final int hwpush_deltitle = 2131361989;
        public static final int hwpush_dialog_limit_message = 2131361990;
        public static final int hwpush_dialog_limit_ok = 2131361991;
        public static final int hwpush_dialog_limit_title = 2131361992;
        public static final int hwpush_forward = 2131361993;
        public static final int hwpush_goback = 2131361994;
        public static final int hwpush_loading_title = 2131361995;
        public static final int hwpush_msg_collect = 2131361996;
        public static final int hwpush_msg_favorites = 2131361997;
        public static final int hwpush_no_collection = 2131361998;
        public static final int hwpush_refresh = 2131361999;
        public static final int hwpush_request_provider_permission = 2131362000;
        public static final int hwpush_richmedia = 2131362001;
        public static final int hwpush_selectall = 2131362002;
        public static final int hwpush_unselectall = 2131362003;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131493017;
        public static final int AppTheme = 2131493018;
        public static final int hwpush_NoActionBar = 2131493294;
    }
}
