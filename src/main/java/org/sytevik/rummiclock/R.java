package org.sytevik.rummiclock;

/** Автоматически генерируемый класс. Не изменяйте! */
public final class R {
    public static final class attr {
        public static final int icon_source=0x7f010000;
    }
    public static final class color {
        public static final int darkBlue=0x7f050003;
        public static final int darkerBlue=0x7f050002;
        public static final int darkestBlue=0x7f050000;
        public static final int lightBlue=0x7f050004;
        public static final int lightWhite=0x7f050008;
        public static final int red=0x7f050006;
        public static final int transparentWhite=0x7f050009;
        public static final int veryDarkBlue=0x7f050001;
        public static final int veryLightBlue=0x7f050005;
        public static final int white=0x7f050007;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int cancel=0x7f020000;
        public static final int face=0x7f020001;
        public static final int ic_dialog_info=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int ic_menu_info_details=0x7f020004;
        public static final int left=0x7f020005;
        public static final int minus=0x7f020006;
        public static final int ok=0x7f020007;
        public static final int pause=0x7f020008;
        public static final int play=0x7f020009;
        public static final int plus=0x7f02000a;
        public static final int restart=0x7f02000b;
    }
    public static final class id {
        public static final int author=0x7f0a0002;
        public static final int authorLabel=0x7f0a0000;
        public static final int btnCancel=0x7f0a000f;
        public static final int btnMinusMin=0x7f0a000c;
        public static final int btnMinusSec=0x7f0a000e;
        public static final int btnOk=0x7f0a0010;
        public static final int btnPlusMin=0x7f0a000b;
        public static final int btnPlusSec=0x7f0a000d;
        public static final int btnRestart=0x7f0a0009;
        public static final int btnStart=0x7f0a000a;
        public static final int description=0x7f0a0003;
        public static final int descriptionLabel=0x7f0a0001;
        public static final int imgPause=0x7f0a0008;
        public static final int imgPlay=0x7f0a0007;
        public static final int info=0x7f0a0016;
        public static final int llFace=0x7f0a0004;
        public static final int time120=0x7f0a0013;
        public static final int time30=0x7f0a0011;
        public static final int time300=0x7f0a0014;
        public static final int time60=0x7f0a0012;
        public static final int timeOther=0x7f0a0015;
        public static final int tvStop=0x7f0a0005;
        public static final int tvTime=0x7f0a0006;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_other_times=0x7f030002;
    }
    public static final class menu {
        public static final int blank_menu=0x7f090000;
        public static final int main_menu=0x7f090001;
    }
    public static final class raw {
        public static final int clock1=0x7f040000;
        public static final int gong1=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int stop=0x7f070001;
        public static final int time120=0x7f070004;
        public static final int time30=0x7f070002;
        public static final int time300=0x7f070005;
        public static final int time60=0x7f070003;
        public static final int timeOther=0x7f070006;
        public static final int menuInfo=0x7f070007;
        public static final int authorLabel=0x7f070008;
        public static final int author=0x7f070009;
        public static final int descriptionLabel=0x7f07000a;
        public static final int description=0x7f07000b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class styleable {
        /** Attributes that can be used with a button_icon_background.
           @see #button_icon_background_icon_source
         */
        public static final int[] button_icon_background = {
            0x7f010000
        };
        /** Offset of the icon_source attribute in the {@link #button_icon_background} array. */
        public static final int button_icon_background_icon_source = 0;
    }
}
