package com.miribex.instasquare.activity;

public final class R {
    public static final class array {
        public static final int entries_list_preference=0x7f070000;
        public static final int entriesvalue_list_preference=0x7f070001;
    }
    public static final class attr {
        public static final int sysutil_dividerWidth=0x7f010000;
        public static final int res_fiterDividerWidth=0x7f010001;
        public static final int fiterMaxFontSize=0x7f010002;
        public static final int fiterDividerWidth=0x7f010003;
        public static final int maxFontSize=0x7f010004;
        public static final int dividerWidth=0x7f010005;
    }
    public static final class color {
        public static final int black=0x7f060001;
        public static final int white=0x7f060000;
        public static final int transparent=0x7f060002;
        public static final int grey=0x7f060003;
        public static final int bottom_bar=0x7f060004;
        public static final int top_gray=0x7f060005;
        public static final int top_bar_filter=0x7f060006;
        public static final int bg_fresh1=0x7f060007;
        public static final int bg_fresh2=0x7f060008;
        public static final int bg_fresh3=0x7f060009;
        public static final int bg_fresh4=0x7f06000a;
        public static final int bg_fresh5=0x7f06000b;
        public static final int bg_fresh6=0x7f06000c;
        public static final int bg_brown1=0x7f06000d;
        public static final int bg_brown2=0x7f06000e;
        public static final int bg_brown3=0x7f06000f;
        public static final int bg_brown4=0x7f060010;
        public static final int bg_brown5=0x7f060011;
        public static final int bg_brown6=0x7f060012;
        public static final int bg_purple1=0x7f060013;
        public static final int bg_purple2=0x7f060014;
        public static final int bg_purple3=0x7f060015;
        public static final int bg_purple4=0x7f060016;
        public static final int bg_purple5=0x7f060017;
        public static final int bg_purple6=0x7f060018;
        public static final int size_pressed=0x7f060019;
        public static final int size_nopressed=0x7f06001a;
        public static final int followme_pressed=0x7f06001b;
        public static final int followme_nopressed=0x7f06001c;
        public static final int contact_pressed=0x7f06001d;
        public static final int contact_nopressed=0x7f06001e;
        public static final int setting_pressed=0x7f06001f;
        public static final int setting_nopressed=0x7f060020;
        public static final int share_bg=0x7f060021;
        public static final int bg_bg_color=0x7f060022;
        public static final int bg_bg_sel_color=0x7f060023;
        public static final int color_text=0x7f060024;
        public static final int main_bg=0x7f060025;
        public static final int main_text=0x7f060026;
        public static final int crop_title_text=0x7f060027;
        public static final int bottom_green=0x7f060028;
        public static final int top_bar=0x7f060029;
        public static final int translucent=0x7f06002a;
        public static final int ftresizebar_text=0x7f06002b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int ad=0x7f020000;
        public static final int adjust_b1=0x7f020001;
        public static final int adjust_brightness1=0x7f020002;
        public static final int adjust_contrast1=0x7f020003;
        public static final int adjust_exposure1=0x7f020004;
        public static final int adjust_g1=0x7f020005;
        public static final int adjust_gamma1=0x7f020006;
        public static final int adjust_grain1=0x7f020007;
        public static final int adjust_highlight1=0x7f020008;
        public static final int adjust_hue1=0x7f020009;
        public static final int adjust_r1=0x7f02000a;
        public static final int adjust_saturation1=0x7f02000b;
        public static final int adjust_shadow1=0x7f02000c;
        public static final int adjust_sharpen1=0x7f02000d;
        public static final int adjust_temperature1=0x7f02000e;
        public static final int bar_back=0x7f02000f;
        public static final int bar_camera=0x7f020010;
        public static final int bar_close=0x7f020011;
        public static final int bar_top=0x7f020012;
        public static final int bg_body=0x7f020013;
        public static final int bg_edittext=0x7f020014;
        public static final int bg_edittext_focused=0x7f020015;
        public static final int bg_edittext_normal=0x7f020016;
        public static final int bg_list_item_bot_normal=0x7f020017;
        public static final int bg_list_item_bot_pressed=0x7f020018;
        public static final int bg_list_item_mid_normal=0x7f020019;
        public static final int bg_list_item_mid_pressed=0x7f02001a;
        public static final int bg_list_item_top_normal=0x7f02001b;
        public static final int bg_list_item_top_pressed=0x7f02001c;
        public static final int checkbox_checked=0x7f02001d;
        public static final int checkbox_checked_unclickable=0x7f02001e;
        public static final int checkbox_normal=0x7f02001f;
        public static final int colorstraw=0x7f020020;
        public static final int corners_bg=0x7f020021;
        public static final int download=0x7f020022;
        public static final int erro=0x7f020023;
        public static final int eversion=0x7f020024;
        public static final int filter_1=0x7f020025;
        public static final int filter_1_press=0x7f020026;
        public static final int filter_2=0x7f020027;
        public static final int filter_2_press=0x7f020028;
        public static final int filter_3=0x7f020029;
        public static final int filter_3_press=0x7f02002a;
        public static final int filter_4=0x7f02002b;
        public static final int filter_4_press=0x7f02002c;
        public static final int filter_5=0x7f02002d;
        public static final int filter_5_press=0x7f02002e;
        public static final int filter_ad=0x7f02002f;
        public static final int filter_bar_close=0x7f020030;
        public static final int filter_brightness=0x7f020031;
        public static final int gallery=0x7f020032;
        public static final int gr_bottom=0x7f020033;
        public static final int ic_action_accept=0x7f020034;
        public static final int ic_action_previous_item=0x7f020035;
        public static final int ic_launcher=0x7f020036;
        public static final int icn_settings_arrow=0x7f020037;
        public static final int icn_settings_arrow_pressed=0x7f020038;
        public static final int ico_camera=0x7f020039;
        public static final int icon=0x7f02003a;
        public static final int img_back=0x7f02003b;
        public static final int img_background=0x7f02003c;
        public static final int img_black=0x7f02003d;
        public static final int img_bottom_background=0x7f02003e;
        public static final int img_bottom_crop=0x7f02003f;
        public static final int img_bottom_left=0x7f020040;
        public static final int img_bottom_share=0x7f020041;
        public static final int img_camera=0x7f020042;
        public static final int img_collage=0x7f020043;
        public static final int img_contact=0x7f020044;
        public static final int img_cornor=0x7f020045;
        public static final int img_crop=0x7f020046;
        public static final int img_eversion=0x7f020047;
        public static final int img_exchange=0x7f020048;
        public static final int img_followme=0x7f020049;
        public static final int img_gray=0x7f02004a;
        public static final int img_instabox=0x7f02004b;
        public static final int img_pick=0x7f02004c;
        public static final int img_ratation=0x7f02004d;
        public static final int img_reselect=0x7f02004e;
        public static final int img_setting=0x7f02004f;
        public static final int img_share=0x7f020050;
        public static final int img_size=0x7f020051;
        public static final int img_straw=0x7f020052;
        public static final int img_strawback=0x7f020053;
        public static final int img_strawdone=0x7f020054;
        public static final int img_upturn=0x7f020055;
        public static final int img_whitesetting=0x7f020056;
        public static final int imgnew=0x7f020057;
        public static final int left90=0x7f020058;
        public static final int list_divider=0x7f020059;
        public static final int mail_gallery=0x7f02005a;
        public static final int main_camera=0x7f02005b;
        public static final int main_page_bg=0x7f02005c;
        public static final int main_page_button_camera=0x7f02005d;
        public static final int main_page_button_gallery=0x7f02005e;
        public static final int main_page_logo=0x7f02005f;
        public static final int main_selector_page_button_camera=0x7f020060;
        public static final int main_selector_page_button_gallery=0x7f020061;
        public static final int narrow=0x7f020062;
        public static final int overlay_blur1=0x7f020063;
        public static final int overlay_blur2=0x7f020064;
        public static final int overlay_leak1=0x7f020065;
        public static final int overlay_leak2=0x7f020066;
        public static final int overlay_lens1=0x7f020067;
        public static final int overlay_lens2=0x7f020068;
        public static final int overlay_texture1=0x7f020069;
        public static final int overlay_texture2=0x7f02006a;
        public static final int right90=0x7f02006b;
        public static final int seekpart=0x7f02006c;
        public static final int seekpoint=0x7f02006d;
        public static final int seekpointselect=0x7f02006e;
        public static final int seektotal=0x7f02006f;
        public static final int selecter_contact_imageview=0x7f020070;
        public static final int selecter_followme_imageview=0x7f020071;
        public static final int selecter_setting_imageview=0x7f020072;
        public static final int selecter_size_imageview=0x7f020073;
        public static final int selector_checkbox=0x7f020074;
        public static final int shot_icon=0x7f020075;
        public static final int shot_icon_dn=0x7f020076;
        public static final int size_edit=0x7f020077;
        public static final int size_filter=0x7f020078;
        public static final int size_tone=0x7f020079;
        public static final int sync_instagram=0x7f02007a;
        public static final int sync_more=0x7f02007b;
        public static final int sync_roll=0x7f02007c;
        public static final int tab_btn_color=0x7f02007d;
        public static final int upturn=0x7f02007e;
        public static final int xml_back_btn=0x7f02007f;
        public static final int xml_bottom_bar_btn=0x7f020080;
        public static final int xml_seekbar=0x7f020081;
        public static final int xml_seekthumb=0x7f020082;
        public static final int xml_shot_btn=0x7f020083;
        public static final int zoom=0x7f020084;
        public static final int back_normal=0x7f020086;
        public static final int back_pressed=0x7f020087;
        public static final int blackimg=0x7f020085;
        public static final int bottom_pressed=0x7f020088;
    }
    public static final class id {
        public static final int CollageLayout=0x7f0a0096;
        public static final int FrameLayout1=0x7f0a000b;
        public static final int MorePageTableLayout2=0x7f0a0023;
        public static final int MorePageTableLayout_Client=0x7f0a002a;
        public static final int MorePageTableLayout_Follow=0x7f0a0019;
        public static final int Template_bar=0x7f0a0034;
        public static final int aa=0x7f0a00b0;
        public static final int ad_banner=0x7f0a0009;
        public static final int adjustAccept=0x7f0a0043;
        public static final int adjustBack=0x7f0a0042;
        public static final int adjustModeBar=0x7f0a0087;
        public static final int backImg=0x7f0a0010;
        public static final int background_bar=0x7f0a0033;
        public static final int bb=0x7f0a00b3;
        public static final int bg=0x7f0a000c;
        public static final int bg_function_area=0x7f0a009a;
        public static final int bg_mask=0x7f0a00a3;
        public static final int bottomImageLayout=0x7f0a004c;
        public static final int bottom_background=0x7f0a0092;
        public static final int bottom_bar=0x7f0a0032;
        public static final int bottom_edit=0x7f0a008a;
        public static final int bottom_filter=0x7f0a008c;
        public static final int bottom_picker=0x7f0a008e;
        public static final int bottom_resize=0x7f0a0088;
        public static final int bottom_share=0x7f0a0094;
        public static final int bottom_straw=0x7f0a0090;
        public static final int bottom_tone=0x7f0a00c7;
        public static final int bottombar=0x7f0a0031;
        public static final int btCamera=0x7f0a00c5;
        public static final int bt_sel_buttons=0x7f0a005a;
        public static final int button_capture=0x7f0a000a;
        public static final int cb_1280=0x7f0a001c;
        public static final int cb_612=0x7f0a0022;
        public static final int cb_960=0x7f0a001f;
        public static final int cc=0x7f0a00b6;
        public static final int color_picker_view=0x7f0a0038;
        public static final int editToolView=0x7f0a00a6;
        public static final int edit_function_layout=0x7f0a00a4;
        public static final int effect_bar=0x7f0a0006;
        public static final int empty_cart_view=0x7f0a0015;
        public static final int f_camera=0x7f0a000f;
        public static final int f_gallery=0x7f0a0012;
        public static final int filletresize_bar=0x7f0a0036;
        public static final int filterList=0x7f0a0040;
        public static final int filter_alpha=0x7f0a0058;
        public static final int filtered=0x7f0a003e;
        public static final int fr_1=0x7f0a0045;
        public static final int fr_2=0x7f0a0047;
        public static final int fr_3=0x7f0a0049;
        public static final int function_area=0x7f0a0053;
        public static final int gpufilterview=0x7f0a0044;
        public static final int gpuimageview=0x7f0a0084;
        public static final int hex_val=0x7f0a003a;
        public static final int horizontalListView1=0x7f0a00a2;
        public static final int horizontalListView2=0x7f0a0056;
        public static final int horizontalListView22=0x7f0a009b;
        public static final int hrzListView=0x7f0a0075;
        public static final int hrz_overlay=0x7f0a003f;
        public static final int im_background=0x7f0a0093;
        public static final int im_colorPicker=0x7f0a008f;
        public static final int im_colorStraw=0x7f0a0091;
        public static final int im_edit=0x7f0a008b;
        public static final int im_filter=0x7f0a008d;
        public static final int im_resize=0x7f0a0089;
        public static final int im_share=0x7f0a0095;
        public static final int image=0x7f0a002f;
        public static final int imageBackGround=0x7f0a007f;
        public static final int imageDownload=0x7f0a0082;
        public static final int imageNew=0x7f0a0081;
        public static final int imageView4=0x7f0a009d;
        public static final int imgAccept=0x7f0a0013;
        public static final int imgBack=0x7f0a0059;
        public static final int imgClose=0x7f0a0018;
        public static final int imgSetting=0x7f0a000e;
        public static final int img_1=0x7f0a0046;
        public static final int img_2=0x7f0a0048;
        public static final int img_3=0x7f0a004a;
        public static final int img_bg=0x7f0a0097;
        public static final int img_brightness=0x7f0a0065;
        public static final int img_conrer_flag=0x7f0a00a9;
        public static final int img_contrast=0x7f0a0067;
        public static final int img_exposure=0x7f0a006b;
        public static final int img_fg=0x7f0a0050;
        public static final int img_fillet_flag=0x7f0a00af;
        public static final int img_gpu=0x7f0a0051;
        public static final int img_instagram=0x7f0a00b5;
        public static final int img_item1=0x7f0a00be;
        public static final int img_item2=0x7f0a00c0;
        public static final int img_item3=0x7f0a00c2;
        public static final int img_item4=0x7f0a00c4;
        public static final int img_item5=0x7f0a00ba;
        public static final int img_item6=0x7f0a00bc;
        public static final int img_logo=0x7f0a000d;
        public static final int img_more=0x7f0a00b8;
        public static final int img_over_1=0x7f0a007a;
        public static final int img_overlay_2=0x7f0a0079;
        public static final int img_pic=0x7f0a004f;
        public static final int img_pointer=0x7f0a0099;
        public static final int img_saturation=0x7f0a0069;
        public static final int img_sharpen=0x7f0a006f;
        public static final int img_src=0x7f0a0074;
        public static final int img_switch_camera=0x7f0a0002;
        public static final int img_sync_roll=0x7f0a00b2;
        public static final int img_temperature=0x7f0a006d;
        public static final int imgvwlayout=0x7f0a0098;
        public static final int item_icon=0x7f0a0072;
        public static final int item_image=0x7f0a007b;
        public static final int item_layout=0x7f0a007e;
        public static final int item_left90=0x7f0a00bf;
        public static final int item_mirrorH=0x7f0a00c1;
        public static final int item_mirrorV=0x7f0a00c3;
        public static final int item_narrow=0x7f0a00bb;
        public static final int item_right90=0x7f0a00bd;
        public static final int item_text=0x7f0a007c;
        public static final int item_zoom=0x7f0a00b9;
        public static final int layout_bg=0x7f0a0054;
        public static final int layout_bottom=0x7f0a0057;
        public static final int layout_corner=0x7f0a00a7;
        public static final int layout_edit_container=0x7f0a00a5;
        public static final int layout_fillet=0x7f0a00ad;
        public static final int layout_fillet_container=0x7f0a00ac;
        public static final int layout_mask=0x7f0a0052;
        public static final int layout_pager=0x7f0a0055;
        public static final int layout_resize_container=0x7f0a00ab;
        public static final int linearLayout1=0x7f0a007d;
        public static final int menu_settings=0x7f0a00c6;
        public static final int more_page_my_row=0x7f0a002b;
        public static final int more_page_row1=0x7f0a001a;
        public static final int more_page_row2=0x7f0a001d;
        public static final int more_page_row3=0x7f0a0020;
        public static final int more_page_row4=0x7f0a0024;
        public static final int more_page_row5=0x7f0a0027;
        public static final int new_color_panel=0x7f0a003c;
        public static final int old_color_panel=0x7f0a003b;
        public static final int ori=0x7f0a003d;
        public static final int overlayAccept=0x7f0a0077;
        public static final int overlayBack=0x7f0a0076;
        public static final int progressBar=0x7f0a0080;
        public static final int resize_function_layout=0x7f0a00aa;
        public static final int scenebar=0x7f0a0007;
        public static final int scrollView=0x7f0a009c;
        public static final int scrollview=0x7f0a004b;
        public static final int seekBarAdjust=0x7f0a0041;
        public static final int seekBarCorner=0x7f0a00a8;
        public static final int seekBarOverlay=0x7f0a0078;
        public static final int seekBarfillet=0x7f0a00ae;
        public static final int share_bar=0x7f0a0035;
        public static final int size=0x7f0a0030;
        public static final int strength_value=0x7f0a0071;
        public static final int surfaceView=0x7f0a0000;
        public static final int textView2=0x7f0a0014;
        public static final int text_hex_wrapper=0x7f0a0039;
        public static final int tgl_rotation=0x7f0a0026;
        public static final int tgl_scale=0x7f0a0029;
        public static final int tone_bar=0x7f0a0085;
        public static final int toolbar=0x7f0a0005;
        public static final int top_Bar=0x7f0a002e;
        public static final int top_relative=0x7f0a0016;
        public static final int topbar=0x7f0a002d;
        public static final int trans_bar=0x7f0a0003;
        public static final int transbar=0x7f0a0001;
        public static final int txAdjustType=0x7f0a0086;
        public static final int tx_1=0x7f0a005c;
        public static final int tx_2=0x7f0a005f;
        public static final int tx_3=0x7f0a0062;
        public static final int tx_name=0x7f0a0073;
        public static final int tx_text=0x7f0a0083;
        public static final int tx_title=0x7f0a0011;
        public static final int tx_version=0x7f0a002c;
        public static final int txt_1280=0x7f0a001b;
        public static final int txt_612=0x7f0a0021;
        public static final int txt_960=0x7f0a001e;
        public static final int txt_rotation=0x7f0a0025;
        public static final int txt_scale=0x7f0a0028;
        public static final int txtmessage=0x7f0a0037;
        public static final int txtvalue=0x7f0a0070;
        public static final int vAccept=0x7f0a004e;
        public static final int vArt=0x7f0a0061;
        public static final int vBack=0x7f0a004d;
        public static final int vBg=0x7f0a00a0;
        public static final int vBokeh=0x7f0a005e;
        public static final int vColor=0x7f0a009e;
        public static final int vLens=0x7f0a005b;
        public static final int vSel_Art=0x7f0a0063;
        public static final int vSel_Bokeh=0x7f0a0060;
        public static final int vSel_Color=0x7f0a009f;
        public static final int vSel_Lens=0x7f0a005d;
        public static final int vSel_bg=0x7f0a00a1;
        public static final int vShot=0x7f0a0004;
        public static final int vTopBack=0x7f0a0017;
        public static final int vbrightness=0x7f0a0064;
        public static final int vcontrast=0x7f0a0066;
        public static final int vexposure=0x7f0a006a;
        public static final int viewSelectorShot=0x7f0a0008;
        public static final int view_instagram=0x7f0a00b4;
        public static final int view_more=0x7f0a00b7;
        public static final int view_save_roll=0x7f0a00b1;
        public static final int vsaturation=0x7f0a0068;
        public static final int vsharpen=0x7f0a006e;
        public static final int vtemperature=0x7f0a006c;
    }
    public static final class layout {
        public static final int activity_camera=0x7f030000;
        public static final int activity_main_square2=0x7f030001;
        public static final int activity_setting=0x7f030002;
        public static final int activity_size=0x7f030003;
        public static final int dialog_color_picker=0x7f030004;
        public static final int filter_activity=0x7f030005;
        public static final int filter_activity_cpu=0x7f030006;
        public static final int filter_activity_gpu=0x7f030007;
        public static final int filter_mode_bar=0x7f030008;
        public static final int filter_view_adjust_bottom_bar=0x7f030009;
        public static final int filter_view_bar_top=0x7f03000a;
        public static final int filter_view_cpu=0x7f03000b;
        public static final int filter_view_gpu=0x7f03000c;
        public static final int filter_view_selector_classic=0x7f03000d;
        public static final int filter_view_selector_effect=0x7f03000e;
        public static final int filter_view_selector_shot=0x7f03000f;
        public static final int filter_view_selector_tone=0x7f030010;
        public static final int filter_view_widget_selectitem=0x7f030011;
        public static final int overlay_activity=0x7f030012;
        public static final int overlay_mode_bar=0x7f030013;
        public static final int res_view_image_item=0x7f030014;
        public static final int res_view_widget_selectitem=0x7f030015;
        public static final int tone_activity_gpu=0x7f030016;
        public static final int tone_activity_single=0x7f030017;
        public static final int view_bottom_bar=0x7f030018;
        public static final int view_collage=0x7f030019;
        public static final int view_collage_template=0x7f03001a;
        public static final int view_share_dialog=0x7f03001b;
        public static final int view_size=0x7f03001c;
        public static final int view_size_background=0x7f03001d;
        public static final int view_size_edit=0x7f03001e;
        public static final int view_size_filletresize=0x7f03001f;
        public static final int view_size_share=0x7f030020;
        public static final int view_tools=0x7f030021;
        public static final int view_top_bar=0x7f030022;
        public static final int view_widget_selectitem=0x7f030023;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f040002;
        public static final int menu_settings=0x7f040001;
        public static final int processing=0x7f040003;
        public static final int filter1=0x7f040004;
        public static final int filter2=0x7f040005;
        public static final int filter3=0x7f040006;
        public static final int filter=0x7f040007;
        public static final int tone=0x7f040008;
        public static final int shot=0x7f040009;
        public static final int color=0x7f04000a;
        public static final int bg_bg=0x7f04000b;
        public static final int resize_cornor=0x7f04000c;
        public static final int resize_scale=0x7f04000d;
        public static final int resize_rotate=0x7f04000e;
        public static final int size=0x7f04000f;
        public static final int rate_us=0x7f040010;
        public static final int contact_us=0x7f040011;
        public static final int setting=0x7f040012;
        public static final int rate_msg=0x7f040013;
        public static final int rate_ok=0x7f040014;
        public static final int rate_dismiss=0x7f040015;
        public static final int rate_title=0x7f040016;
        public static final int sug_msg_not_empty=0x7f040017;
        public static final int sug_mail_not_empty=0x7f040018;
        public static final int sug_thks=0x7f040019;
        public static final int pick_image=0x7f04001a;
        public static final int imagequality=0x7f04001b;
        public static final int version=0x7f04001c;
        public static final int suggestion=0x7f04001d;
        public static final int pleaseinput=0x7f04001e;
        public static final int email=0x7f04001f;
        public static final int ftresizebar_size=0x7f040020;
        public static final int ftresizebar_round=0x7f040021;
        public static final int collagetemplate=0x7f040022;
        public static final int setting_rotation=0x7f040023;
        public static final int opeartion_control=0x7f040024;
        public static final int setting_scale=0x7f040025;
        public static final int exchangeimage=0x7f040026;
        public static final int edit=0x7f040027;
        public static final int click_to_pick=0x7f040028;
        public static final int longclickprompt=0x7f040029;
        public static final int camera=0x7f04002a;
        public static final int gallery=0x7f04002b;
        public static final int photoSaveSucc=0x7f04002c;
        public static final int photoSaveFail=0x7f04002d;
        public static final int alert_dialog_ok=0x7f04002e;
        public static final int alert_dialog_cancel=0x7f04002f;
        public static final int app_name_sysutil=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int top_tabs_ll=0x7f050004;
        public static final int bottom_tabs_ll=0x7f050002;
        public static final int bottom_tabs_ld=0x7f050003;
        public static final int bottom_tabs_image=0x7f050005;
        public static final int bottom_tabs_divider=0x7f050006;
        public static final int dialog=0x7f050007;
        public static final int AppTheme_NoActionBar=0x7f050008;
    }
    public static final class styleable {
        /**
         Attributes of HorizontalListView.
         @see #HorizontalListView_android_divider
         @see #HorizontalListView_android_fadingEdgeLength
         @see #HorizontalListView_android_requiresFadingEdge
         @see #HorizontalListView_dividerWidth
         @see #HorizontalListView_fiterDividerWidth
         @see #HorizontalListView_res_fiterDividerWidth
        */
        public static final int[] HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010001,
            0x7f010003, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#divider}
          attribute's value can be found.
        */
        public static final int HorizontalListView_android_divider = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#fadingEdgeLength}
          attribute's value can be found.
        */
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#requiresFadingEdge}
          attribute's value can be found.
        */
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        /**
          <p>This symbol is the offset where the {@link attr#dividerWidth}
          attribute's value can be found.
        */
        public static final int HorizontalListView_dividerWidth = 5;
        /**
          <p>This symbol is the offset where the {@link attr#fiterDividerWidth}
          attribute's value can be found.
        */
        public static final int HorizontalListView_fiterDividerWidth = 4;
        /**
          <p>This symbol is the offset where the {@link attr#res_fiterDividerWidth}
          attribute's value can be found.
        */
        public static final int HorizontalListView_res_fiterDividerWidth = 3;
        /**
         Attributes of FontFitTextView.
         @see #FontFitTextView_fiterMaxFontSize
         @see #FontFitTextView_maxFontSize
        */
        public static final int[] FontFitTextView = {
            0x7f010002, 0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link attr#fiterMaxFontSize}
          attribute's value can be found.
        */
        public static final int FontFitTextView_fiterMaxFontSize = 0;
        /**
          <p>This symbol is the offset where the {@link attr#maxFontSize}
          attribute's value can be found.
        */
        public static final int FontFitTextView_maxFontSize = 1;
        /**
         Attributes of SYSUtil_HorizontalListView.
         @see #SYSUtil_HorizontalListView_android_divider
         @see #SYSUtil_HorizontalListView_android_fadingEdgeLength
         @see #SYSUtil_HorizontalListView_android_requiresFadingEdge
         @see #SYSUtil_HorizontalListView_sysutil_dividerWidth
        */
        public static final int[] SYSUtil_HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#divider}
          attribute's value can be found.
        */
        public static final int SYSUtil_HorizontalListView_android_divider = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#fadingEdgeLength}
          attribute's value can be found.
        */
        public static final int SYSUtil_HorizontalListView_android_fadingEdgeLength = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#requiresFadingEdge}
          attribute's value can be found.
        */
        public static final int SYSUtil_HorizontalListView_android_requiresFadingEdge = 2;
        /**
          <p>This symbol is the offset where the {@link attr#sysutil_dividerWidth}
          attribute's value can be found.
        */
        public static final int SYSUtil_HorizontalListView_sysutil_dividerWidth = 3;
    };
}
