package com.miribex.lib.sysresource;

public final class R {

    public static final class attr {
        public static final int res_fiterDividerWidth = 2130771969;
        public static final int sysutil_dividerWidth = 2130771968;
    }

    public static final class color {
        public static final int black = 2131099649;
        public static final int white = 2131099648;
    }

    public static final class drawable {
        public static final int blackimg = 2130837637;
        public static final int download = 2130837538;
        public static final int ic_launcher = 2130837558;
        public static final int imgnew = 2130837591;
    }

    public static final class id {
        public static final int imageBackGround = 2131361919;
        public static final int imageDownload = 2131361922;
        public static final int imageNew = 2131361921;
        public static final int item_icon = 2131361906;
        public static final int item_image = 2131361915;
        public static final int item_layout = 2131361918;
        public static final int item_text = 2131361916;
        public static final int linearLayout1 = 2131361917;
        public static final int menu_settings = 2131361990;
        public static final int progressBar = 2131361920;
        public static final int tx_text = 2131361923;
    }

    public static final class layout {
        public static final int res_view_image_item = 2130903060;
        public static final int res_view_widget_selectitem = 2130903061;
    }

    public static final class menu {
        public static final int activity_main = 2131296256;
    }

    public static final class string {
        public static final int app_name = 2130968578;
        public static final int app_name_sysutil = 2130968576;
        public static final int menu_settings = 2130968577;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
    }

    public static final class styleable {
        public static final int[] HorizontalListView = {16842976, 16843049, 16843685, R.attr.res_fiterDividerWidth, 2130771971, 2130771973};
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_res_fiterDividerWidth = 3;
        public static final int[] SYSUtil_HorizontalListView = {16842976, 16843049, 16843685, R.attr.sysutil_dividerWidth};
        public static final int SYSUtil_HorizontalListView_android_divider = 1;
        public static final int SYSUtil_HorizontalListView_android_fadingEdgeLength = 0;
        public static final int SYSUtil_HorizontalListView_android_requiresFadingEdge = 2;
        public static final int SYSUtil_HorizontalListView_sysutil_dividerWidth = 3;
    }
}
