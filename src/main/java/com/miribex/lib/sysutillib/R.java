package com.miribex.lib.sysutillib;

public final class R {

    public static final class attr {
        public static final int sysutil_dividerWidth = 2130771968;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837558;
    }

    public static final class id {
        public static final int menu_settings = 2131361990;
    }

    public static final class menu {
        public static final int activity_main = 2131296256;
    }

    public static final class string {
        public static final int app_name_sysutil = 2130968576;
        public static final int menu_settings = 2130968577;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
    }

    public static final class styleable {
        public static final int[] SYSUtil_HorizontalListView = {16842976, 16843049, 16843685, R.attr.sysutil_dividerWidth};
        public static final int SYSUtil_HorizontalListView_android_divider = 1;
        public static final int SYSUtil_HorizontalListView_android_fadingEdgeLength = 0;
        public static final int SYSUtil_HorizontalListView_android_requiresFadingEdge = 2;
        public static final int SYSUtil_HorizontalListView_sysutil_dividerWidth = 3;
    }
}
