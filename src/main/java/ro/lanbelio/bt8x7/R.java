package ro.lanbelio.bt8x7;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int innerscroll=0x7f020001;
        public static final int outerscroll=0x7f020002;
    }
}
