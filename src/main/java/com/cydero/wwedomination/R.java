package com.cydero.wwedomination;

public final class R {
    private R() {}
    public static final class drawable {
        public static int unity_static_splash = 0x7f0700e0;
        private drawable() {}
    }
    public static final class mipmap {
        public static int app_icon = 0x7f0c0000;
        public static int app_icon_round = 0x7f0c0001;
        public static int ic_launcher_background = 0x7f0c0002;
        public static int ic_launcher_foreground = 0x7f0c0003;
        private mipmap() {}
    }
    public static final class string {
        public static int app_name = 0x7f0f0022;
        public static int default_web_client_id = 0x7f0f005c;
        public static int firebase_database_url = 0x7f0f0065;
        public static int gcm_defaultSenderId = 0x7f0f0067;
        public static int google_api_key = 0x7f0f0068;
        public static int google_app_id = 0x7f0f0069;
        public static int google_crash_reporting_api_key = 0x7f0f006a;
        public static int google_storage_bucket = 0x7f0f006b;
        public static int project_id = 0x7f0f00bd;
        private string() {}
    }
}
