package com.jalvabex.ca.hybrid.core;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099703;
        public static int purple_200 = 2131100594;
        public static int purple_500 = 2131100595;
        public static int purple_700 = 2131100596;
        public static int teal_200 = 2131100619;
        public static int teal_700 = 2131100620;
        public static int white = 2131100693;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131231204;
        public static int ic_launcher_foreground = 2131231205;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689490;
        public static int ic_launcher_round = 2131689491;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886112;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Map_launcher = 2131952189;

        private style() {
        }
    }
}
