package com.syvora.game;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int font=0x7f010003;
        public static final int fontProviderAuthority=0x7f010004;
        public static final int fontProviderCerts=0x7f010005;
        public static final int fontProviderFetchStrategy=0x7f010006;
        public static final int fontProviderFetchTimeout=0x7f010007;
        public static final int fontProviderPackage=0x7f010008;
        public static final int fontProviderQuery=0x7f010009;
        public static final int fontStyle=0x7f01000a;
        public static final int fontWeight=0x7f01000b;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f020000;
    }
    public static final class color {
        public static final int notification_action_color_filter=0x7f030000;
        public static final int notification_icon_bg_color=0x7f030001;
        public static final int notification_material_background_media_default_color=0x7f030002;
        public static final int primary_text_default_material_dark=0x7f030003;
        public static final int ripple_material_light=0x7f030004;
        public static final int secondary_text_default_material_dark=0x7f030005;
        public static final int secondary_text_default_material_light=0x7f030006;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material=0x7f040000;
        public static final int compat_button_inset_vertical_material=0x7f040001;
        public static final int compat_button_padding_horizontal_material=0x7f040002;
        public static final int compat_button_padding_vertical_material=0x7f040003;
        public static final int compat_control_corner_material=0x7f040004;
        public static final int notification_action_icon_size=0x7f040005;
        public static final int notification_action_text_size=0x7f040006;
        public static final int notification_big_circle_margin=0x7f040007;
        public static final int notification_content_margin_start=0x7f040008;
        public static final int notification_large_icon_height=0x7f040009;
        public static final int notification_large_icon_width=0x7f04000a;
        public static final int notification_main_column_padding_top=0x7f04000b;
        public static final int notification_media_narrow_margin=0x7f04000c;
        public static final int notification_right_icon_size=0x7f04000d;
        public static final int notification_right_side_padding_top=0x7f04000e;
        public static final int notification_small_icon_background_padding=0x7f04000f;
        public static final int notification_small_icon_size_as_large=0x7f040010;
        public static final int notification_subtext_size=0x7f040011;
        public static final int notification_top_pad=0x7f040012;
        public static final int notification_top_pad_large_text=0x7f040013;
    }
    public static final class drawable {
        public static final int icon=0x7f050000;
        public static final int notification_action_background=0x7f050001;
        public static final int notification_bg=0x7f050002;
        public static final int notification_bg_low=0x7f050003;
        public static final int notification_bg_low_normal=0x7f050004;
        public static final int notification_bg_low_pressed=0x7f050005;
        public static final int notification_bg_normal=0x7f050006;
        public static final int notification_bg_normal_pressed=0x7f050007;
        public static final int notification_icon_background=0x7f050008;
        public static final int notification_template_icon_bg=0x7f050009;
        public static final int notification_template_icon_low_bg=0x7f05000a;
        public static final int notification_tile_bg=0x7f05000b;
        public static final int notify_panel_notification_icon_bg=0x7f05000c;
    }
    public static final class id {
        public static final int action0=0x7f060000;
        public static final int action_container=0x7f060001;
        public static final int action_divider=0x7f060002;
        public static final int action_image=0x7f060003;
        public static final int action_text=0x7f060004;
        public static final int actions=0x7f060005;
        public static final int appIcon=0x7f060006;
        public static final int approveCellular=0x7f060007;
        public static final int async=0x7f060008;
        public static final int blocking=0x7f060009;
        public static final int buttonRow=0x7f06000a;
        public static final int cancelButton=0x7f06000b;
        public static final int cancel_action=0x7f06000c;
        public static final int chronometer=0x7f06000d;
        public static final int description=0x7f06000e;
        public static final int downloadButton=0x7f06000f;
        public static final int downloaderDashboard=0x7f060010;
        public static final int end_padder=0x7f060011;
        public static final int forever=0x7f060012;
        public static final int icon=0x7f060013;
        public static final int icon_group=0x7f060014;
        public static final int info=0x7f060015;
        public static final int italic=0x7f060016;
        public static final int line1=0x7f060017;
        public static final int line3=0x7f060018;
        public static final int media_actions=0x7f060019;
        public static final int normal=0x7f06001a;
        public static final int notificationLayout=0x7f06001b;
        public static final int notification_background=0x7f06001c;
        public static final int notification_main_column=0x7f06001d;
        public static final int notification_main_column_container=0x7f06001e;
        public static final int pauseButton=0x7f06001f;
        public static final int progressAsFraction=0x7f060020;
        public static final int progressAsPercentage=0x7f060021;
        public static final int progressAverageSpeed=0x7f060022;
        public static final int progressBar=0x7f060023;
        public static final int progressTimeRemaining=0x7f060024;
        public static final int progress_bar=0x7f060025;
        public static final int progress_bar_frame=0x7f060026;
        public static final int progress_text=0x7f060027;
        public static final int resumeOverCellular=0x7f060028;
        public static final int right_icon=0x7f060029;
        public static final int right_side=0x7f06002a;
        public static final int statusText=0x7f06002b;
        public static final int status_bar_latest_event_content=0x7f06002c;
        public static final int text=0x7f06002d;
        public static final int text2=0x7f06002e;
        public static final int textPausedParagraph1=0x7f06002f;
        public static final int textPausedParagraph2=0x7f060030;
        public static final int time=0x7f060031;
        public static final int time_remaining=0x7f060032;
        public static final int title=0x7f060033;
        public static final int wifiSettingsButton=0x7f060034;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha=0x7f070000;
        public static final int google_play_services_version=0x7f070001;
        public static final int status_bar_notification_info_maxnum=0x7f070002;
    }
    public static final class layout {
        public static final int downloading_expansion=0x7f080000;
        public static final int notification_action=0x7f080001;
        public static final int notification_action_tombstone=0x7f080002;
        public static final int notification_media_action=0x7f080003;
        public static final int notification_media_cancel_action=0x7f080004;
        public static final int notification_template_big_media=0x7f080005;
        public static final int notification_template_big_media_custom=0x7f080006;
        public static final int notification_template_big_media_narrow=0x7f080007;
        public static final int notification_template_big_media_narrow_custom=0x7f080008;
        public static final int notification_template_custom_big=0x7f080009;
        public static final int notification_template_icon_group=0x7f08000a;
        public static final int notification_template_lines_media=0x7f08000b;
        public static final int notification_template_media=0x7f08000c;
        public static final int notification_template_media_custom=0x7f08000d;
        public static final int notification_template_part_chronometer=0x7f08000e;
        public static final int notification_template_part_time=0x7f08000f;
        public static final int status_bar_ongoing_event_progress_bar=0x7f080010;
    }
    public static final class string {
        public static final int common_google_play_services_unknown_issue=0x7f090000;
        public static final int godot_project_name_string=0x7f090001;
        public static final int kilobytes_per_second=0x7f090002;
        public static final int notification_download_complete=0x7f090003;
        public static final int notification_download_failed=0x7f090004;
        public static final int s1=0x7f090005;
        public static final int s2=0x7f090006;
        public static final int s3=0x7f090007;
        public static final int s4=0x7f090008;
        public static final int s5=0x7f090009;
        public static final int s6=0x7f09000a;
        public static final int s7=0x7f09000b;
        public static final int state_completed=0x7f09000c;
        public static final int state_connecting=0x7f09000d;
        public static final int state_downloading=0x7f09000e;
        public static final int state_failed=0x7f09000f;
        public static final int state_failed_cancelled=0x7f090010;
        public static final int state_failed_fetching_url=0x7f090011;
        public static final int state_failed_sdcard_full=0x7f090012;
        public static final int state_failed_unlicensed=0x7f090013;
        public static final int state_fetching_url=0x7f090014;
        public static final int state_idle=0x7f090015;
        public static final int state_paused_by_request=0x7f090016;
        public static final int state_paused_network_setup_failure=0x7f090017;
        public static final int state_paused_network_unavailable=0x7f090018;
        public static final int state_paused_roaming=0x7f090019;
        public static final int state_paused_sdcard_unavailable=0x7f09001a;
        public static final int state_paused_wifi_disabled=0x7f09001b;
        public static final int state_paused_wifi_unavailable=0x7f09001c;
        public static final int state_unknown=0x7f09001d;
        public static final int status_bar_notification_info_overflow=0x7f09001e;
        public static final int text_button_cancel=0x7f09001f;
        public static final int text_button_cancel_verify=0x7f090020;
        public static final int text_button_pause=0x7f090021;
        public static final int text_button_resume=0x7f090022;
        public static final int text_button_resume_cellular=0x7f090023;
        public static final int text_button_wifi_settings=0x7f090024;
        public static final int text_paused_cellular=0x7f090025;
        public static final int text_paused_cellular_2=0x7f090026;
        public static final int text_validation_complete=0x7f090027;
        public static final int text_validation_failed=0x7f090028;
        public static final int text_verifying_download=0x7f090029;
        public static final int time_remaining=0x7f09002a;
        public static final int time_remaining_notification=0x7f09002b;
    }
    public static final class style {
        public static final int ButtonBackground=0x7f0a0000;
        public static final int NotificationText=0x7f0a0001;
        public static final int NotificationTextShadow=0x7f0a0002;
        public static final int NotificationTitle=0x7f0a0003;
        public static final int TextAppearance_Compat_Notification=0x7f0a0004;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0a0005;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0a0006;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0a0007;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0a0008;
        public static final int TextAppearance_Compat_Notification_Media=0x7f0a0009;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0a000a;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0a000b;
        public static final int TextAppearance_Compat_Notification_Title=0x7f0a000c;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0a000d;
        public static final int Theme_IAPTheme=0x7f0a000e;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0a000f;
        public static final int Widget_Compat_NotificationActionText=0x7f0a0010;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={0x7f010000, 0x7f010001, 0x7f010002};
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] FontFamily={0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009};
        public static final int[] FontFamilyFont={0x7f010003, 0x7f01000a, 0x7f01000b};
        public static final int FontFamilyFont_font=0;
        public static final int FontFamilyFont_fontStyle=1;
        public static final int FontFamilyFont_fontWeight=2;
        public static final int FontFamily_fontProviderAuthority=0;
        public static final int FontFamily_fontProviderCerts=1;
        public static final int FontFamily_fontProviderFetchStrategy=2;
        public static final int FontFamily_fontProviderFetchTimeout=3;
        public static final int FontFamily_fontProviderPackage=4;
        public static final int FontFamily_fontProviderQuery=5;
    }
}
