package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha;
        public static int font;
        public static int fontProviderAuthority;
        public static int fontProviderCerts;
        public static int fontProviderFetchStrategy;
        public static int fontProviderFetchTimeout;
        public static int fontProviderPackage;
        public static int fontProviderQuery;
        public static int fontStyle;
        public static int fontVariationSettings;
        public static int fontWeight;
        public static int ttcIndex;

        static {
            attr.alpha = 2130968633;
            attr.font = 2130969113;
            attr.fontProviderAuthority = 2130969115;
            attr.fontProviderCerts = 2130969116;
            attr.fontProviderFetchStrategy = 2130969118;
            attr.fontProviderFetchTimeout = 2130969119;
            attr.fontProviderPackage = 2130969120;
            attr.fontProviderQuery = 2130969121;
            attr.fontStyle = 2130969123;
            attr.fontVariationSettings = 2130969124;
            attr.fontWeight = 2130969125;
            attr.ttcIndex = 2130969901;
        }

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter;
        public static int notification_icon_bg_color;
        public static int ripple_material_light;
        public static int secondary_text_default_material_light;

        static {
            color.notification_action_color_filter = 2131100544;
            color.notification_icon_bg_color = 2131100545;
            color.ripple_material_light = 2131100557;
            color.secondary_text_default_material_light = 2131100559;
        }

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material;
        public static int compat_button_inset_vertical_material;
        public static int compat_button_padding_horizontal_material;
        public static int compat_button_padding_vertical_material;
        public static int compat_control_corner_material;
        public static int compat_notification_large_icon_max_height;
        public static int compat_notification_large_icon_max_width;
        public static int notification_action_icon_size;
        public static int notification_action_text_size;
        public static int notification_big_circle_margin;
        public static int notification_content_margin_start;
        public static int notification_large_icon_height;
        public static int notification_large_icon_width;
        public static int notification_main_column_padding_top;
        public static int notification_media_narrow_margin;
        public static int notification_right_icon_size;
        public static int notification_right_side_padding_top;
        public static int notification_small_icon_background_padding;
        public static int notification_small_icon_size_as_large;
        public static int notification_subtext_size;
        public static int notification_top_pad;
        public static int notification_top_pad_large_text;

        static {
            dimen.compat_button_inset_horizontal_material = 2131165296;
            dimen.compat_button_inset_vertical_material = 2131165297;
            dimen.compat_button_padding_horizontal_material = 2131165298;
            dimen.compat_button_padding_vertical_material = 2131165299;
            dimen.compat_control_corner_material = 2131165300;
            dimen.compat_notification_large_icon_max_height = 2131165301;
            dimen.compat_notification_large_icon_max_width = 2131165302;
            dimen.notification_action_icon_size = 2131166004;
            dimen.notification_action_text_size = 2131166005;
            dimen.notification_big_circle_margin = 2131166006;
            dimen.notification_content_margin_start = 2131166007;
            dimen.notification_large_icon_height = 2131166008;
            dimen.notification_large_icon_width = 2131166009;
            dimen.notification_main_column_padding_top = 2131166010;
            dimen.notification_media_narrow_margin = 2131166011;
            dimen.notification_right_icon_size = 2131166012;
            dimen.notification_right_side_padding_top = 2131166013;
            dimen.notification_small_icon_background_padding = 2131166014;
            dimen.notification_small_icon_size_as_large = 2131166015;
            dimen.notification_subtext_size = 2131166016;
            dimen.notification_top_pad = 2131166017;
            dimen.notification_top_pad_large_text = 2131166018;
        }

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background;
        public static int notification_bg;
        public static int notification_bg_low;
        public static int notification_bg_low_normal;
        public static int notification_bg_low_pressed;
        public static int notification_bg_normal;
        public static int notification_bg_normal_pressed;
        public static int notification_icon_background;
        public static int notification_template_icon_bg;
        public static int notification_template_icon_low_bg;
        public static int notification_tile_bg;
        public static int notify_panel_notification_icon_bg;

        static {
            drawable.notification_action_background = 2131231202;
            drawable.notification_bg = 2131231203;
            drawable.notification_bg_low = 2131231204;
            drawable.notification_bg_low_normal = 2131231205;
            drawable.notification_bg_low_pressed = 2131231206;
            drawable.notification_bg_normal = 2131231207;
            drawable.notification_bg_normal_pressed = 2131231208;
            drawable.notification_icon_background = 2131231209;
            drawable.notification_template_icon_bg = 2131231211;
            drawable.notification_template_icon_low_bg = 2131231212;
            drawable.notification_tile_bg = 2131231213;
            drawable.notify_panel_notification_icon_bg = 2131231214;
        }

        private drawable() {}
    }

    public static final class id {
        public static int action_container;
        public static int action_divider;
        public static int action_image;
        public static int action_text;
        public static int actions;
        public static int async;
        public static int blocking;
        public static int chronometer;
        public static int forever;
        public static int icon;
        public static int icon_group;
        public static int info;
        public static int italic;
        public static int line1;
        public static int line3;
        public static int normal;
        public static int notification_background;
        public static int notification_main_column;
        public static int notification_main_column_container;
        public static int right_icon;
        public static int right_side;
        public static int tag_transition_group;
        public static int tag_unhandled_key_event_manager;
        public static int tag_unhandled_key_listeners;
        public static int text;
        public static int text2;
        public static int time;
        public static int title;

        static {
            id.action_container = 2131296318;
            id.action_divider = 2131296320;
            id.action_image = 2131296322;
            id.action_text = 2131296328;
            id.actions = 2131296330;
            id.async = 2131296359;
            id.blocking = 2131296372;
            id.chronometer = 2131296401;
            id.forever = 2131296522;
            id.icon = 2131296553;
            id.icon_group = 2131296555;
            id.info = 2131296564;
            id.italic = 2131296568;
            id.line1 = 2131296586;
            id.line3 = 2131296587;
            id.normal = 2131296685;
            id.notification_background = 2131296688;
            id.notification_main_column = 2131296690;
            id.notification_main_column_container = 2131296691;
            id.right_icon = 2131296775;
            id.right_side = 2131296776;
            id.tag_transition_group = 2131296877;
            id.tag_unhandled_key_event_manager = 2131296878;
            id.tag_unhandled_key_listeners = 2131296879;
            id.text = 2131296881;
            id.text2 = 2131296882;
            id.time = 2131296898;
            id.title = 2131296900;
        }

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum;

        static {
            integer.status_bar_notification_info_maxnum = 2131361865;
        }

        private integer() {}
    }

    public static final class layout {
        public static int notification_action;
        public static int notification_action_tombstone;
        public static int notification_template_custom_big;
        public static int notification_template_icon_group;
        public static int notification_template_part_chronometer;
        public static int notification_template_part_time;

        static {
            layout.notification_action = 2131492999;
            layout.notification_action_tombstone = 2131493000;
            layout.notification_template_custom_big = 2131493007;
            layout.notification_template_icon_group = 2131493008;
            layout.notification_template_part_chronometer = 2131493012;
            layout.notification_template_part_time = 2131493013;
        }

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow;

        static {
            string.status_bar_notification_info_overflow = 2131886454;
        }

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification;
        public static int TextAppearance_Compat_Notification_Info;
        public static int TextAppearance_Compat_Notification_Line2;
        public static int TextAppearance_Compat_Notification_Time;
        public static int TextAppearance_Compat_Notification_Title;
        public static int Widget_Compat_NotificationActionContainer;
        public static int Widget_Compat_NotificationActionText;

        static {
            style.TextAppearance_Compat_Notification = 2131952150;
            style.TextAppearance_Compat_Notification_Info = 2131952151;
            style.TextAppearance_Compat_Notification_Line2 = 2131952153;
            style.TextAppearance_Compat_Notification_Time = 2131952156;
            style.TextAppearance_Compat_Notification_Title = 2131952158;
            style.Widget_Compat_NotificationActionContainer = 2131952531;
            style.Widget_Compat_NotificationActionText = 2131952532;
        }

        private style() {}
    }

    public static final class styleable {
        public static int[] ColorStateListItem;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily;
        public static int[] FontFamilyFont;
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
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] GradientColor;
        public static int[] GradientColorItem;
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

        static {
            ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969235};
            FontFamily = new int[]{2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969113, 2130969123, 2130969124, 2130969125, 2130969901};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
        }

        private styleable() {}
    }
}
