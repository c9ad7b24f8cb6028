package com.rennozo.energie;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ferrari_00=0x7f020000;
        public static final int ferrari_01=0x7f020001;
        public static final int ferrari_02=0x7f020002;
        public static final int ferrari_03=0x7f020003;
        public static final int ferrari_04=0x7f020004;
        public static final int ferrari_05=0x7f020005;
        public static final int ferrari_06=0x7f020006;
        public static final int ferrari_07=0x7f020007;
        public static final int ferrari_08=0x7f020008;
        public static final int ferrari_09=0x7f020009;
        public static final int ferrari_10=0x7f02000a;
        public static final int ferrari_11=0x7f02000b;
        public static final int ferrari_12=0x7f02000c;
        public static final int ferrari_13=0x7f02000d;
        public static final int ferrari_14=0x7f02000e;
        public static final int ferrari_15=0x7f02000f;
        public static final int icon=0x7f020010;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
    }
}
