package android.arch.paging.runtime;

public final class R {

    public static final class attr {

        public static final int coordinatorLayoutStyle = 2130771976;
        public static final int fastScrollEnabled = 2130772506;
        public static final int fastScrollHorizontalThumbDrawable = 2130772509;
        public static final int fastScrollHorizontalTrackDrawable = 2130772510;
        public static final int fastScrollVerticalThumbDrawable = 2130772507;
        public static final int fastScrollVerticalTrackDrawable = 2130772508;
        public static final int font = 2130772381;
        public static final int fontProviderAuthority = 2130772374;
        public static final int fontProviderCerts = 2130772377;
        public static final int fontProviderFetchStrategy = 2130772378;
        public static final int fontProviderFetchTimeout = 2130772379;
        public static final int fontProviderPackage = 2130772375;
        public static final int fontProviderQuery = 2130772376;
        public static final int fontStyle = 2130772380;
        public static final int fontWeight = 2130772382;
        public static final int keylines = 2130772319;
        public static final int layoutManager = 2130772502;
        public static final int layout_anchor = 2130772322;
        public static final int layout_anchorGravity = 2130772324;
        public static final int layout_behavior = 2130772321;
        public static final int layout_dodgeInsetEdges = 2130772326;
        public static final int layout_insetEdge = 2130772325;
        public static final int layout_keyline = 2130772323;
        public static final int reverseLayout = 2130772504;
        public static final int spanCount = 2130772503;
        public static final int stackFromEnd = 2130772505;
        public static final int statusBarBackground = 2130772320;
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2131558400;
    }

    public static final class color {

        public static final int notification_action_color_filter = 2131689472;
        public static final int notification_icon_bg_color = 2131689694;
        public static final int ripple_material_light = 2131689719;
        public static final int secondary_text_default_material_light = 2131689722;
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131296440;
        public static final int compat_button_inset_vertical_material = 2131296441;
        public static final int compat_button_padding_horizontal_material = 2131296442;
        public static final int compat_button_padding_vertical_material = 2131296443;
        public static final int compat_control_corner_material = 2131296444;
        public static final int fastscroll_default_thickness = 2131296485;
        public static final int fastscroll_margin = 2131296486;
        public static final int fastscroll_minimum_range = 2131296487;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296580;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296581;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296582;
        public static final int notification_action_icon_size = 2131296584;
        public static final int notification_action_text_size = 2131296585;
        public static final int notification_big_circle_margin = 2131296586;
        public static final int notification_content_margin_start = 2131296341;
        public static final int notification_large_icon_height = 2131296587;
        public static final int notification_large_icon_width = 2131296588;
        public static final int notification_main_column_padding_top = 2131296342;
        public static final int notification_media_narrow_margin = 2131296343;
        public static final int notification_right_icon_size = 2131296589;
        public static final int notification_right_side_padding_top = 2131296338;
        public static final int notification_small_icon_background_padding = 2131296590;
        public static final int notification_small_icon_size_as_large = 2131296591;
        public static final int notification_subtext_size = 2131296592;
        public static final int notification_top_pad = 2131296593;
        public static final int notification_top_pad_large_text = 2131296594;
    }

    public static final class drawable {

        public static final int notification_action_background = 2130838483;
        public static final int notification_bg = 2130838484;
        public static final int notification_bg_low = 2130838485;
        public static final int notification_bg_low_normal = 2130838486;
        public static final int notification_bg_low_pressed = 2130838487;
        public static final int notification_bg_normal = 2130838488;
        public static final int notification_bg_normal_pressed = 2130838489;
        public static final int notification_icon_background = 2130838490;
        public static final int notification_template_icon_bg = 2130839301;
        public static final int notification_template_icon_low_bg = 2130839302;
        public static final int notification_tile_bg = 2130838491;
        public static final int notify_panel_notification_icon_bg = 2130838492;
    }

    public static final class id {

        public static final int action_container = 2131821956;
        public static final int action_divider = 2131821962;
        public static final int action_image = 2131821957;
        public static final int action_text = 2131821958;
        public static final int actions = 2131821971;
        public static final int async = 2131820703;
        public static final int blocking = 2131820704;
        public static final int bottom = 2131820637;
        public static final int chronometer = 2131821967;
        public static final int end = 2131820638;
        public static final int forever = 2131820705;
        public static final int icon = 2131820746;
        public static final int icon_group = 2131821972;
        public static final int info = 2131821968;
        public static final int italic = 2131820706;
        public static final int item_touch_helper_previous_elevation = 2131820583;
        public static final int left = 2131820639;
        public static final int line1 = 2131820584;
        public static final int line3 = 2131820585;
        public static final int none = 2131820656;
        public static final int normal = 2131820664;
        public static final int notification_background = 2131821969;
        public static final int notification_main_column = 2131821964;
        public static final int notification_main_column_container = 2131821963;
        public static final int right = 2131820640;
        public static final int right_icon = 2131821970;
        public static final int right_side = 2131821965;
        public static final int start = 2131820641;
        public static final int tag_transition_group = 2131820606;
        public static final int text = 2131820607;
        public static final int text2 = 2131820608;
        public static final int time = 2131821966;
        public static final int title = 2131820611;
        public static final int top = 2131820642;
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 2131623947;
    }

    public static final class layout {

        public static final int notification_action = 2130968891;
        public static final int notification_action_tombstone = 2130968892;
        public static final int notification_template_custom_big = 2130968899;
        public static final int notification_template_icon_group = 2130968900;
        public static final int notification_template_part_chronometer = 2130968904;
        public static final int notification_template_part_time = 2130968905;
    }

    public static final class string {

        public static final int status_bar_notification_info_overflow = 2131361810;
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131492982;
        public static final int TextAppearance_Compat_Notification_Info = 2131492983;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493128;
        public static final int TextAppearance_Compat_Notification_Time = 2131492986;
        public static final int TextAppearance_Compat_Notification_Title = 2131492988;
        public static final int Widget_Compat_NotificationActionContainer = 2131492990;
        public static final int Widget_Compat_NotificationActionText = 2131492991;
        public static final int Widget_Support_CoordinatorLayout = 2131493269;
    }

    public static final class styleable {

        public static final int[] CoordinatorLayout = { 2130772319, 2130772320 };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = { 16842931, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326 };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int[] FontFamily = { 2130772374, 2130772375, 2130772376, 2130772377, 2130772378, 2130772379 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130772380, 2130772381, 2130772382 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] RecyclerView = { 16842948, 16842993, 2130772502, 2130772503, 2130772504, 2130772505, 2130772506,
                2130772507, 2130772508, 2130772509, 2130772510 };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
