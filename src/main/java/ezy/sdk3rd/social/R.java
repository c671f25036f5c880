package ezy.sdk3rd.social;

public final class R {
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689814;
        public static final int TextAppearance_Compat_Notification_Info = 2131689815;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689817;
        public static final int TextAppearance_Compat_Notification_Time = 2131689820;
        public static final int TextAppearance_Compat_Notification_Title = 2131689822;
        public static final int Widget_Compat_NotificationActionContainer = 2131689944;
        public static final int Widget_Compat_NotificationActionText = 2131689945;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624033;
    }
    public static final class layout {
        public static final int notification_action = 2131427528;
        public static final int notification_action_tombstone = 2131427529;
        public static final int notification_template_custom_big = 2131427536;
        public static final int notification_template_icon_group = 2131427537;
        public static final int notification_template_part_chronometer = 2131427541;
        public static final int notification_template_part_time = 2131427542;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361802;
    }
    public static final class id {
        public static final int action_container = 2131296275;
        public static final int action_divider = 2131296277;
        public static final int action_image = 2131296278;
        public static final int action_text = 2131296284;
        public static final int actions = 2131296285;
        public static final int async = 2131296297;
        public static final int blocking = 2131296305;
        public static final int chronometer = 2131296364;
        public static final int forever = 2131296454;
        public static final int icon = 2131296475;
        public static final int icon_group = 2131296476;
        public static final int info = 2131296485;
        public static final int italic = 2131296486;
        public static final int line1 = 2131296547;
        public static final int line3 = 2131296548;
        public static final int normal = 2131296642;
        public static final int notification_background = 2131296645;
        public static final int notification_main_column = 2131296646;
        public static final int notification_main_column_container = 2131296647;
        public static final int right_icon = 2131296679;
        public static final int right_side = 2131296680;
        public static final int text = 2131296763;
        public static final int text2 = 2131296764;
        public static final int time = 2131296770;
        public static final int title = 2131296771;
    }
    public static final class drawable {
        public static final int notification_action_background = 2131165364;
        public static final int notification_bg = 2131165365;
        public static final int notification_bg_low = 2131165366;
        public static final int notification_bg_low_normal = 2131165367;
        public static final int notification_bg_low_pressed = 2131165368;
        public static final int notification_bg_normal = 2131165369;
        public static final int notification_bg_normal_pressed = 2131165370;
        public static final int notification_icon_background = 2131165371;
        public static final int notification_template_icon_bg = 2131165372;
        public static final int notification_template_icon_low_bg = 2131165373;
        public static final int notification_tile_bg = 2131165374;
        public static final int notify_panel_notification_icon_bg = 2131165375;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099735;
        public static final int compat_button_inset_vertical_material = 2131099736;
        public static final int compat_button_padding_horizontal_material = 2131099737;
        public static final int compat_button_padding_vertical_material = 2131099738;
        public static final int compat_control_corner_material = 2131099739;
        public static final int notification_action_icon_size = 2131099807;
        public static final int notification_action_text_size = 2131099808;
        public static final int notification_big_circle_margin = 2131099809;
        public static final int notification_content_margin_start = 2131099810;
        public static final int notification_large_icon_height = 2131099811;
        public static final int notification_large_icon_width = 2131099812;
        public static final int notification_main_column_padding_top = 2131099813;
        public static final int notification_media_narrow_margin = 2131099814;
        public static final int notification_right_icon_size = 2131099815;
        public static final int notification_right_side_padding_top = 2131099816;
        public static final int notification_small_icon_background_padding = 2131099817;
        public static final int notification_small_icon_size_as_large = 2131099818;
        public static final int notification_subtext_size = 2131099819;
        public static final int notification_top_pad = 2131099820;
        public static final int notification_top_pad_large_text = 2131099821;
    }
    public static final class color {
        public static final int notification_action_color_filter = 2131034262;
        public static final int notification_icon_bg_color = 2131034263;
        public static final int ripple_material_light = 2131034326;
        public static final int secondary_text_default_material_light = 2131034329;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }
    public static final class attr {
        public static final int font = 2130903265;
        public static final int fontProviderAuthority = 2130903267;
        public static final int fontProviderCerts = 2130903268;
        public static final int fontProviderFetchStrategy = 2130903269;
        public static final int fontProviderFetchTimeout = 2130903270;
        public static final int fontProviderPackage = 2130903271;
        public static final int fontProviderQuery = 2130903272;
        public static final int fontStyle = 2130903273;
        public static final int fontWeight = 2130903274;
    }
    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         * @attr name android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * <p>This symbol is the offset where the {@link ezy.sdk3rd.social.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_font = 3;
        /**
         * <p>This symbol is the offset where the {@link ezy.sdk3rd.social.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_fontStyle = 4;
        /**
         * <p>This symbol is the offset where the {@link ezy.sdk3rd.social.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_fontWeight = 5;
        /**
         * Attributes that can be used with a FontFamilyFont.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_font android:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_font ezy.sdk3rd.social:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontStyle ezy.sdk3rd.social:fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontWeight ezy.sdk3rd.social:fontWeight}</code></td><td></td></tr>
         * </table>
         * @see #FontFamilyFont_android_font
         * @see #FontFamilyFont_android_fontStyle
         * @see #FontFamilyFont_android_fontWeight
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontWeight
         */
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x7f0300e1,
                0x7f0300e9, 0x7f0300ea
        };
        /**
         * <p>This symbol is the offset where the {@link ezy.sdk3rd.social.R.attr#fontProviderAuthority}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>This symbol is the offset where the {@link ezy.sdk3rd.social.R.attr#fontProviderCerts}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * <p>This symbol is the offset where the {@link ezy.sdk3rd.social.R.attr#fontProviderFetchStrategy}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * <p>This symbol is the offset where the {@link ezy.sdk3rd.social.R.attr#fontProviderFetchTimeout}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * <p>This symbol is the offset where the {@link ezy.sdk3rd.social.R.attr#fontProviderPackage}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * <p>This symbol is the offset where the {@link ezy.sdk3rd.social.R.attr#fontProviderQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Attributes that can be used with a FontFamily.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderAuthority ezy.sdk3rd.social:fontProviderAuthority}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderCerts ezy.sdk3rd.social:fontProviderCerts}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy ezy.sdk3rd.social:fontProviderFetchStrategy}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout ezy.sdk3rd.social:fontProviderFetchTimeout}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderPackage ezy.sdk3rd.social:fontProviderPackage}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderQuery ezy.sdk3rd.social:fontProviderQuery}</code></td><td></td></tr>
         * </table>
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily = {
                0x7f0300e3, 0x7f0300e4, 0x7f0300e5, 0x7f0300e6,
                0x7f0300e7, 0x7f0300e8
        };
    }
}
