package ca.jalvabex.android.manager;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fragment_fast_out_extra_slow_in = 2130771996;
    }

    public static final class animator {
        private animator() {}

        public static int fragment_close_enter = 2130837507;
        public static int fragment_close_exit = 2130837508;
        public static int fragment_fade_enter = 2130837509;
        public static int fragment_fade_exit = 2130837510;
        public static int fragment_open_enter = 2130837511;
        public static int fragment_open_exit = 2130837512;
    }

    public static final class attr {
        private attr() {}

        public static int alpha = 2130968622;
        public static int font = 2130969167;
        public static int fontProviderAuthority = 2130969169;
        public static int fontProviderCerts = 2130969170;
        public static int fontProviderFetchStrategy = 2130969171;
        public static int fontProviderFetchTimeout = 2130969172;
        public static int fontProviderPackage = 2130969173;
        public static int fontProviderQuery = 2130969174;
        public static int fontProviderSystemFontFamily = 2130969175;
        public static int fontStyle = 2130969176;
        public static int fontVariationSettings = 2130969177;
        public static int fontWeight = 2130969178;
        public static int lStar = 2130969291;
        public static int nestedScrollViewStyle = 2130969683;
        public static int queryPatterns = 2130969751;
        public static int shortcutMatchRequired = 2130969861;
        public static int ttcIndex = 2130970191;
    }

    public static final class color {
        private color() {}

        public static int androidx_core_ripple_material_light = 2131099697;
        public static int androidx_core_secondary_text_default_material_light = 2131099698;
        public static int notification_action_color_filter = 2131100569;
        public static int notification_icon_bg_color = 2131100570;
        public static int ripple_material_light = 2131100599;
        public static int secondary_text_default_material_light = 2131100607;
    }

    public static final class dimen {
        private dimen() {}

        public static int compat_button_inset_horizontal_material = 2131165309;
        public static int compat_button_inset_vertical_material = 2131165310;
        public static int compat_button_padding_horizontal_material = 2131165311;
        public static int compat_button_padding_vertical_material = 2131165312;
        public static int compat_control_corner_material = 2131165313;
        public static int compat_notification_large_icon_max_height = 2131165314;
        public static int compat_notification_large_icon_max_width = 2131165315;
        public static int notification_action_icon_size = 2131166154;
        public static int notification_action_text_size = 2131166155;
        public static int notification_big_circle_margin = 2131166156;
        public static int notification_content_margin_start = 2131166157;
        public static int notification_large_icon_height = 2131166158;
        public static int notification_large_icon_width = 2131166159;
        public static int notification_main_column_padding_top = 2131166160;
        public static int notification_media_narrow_margin = 2131166161;
        public static int notification_right_icon_size = 2131166162;
        public static int notification_right_side_padding_top = 2131166163;
        public static int notification_small_icon_background_padding = 2131166164;
        public static int notification_small_icon_size_as_large = 2131166165;
        public static int notification_subtext_size = 2131166166;
        public static int notification_top_pad = 2131166167;
        public static int notification_top_pad_large_text = 2131166168;
    }

    public static final class drawable {
        private drawable() {}

        public static int notification_action_background = 2131231536;
        public static int notification_bg = 2131231537;
        public static int notification_bg_low = 2131231538;
        public static int notification_bg_low_normal = 2131231539;
        public static int notification_bg_low_pressed = 2131231540;
        public static int notification_bg_normal = 2131231541;
        public static int notification_bg_normal_pressed = 2131231542;
        public static int notification_icon_background = 2131231543;
        public static int notification_template_icon_bg = 2131231545;
        public static int notification_template_icon_low_bg = 2131231546;
        public static int notification_tile_bg = 2131231547;
        public static int notify_panel_notification_icon_bg = 2131231548;
    }

    public static final class id {
        private id() {}

        public static int accessibility_action_clickable_span = 2131296280;
        public static int accessibility_custom_action_0 = 2131296281;
        public static int accessibility_custom_action_1 = 2131296282;
        public static int accessibility_custom_action_10 = 2131296283;
        public static int accessibility_custom_action_11 = 2131296284;
        public static int accessibility_custom_action_12 = 2131296285;
        public static int accessibility_custom_action_13 = 2131296286;
        public static int accessibility_custom_action_14 = 2131296287;
        public static int accessibility_custom_action_15 = 2131296288;
        public static int accessibility_custom_action_16 = 2131296289;
        public static int accessibility_custom_action_17 = 2131296290;
        public static int accessibility_custom_action_18 = 2131296291;
        public static int accessibility_custom_action_19 = 2131296292;
        public static int accessibility_custom_action_2 = 2131296293;
        public static int accessibility_custom_action_20 = 2131296294;
        public static int accessibility_custom_action_21 = 2131296295;
        public static int accessibility_custom_action_22 = 2131296296;
        public static int accessibility_custom_action_23 = 2131296297;
        public static int accessibility_custom_action_24 = 2131296298;
        public static int accessibility_custom_action_25 = 2131296299;
        public static int accessibility_custom_action_26 = 2131296300;
        public static int accessibility_custom_action_27 = 2131296301;
        public static int accessibility_custom_action_28 = 2131296302;
        public static int accessibility_custom_action_29 = 2131296303;
        public static int accessibility_custom_action_3 = 2131296304;
        public static int accessibility_custom_action_30 = 2131296305;
        public static int accessibility_custom_action_31 = 2131296306;
        public static int accessibility_custom_action_4 = 2131296307;
        public static int accessibility_custom_action_5 = 2131296308;
        public static int accessibility_custom_action_6 = 2131296309;
        public static int accessibility_custom_action_7 = 2131296310;
        public static int accessibility_custom_action_8 = 2131296311;
        public static int accessibility_custom_action_9 = 2131296312;
        public static int action_container = 2131296325;
        public static int action_divider = 2131296327;
        public static int action_image = 2131296328;
        public static int action_text = 2131296338;
        public static int actions = 2131296341;
        public static int async = 2131296369;
        public static int blocking = 2131296390;
        public static int chronometer = 2131296462;
        public static int dialog_button = 2131296561;
        public static int forever = 2131296649;
        public static int fragment_container_view_tag = 2131296651;
        public static int icon = 2131296706;
        public static int icon_group = 2131296707;
        public static int info = 2131296738;
        public static int italic = 2131296744;
        public static int line1 = 2131296817;
        public static int line3 = 2131296818;
        public static int normal = 2131297005;
        public static int notification_background = 2131297007;
        public static int notification_main_column = 2131297008;
        public static int notification_main_column_container = 2131297009;
        public static int right_icon = 2131297115;
        public static int right_side = 2131297116;
        public static int special_effects_controller_view_tag = 2131297209;
        public static int tag_accessibility_actions = 2131297266;
        public static int tag_accessibility_clickable_spans = 2131297267;
        public static int tag_accessibility_heading = 2131297268;
        public static int tag_accessibility_pane_title = 2131297269;
        public static int tag_on_apply_window_listener = 2131297270;
        public static int tag_on_receive_content_listener = 2131297271;
        public static int tag_on_receive_content_mime_types = 2131297272;
        public static int tag_screen_reader_focusable = 2131297273;
        public static int tag_state_description = 2131297274;
        public static int tag_transition_group = 2131297275;
        public static int tag_unhandled_key_event_manager = 2131297276;
        public static int tag_unhandled_key_listeners = 2131297277;
        public static int tag_window_insets_animation_callback = 2131297278;
        public static int text = 2131297281;
        public static int text2 = 2131297282;
        public static int time = 2131297307;
        public static int title = 2131297312;
        public static int view_tree_lifecycle_owner = 2131297701;
        public static int view_tree_saved_state_registry_owner = 2131297703;
        public static int view_tree_view_model_store_owner = 2131297704;
        public static int visible_removing_fragment_view_tag = 2131297707;
    }

    public static final class integer {
        private integer() {}

        public static int status_bar_notification_info_maxnum = 2131361861;
    }

    public static final class layout {
        private layout() {}

        public static int custom_dialog = 2131492957;
        public static int notification_action = 2131493146;
        public static int notification_action_tombstone = 2131493147;
        public static int notification_template_custom_big = 2131493154;
        public static int notification_template_icon_group = 2131493155;
        public static int notification_template_part_chronometer = 2131493159;
        public static int notification_template_part_time = 2131493160;
    }

    public static final class string {
        private string() {}

        public static int status_bar_notification_info_overflow = 2131886640;
    }

    public static final class style {
        private style() {}

        public static int TextAppearance_Compat_Notification = 2131952083;
        public static int TextAppearance_Compat_Notification_Info = 2131952084;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952086;
        public static int TextAppearance_Compat_Notification_Time = 2131952089;
        public static int TextAppearance_Compat_Notification_Title = 2131952091;
        public static int Widget_Compat_NotificationActionContainer = 2131952459;
        public static int Widget_Compat_NotificationActionText = 2131952460;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] Capability = {2130969751, 2130969861};
        public static int Capability_queryPatterns;
        public static int Capability_shortcutMatchRequired = 1;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968622, 2130969291};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = {2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174,
                2130969175};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969167, 2130969176,
                2130969177, 2130969178, 2130970191};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int[] Fragment = {16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = {16842755, 16842961};
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
    }
}
