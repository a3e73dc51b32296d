package com.jalvabex.ca.map;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int attributionEnable = 2130968638;
        public static int camera_zoom = 2130968772;
        public static int compassEnable = 2130968939;
        public static int disableAllGestures = 2130969023;
        public static int logoEnable = 2130969403;
        public static int renderWorldCopies = 2130969780;
        public static int scaleBarEnable = 2130969822;

        private attr() {
        }
    }

    public static final class id {
        public static int id_mapbox = 2131296709;
        public static int map_box_view = 2131296862;

        private id() {
        }
    }

    public static final class layout {
        public static int map_layout = 2131493050;

        private layout() {
        }
    }

    public static final class string {
        public static int mapbox_access_token = 2131886401;

        private string() {
        }
    }

    public static final class styleable {
        public static int AppcompatMapBoxView_attributionEnable = 0;
        public static int AppcompatMapBoxView_camera_zoom = 1;
        public static int AppcompatMapBoxView_compassEnable = 2;
        public static int AppcompatMapBoxView_disableAllGestures = 3;
        public static int AppcompatMapBoxView_logoEnable = 4;
        public static int AppcompatMapBoxView_renderWorldCopies = 5;
        public static int AppcompatMapBoxView_scaleBarEnable = 6;
        public static int[] AppcompatMapBoxView = {2130968638, 2130968772, 2130968939, 2130969023, 2130969403, 2130969780, 2130969822};

        private styleable() {
        }
    }
}
