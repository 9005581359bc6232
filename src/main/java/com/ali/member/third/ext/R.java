package com.ali.member.third.ext;

public final class R {
    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0f0064;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 0x7f10000b;
        public static final int AppTheme = 0x7f10000c;
    }
}
