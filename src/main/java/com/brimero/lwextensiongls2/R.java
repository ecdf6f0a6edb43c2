package com.brimero.lwextensiongls2;

public final class R {
    public static final class array {
        public static final int livewallpaper_testpattern_names=0x7f070000;
        public static final int livewallpaper_testpattern_prefix=0x7f070001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int blosoms_red=0x7f020000;
        public static final int blossoms_blue=0x7f020001;
        public static final int btn_check_off=0x7f020002;
        public static final int btn_check_on=0x7f020003;
        public static final int bubbles=0x7f020004;
        public static final int bunnies=0x7f020005;
        public static final int butterflie=0x7f020006;
        public static final int checkbox=0x7f020007;
        public static final int curious_app=0x7f020008;
        public static final int dino_app=0x7f020009;
        public static final int facebook=0x7f02000a;
        public static final int fairy_bunny=0x7f02000b;
        public static final int falling_leaves=0x7f02000c;
        public static final int fireflies=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int magic_fairy=0x7f020010;
        public static final int more_ico=0x7f020011;
        public static final int more_icon=0x7f020012;
        public static final int panda_app=0x7f020013;
        public static final int panda_damp_app=0x7f020014;
        public static final int puppy_app=0x7f020015;
        public static final int rain=0x7f020016;
        public static final int siamese_app=0x7f020017;
        public static final int sound=0x7f020018;
        public static final int stars=0x7f020019;
        public static final int touch=0x7f02001a;
        public static final int twiter=0x7f02001b;
        public static final int yang_app=0x7f02001c;
        public static final int youtube=0x7f02001d;
    }
    public static final class id {
        public static final int ImageButton01=0x7f080003;
        public static final int ImageButton02=0x7f080002;
        public static final int ImageButton03=0x7f080001;
        public static final int appVersion=0x7f080004;
        public static final int imageView1=0x7f080005;
        public static final int relativeLayout1=0x7f080000;
        public static final int textView1=0x7f080006;
        public static final int textView2=0x7f080007;
        public static final int textView3=0x7f080008;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int app_curious=0x7f030001;
        public static final int app_dino=0x7f030002;
        public static final int app_panda=0x7f030003;
        public static final int app_panda_dump=0x7f030004;
        public static final int app_puppy=0x7f030005;
        public static final int app_yang=0x7f030006;
        public static final int checkbox_big_bunny=0x7f030007;
        public static final int checkbox_blosom_blue=0x7f030008;
        public static final int checkbox_blosom_red=0x7f030009;
        public static final int checkbox_blueberries=0x7f03000a;
        public static final int checkbox_bubbles=0x7f03000b;
        public static final int checkbox_bunny=0x7f03000c;
        public static final int checkbox_butterflies=0x7f03000d;
        public static final int checkbox_falling_leaves=0x7f03000e;
        public static final int checkbox_fireflies=0x7f03000f;
        public static final int checkbox_magic_fairy=0x7f030010;
        public static final int checkbox_preference=0x7f030011;
        public static final int checkbox_rain=0x7f030012;
        public static final int checkbox_sound=0x7f030013;
        public static final int checkbox_stars=0x7f030014;
        public static final int checkbox_touch=0x7f030015;
        public static final int extra_features=0x7f030016;
        public static final int main=0x7f030017;
        public static final int more_apps=0x7f030018;
        public static final int more_items=0x7f030019;
    }
    public static final class raw {
        public static final int bubble_pop=0x7f050000;
        public static final int touch_bunny=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int app_settings_label=0x7f060003;
        public static final int hello=0x7f060000;
        public static final int wallpaper_description=0x7f060002;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
        public static final int wallpaper_settings=0x7f040001;
    }
}
