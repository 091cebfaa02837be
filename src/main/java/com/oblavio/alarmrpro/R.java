package com.oblavio.alarmrpro;

public final class R {
    public static final class anim {
        public static final int bottom_to_top=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int left_to_right=0x7f040003;
        public static final int popup_hide=0x7f040004;
        public static final int popup_show=0x7f040005;
        public static final int right_to_left=0x7f040006;
        public static final int rotate=0x7f040007;
        public static final int stay=0x7f040008;
        public static final int top_to_bottom=0x7f040009;
    }
    public static final class attr {
        /**  Progress value 
        <p>May be an integer value, such as "<code>100</code>".
         */
        public static final int progress=0x7f010000;
        /**  Max value 
        <p>May be an integer value, such as "<code>100</code>".
         */
        public static final int max=0x7f010001;
        /**  Move outside of the circle to increment/decrement the progress 
	<p>May be a boolean value, such as "<code>true</code>" or
	"<code>false</code>".
         */
        public static final int move_outside_circle=0x7f010002;
        /**  Only draw a perfect circle 
	<p>May be a boolean value, such as "<code>true</code>" or
	"<code>false</code>".
         */
        public static final int maintain_equal_circle=0x7f010003;
        /**  Draw the circle using the custom radii 
	<p>May be a boolean value, such as "<code>true</code>" or
	"<code>false</code>".
         */
        public static final int use_custom_radii=0x7f010004;
        /**  Only progress could be set using the SeekBar's XML attributes 
	<p>May be a boolean value, such as "<code>true</code>" or
	"<code>false</code>".
         */
        public static final int lock_enabled=0x7f010005;
        /**  X radius that the circle must be drawn in 
        <p>May be a dimension value, which is a floating point number appended with a 
		unit such as "<code>14.5sp</code>".
		Available units are px (pixels), dp (density-independent pixels), sp (scaled pixels
		based on preferred font size), in (inches), and mm (millimeters).
         */
        public static final int circle_x_radius=0x7f010006;
        /**  Y radius that the circle must be drawn in 
        <p>May be a dimension value, which is a floating point number appended with a 
		unit such as "<code>14.5sp</code>".
		Available units are px (pixels), dp (density-independent pixels), sp (scaled pixels
		based on preferred font size), in (inches), and mm (millimeters).
         */
        public static final int circle_y_radius=0x7f010007;
        /**  Stroke width for the circle 
        <p>May be a dimension value, which is a floating point number appended with a 
		unit such as "<code>14.5sp</code>".
		Available units are px (pixels), dp (density-independent pixels), sp (scaled pixels
		based on preferred font size), in (inches), and mm (millimeters).
         */
        public static final int circle_stroke_width=0x7f010008;
        /**  Pointer radius 
        <p>May be a dimension value, which is a floating point number appended with a 
		unit such as "<code>14.5sp</code>".
		Available units are px (pixels), dp (density-independent pixels), sp (scaled pixels
		based on preferred font size), in (inches), and mm (millimeters).
         */
        public static final int pointer_radius=0x7f010009;
        /**  Width of the pointer halo 
        <p>May be a dimension value, which is a floating point number appended with a 
		unit such as "<code>14.5sp</code>".
		Available units are px (pixels), dp (density-independent pixels), sp (scaled pixels
		based on preferred font size), in (inches), and mm (millimeters).
         */
        public static final int pointer_halo_width=0x7f01000a;
        /**  Border width of the pointer halo 
        <p>May be a dimension value, which is a floating point number appended with a 
		unit such as "<code>14.5sp</code>".
		Available units are px (pixels), dp (density-independent pixels), sp (scaled pixels
		based on preferred font size), in (inches), and mm (millimeters).
         */
        public static final int pointer_halo_border_width=0x7f01000b;
        /**  Color of the circle 
        <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
		"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
		"<code>#<i>aarrggbb</i></code>".
         */
        public static final int circle_color=0x7f01000c;
        /**  Color of the circle representing the current progress 
        <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
		"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
		"<code>#<i>aarrggbb</i></code>".
         */
        public static final int circle_progress_color=0x7f01000d;
        /**  Color of the pointer. A value with alpha i.e. 0xAARRGGBB should be used to make the pointer 
	halo visible 
        <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
		"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
		"<code>#<i>aarrggbb</i></code>".
         */
        public static final int pointer_color=0x7f01000e;
        /**  Color of the pointer halo. A value with alpha i.e. 0xAARRGGBB should be used to make the 
	pointer halo visible 
        <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
		"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
		"<code>#<i>aarrggbb</i></code>".
         */
        public static final int pointer_halo_color=0x7f01000f;
        /**  Color of the pointer halo when the pointer is clicked/touched.
	A value with alpha i.e. 0xAARRGGBB should be used to make the halo visible 
        <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
		"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
		"<code>#<i>aarrggbb</i></code>".
         */
        public static final int pointer_halo_color_ontouch=0x7f010010;
        /**  Alpha of the pointer when the when the pointer is clicked/touched 
        <p>May be a float value, such as "<code>1.2</code>".
         */
        public static final int pointer_alpha_ontouch=0x7f010011;
        /**  The starting angle of the circle in degrees 
        <p>May be a float value, such as "<code>1.2</code>".
         */
        public static final int start_angle=0x7f010012;
        /**  The ending angle of the circle in degrees 
        <p>May be a float value, such as "<code>1.2</code>".
         */
        public static final int end_angle=0x7f010013;
        /**  Use fill or not 
	<p>May be a boolean value, such as "<code>true</code>" or
	"<code>false</code>".
         */
        public static final int circle_fill=0x7f010014;
        /**  Allow animated change of progress 
	<p>May be a boolean value, such as "<code>true</code>" or
	"<code>false</code>".
         */
        public static final int animate=0x7f010015;
        /** <p>May be a string value, such as "<code>@string/hello</code>".
         */
        public static final int count=0x7f010016;
    }
    public static final class color {
        public static final int background_color1=0x7f060001;
        public static final int background_color2=0x7f060002;
        public static final int background_color3=0x7f060003;
        public static final int background_color4=0x7f060004;
        public static final int background_color5=0x7f060005;
        public static final int background_color6=0x7f060006;
        public static final int white=0x7f060000;
    }
    public static final class dimen {
         /** Default screen margins.
    */
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int alarm=0x7f020000;
        public static final int alarm_sm1=0x7f020001;
        public static final int alarm_sm1_off=0x7f020002;
        public static final int alarmr_logo=0x7f020003;
        public static final int alarmr_widget=0x7f020004;
        public static final int alarmr_widget_off=0x7f020005;
        public static final int appwidget_bg_clickable=0x7f020006;
        public static final int appwidget_bg_small=0x7f020007;
        public static final int appwidget_dark_bg_clickable=0x7f020008;
        public static final int appwidget_dark_bg_small=0x7f020009;
        public static final int arrow_more=0x7f02000a;
        public static final int background1=0x7f02000b;
        public static final int background2=0x7f02000c;
        public static final int background3=0x7f02000d;
        public static final int background4=0x7f02000e;
        public static final int background5=0x7f02000f;
        public static final int background6=0x7f020010;
        public static final int bg_edttext=0x7f020011;
        public static final int bg_expand=0x7f020012;
        public static final int btn_c=0x7f020013;
        public static final int btn_f=0x7f020014;
        public static final int btn_feedback_selector=0x7f020015;
        public static final int btn_kmph=0x7f020016;
        public static final int btn_more_selector=0x7f020017;
        public static final int btn_mph=0x7f020018;
        public static final int btn_off=0x7f020019;
        public static final int btn_on=0x7f02001a;
        public static final int btn_play=0x7f02001b;
        public static final int btn_play_off=0x7f02001c;
        public static final int btn_stop=0x7f02001d;
        public static final int btn_stop_off=0x7f02001e;
        public static final int checkbox=0x7f02001f;
        public static final int checkbox_true=0x7f020020;
        public static final int checkboxstyle=0x7f020021;
        public static final int circle=0x7f020022;
        public static final int dial=0x7f020023;
        public static final int down_arrow=0x7f020024;
        public static final int feedback_focus=0x7f020025;
        public static final int feedback_pressed=0x7f020026;
        public static final int few=0x7f020027;
        public static final int fg=0x7f020028;
        public static final int fire_fx=0x7f020029;
        public static final int flash_1=0x7f02002a;
        public static final int flash_2=0x7f02002b;
        public static final int hi_nshwrs=0x7f02002c;
        public static final int hi_shwrs=0x7f02002d;
        public static final int ic_launcher=0x7f02002e;
        public static final int ico_feedback=0x7f02002f;
        public static final int ico_feedback_sm=0x7f020030;
        public static final int ico_flashlight=0x7f020031;
        public static final int ico_music_small1=0x7f020032;
        public static final int ico_restore=0x7f020033;
        public static final int ico_settings=0x7f020034;
        public static final int ico_sleeptime=0x7f020035;
        public static final int ico_theme=0x7f020036;
        public static final int ico_todayschedule=0x7f020037;
        public static final int ico_upgrade=0x7f020038;
        public static final int icon_blue=0x7f020039;
        public static final int icon_city=0x7f02003a;
        public static final int icon_dislike=0x7f02003b;
        public static final int icon_edit=0x7f02003c;
        public static final int icon_humidity=0x7f02003d;
        public static final int icon_like=0x7f02003e;
        public static final int icon_news=0x7f02003f;
        public static final int icon_red=0x7f020040;
        public static final int icon_refrash=0x7f020041;
        public static final int icon_region=0x7f020042;
        public static final int icon_twitter=0x7f020043;
        public static final int icon_wind=0x7f020044;
        public static final int line=0x7f020045;
        public static final int logo_bell=0x7f020046;
        public static final int mcloudy=0x7f020047;
        public static final int mcloudyn=0x7f020048;
        public static final int menu=0x7f020049;
        public static final int menu_focus=0x7f02004a;
        public static final int menu_o=0x7f02004b;
        public static final int menu_pressed=0x7f02004c;
        public static final int moon=0x7f02004d;
        public static final int more=0x7f02004e;
        public static final int moreapps=0x7f02004f;
        public static final int moreapps_sidebar=0x7f020050;
        public static final int nfew=0x7f020051;
        public static final int nfg=0x7f020052;
        public static final int not_applicable=0x7f020053;
        public static final int novc=0x7f020054;
        public static final int nra=0x7f020055;
        public static final int nskc=0x7f020056;
        public static final int ntsra=0x7f020057;
        public static final int off_button=0x7f020058;
        public static final int on_button=0x7f020059;
        public static final int ovc=0x7f02005a;
        public static final int ra=0x7f02005b;
        public static final int rect_back_black=0x7f02005c;
        public static final int rect_shape_list_background=0x7f02005d;
        public static final int rectangle_shape_day_back=0x7f02005e;
        public static final int refresh=0x7f02005f;
        public static final int round_shape=0x7f020060;
        public static final int rounded_rect_alarm_name_background=0x7f020061;
        public static final int rounded_rect_blank_white=0x7f020062;
        public static final int rounded_rect_name=0x7f020063;
        public static final int rounded_rectangle_white_search=0x7f020064;
        public static final int scttsra=0x7f020065;
        public static final int search_icon=0x7f020066;
        public static final int seekbar_background=0x7f020067;
        public static final int seekbar_progress=0x7f020068;
        public static final int seekbar_progress_bg=0x7f020069;
        public static final int shakeit=0x7f02006a;
        public static final int skc=0x7f02006b;
        public static final int sliderbtn=0x7f02006c;
        public static final int sn=0x7f02006d;
        public static final int snooze_alarm1=0x7f02006e;
        public static final int snooze_alarm2=0x7f02006f;
        public static final int snooze_alarm3=0x7f020070;
        public static final int spark=0x7f020071;
        public static final int splashscreen=0x7f020072;
        public static final int stop_flashlight=0x7f020073;
        public static final int stripe_bg1=0x7f020074;
        public static final int sun=0x7f020075;
        public static final int toggle_button_style=0x7f020076;
        public static final int transparent=0x7f020077;
        public static final int transparent1=0x7f020078;
        public static final int tsra=0x7f020079;
        public static final int txt_color_selector1=0x7f02007a;
        public static final int up_arrow=0x7f02007b;
        public static final int upgrade_now_ads=0x7f02007c;
        public static final int wheel_bg=0x7f02007d;
        public static final int wheel_val=0x7f02007e;
        public static final int widget=0x7f02007f;
        public static final int widget_off=0x7f020080;
        public static final int wind=0x7f020081;
        public static final int world_clock=0x7f020082;
    }
    public static final class id {
        public static final int EditAlarmUpdate=0x7f0b0108;
        public static final int HorizontalScrollView=0x7f0b0015;
        public static final int LLCoverFlow=0x7f0b0050;
        public static final int action_settings=0x7f0b0143;
        public static final int adLayout=0x7f0b0012;
        public static final int alarmImage=0x7f0b0003;
        public static final int alarmImageUpdate=0x7f0b0109;
        public static final int alarmList=0x7f0b0106;
        public static final int alarmName=0x7f0b0006;
        public static final int alarmNameUpdate=0x7f0b010a;
        public static final int ampm=0x7f0b00be;
        public static final int backButton=0x7f0b00a4;
        public static final int backgroundSound=0x7f0b00a1;
        public static final int baselayout=0x7f0b0010;
        public static final int btn=0x7f0b001b;
        public static final int btnAction1=0x7f0b001a;
        public static final int btnAction2=0x7f0b001c;
        public static final int btnAdd=0x7f0b00ee;
        public static final int btnAddCity=0x7f0b010f;
        public static final int btnAutoLock=0x7f0b00cb;
        public static final int btnBack=0x7f0b00eb;
        public static final int btnBackSetting=0x7f0b00bf;
        public static final int btnCancel=0x7f0b0016;
        public static final int btnCancel1=0x7f0b00ba;
        public static final int btnCancelAlarm=0x7f0b00b4;
        public static final int btnCancelTheme=0x7f0b00fd;
        public static final int btnDone=0x7f0b0018;
        public static final int btnDoneTheme=0x7f0b00fe;
        public static final int btnEditName=0x7f0b00c3;
        public static final int btnFeedbackSetting=0x7f0b00c0;
        public static final int btnNews=0x7f0b00d5;
        public static final int btnNewsBack=0x7f0b0097;
        public static final int btnNewsSave=0x7f0b0099;
        public static final int btnNothanks=0x7f0b0101;
        public static final int btnPlay=0x7f0b00ec;
        public static final int btnPopupCancel=0x7f0b012c;
        public static final int btnPuzzleOk=0x7f0b0063;
        public static final int btnRandomChallenge=0x7f0b00c4;
        public static final int btnRefreshNews=0x7f0b0087;
        public static final int btnRefreshWeather=0x7f0b007c;
        public static final int btnRefreshWeather1=0x7f0b0083;
        public static final int btnSchedule=0x7f0b00d6;
        public static final int btnSearch=0x7f0b00b0;
        public static final int btnSearchCencel=0x7f0b00b1;
        public static final int btnSend=0x7f0b00f2;
        public static final int btnSetAlarm=0x7f0b00b5;
        public static final int btnSetAlarm1=0x7f0b00bb;
        public static final int btnSnooze=0x7f0b0074;
        public static final int btnSpeed1=0x7f0b00d1;
        public static final int btnSpeed2=0x7f0b00d2;
        public static final int btnStop=0x7f0b00ed;
        public static final int btnTemprature1=0x7f0b00ce;
        public static final int btnTemprature2=0x7f0b00cf;
        public static final int btnTweets=0x7f0b00d7;
        public static final int btnWeather=0x7f0b00d4;
        public static final int btn_led=0x7f0b0110;
        public static final int button1=0x7f0b00aa;
        public static final int button2=0x7f0b00a8;
        public static final int check1=0x7f0b012d;
        public static final int check10=0x7f0b0136;
        public static final int check15=0x7f0b0137;
        public static final int check2=0x7f0b012e;
        public static final int check20=0x7f0b0138;
        public static final int check25=0x7f0b0139;
        public static final int check3=0x7f0b012f;
        public static final int check30=0x7f0b013a;
        public static final int check35=0x7f0b013b;
        public static final int check4=0x7f0b0130;
        public static final int check40=0x7f0b013c;
        public static final int check45=0x7f0b013d;
        public static final int check5=0x7f0b0131;
        public static final int check50=0x7f0b013e;
        public static final int check55=0x7f0b013f;
        public static final int check6=0x7f0b0132;
        public static final int check60=0x7f0b0140;
        public static final int check7=0x7f0b0133;
        public static final int check8=0x7f0b0134;
        public static final int check9=0x7f0b0135;
        public static final int checkMath=0x7f0b012a;
        public static final int checkRandom=0x7f0b012b;
        public static final int checkShake=0x7f0b0129;
        public static final int chkBox=0x7f0b0115;
        public static final int clock=0x7f0b00b7;
        public static final int container=0x7f0b0102;
        public static final int digitalClock=0x7f0b0004;
        public static final int digitalClock1=0x7f0b0028;
        public static final int displayAlarm=0x7f0b0002;
        public static final int displayAlarmUpdate=0x7f0b010b;
        public static final int displayDay=0x7f0b0008;
        public static final int displayDayUpdate=0x7f0b010c;
        public static final int displayTime=0x7f0b00b8;
        public static final int displayTime1=0x7f0b00e8;
        public static final int displayTime2=0x7f0b00b2;
        public static final int editTextName=0x7f0b00c2;
        public static final int edtArea=0x7f0b00f5;
        public static final int edtEmail=0x7f0b00f4;
        public static final int edtMessage=0x7f0b00f8;
        public static final int edtName=0x7f0b00f3;
        public static final int edtNumber=0x7f0b00f6;
        public static final int edtSearch=0x7f0b00ae;
        public static final int edtSubject=0x7f0b00f7;
        public static final int foregroundSound=0x7f0b009e;
        public static final int hour=0x7f0b00bc;
        public static final int icon=0x7f0b0117;
        public static final int imageSun=0x7f0b011f;
        public static final int imageView=0x7f0b011d;
        public static final int imageView1=0x7f0b00de;
        public static final int image_setting=0x7f0b0035;
        public static final int img=0x7f0b0105;
        public static final int imgCityWeather=0x7f0b0079;
        public static final int imgSnoozeAlarm=0x7f0b0060;
        public static final int img_led=0x7f0b0111;
        public static final int imgupgrade=0x7f0b0100;
        public static final int ind_led=0x7f0b0112;
        public static final int item_delete=0x7f0b0142;
        public static final int land1=0x7f0b001d;
        public static final int land2=0x7f0b002d;
        public static final int landCityName=0x7f0b0021;
        public static final int landCityWeather=0x7f0b001f;
        public static final int landHumidity=0x7f0b0024;
        public static final int landImageWeather=0x7f0b0020;
        public static final int landNews=0x7f0b002e;
        public static final int landNewsList=0x7f0b0031;
        public static final int landNewsTitle=0x7f0b002f;
        public static final int landNoCityWeather=0x7f0b001e;
        public static final int landNoNews=0x7f0b0030;
        public static final int landNoSchedule=0x7f0b002b;
        public static final int landSetSchedule=0x7f0b002a;
        public static final int landTemperature=0x7f0b0022;
        public static final int landTime=0x7f0b0026;
        public static final int landTweets=0x7f0b0032;
        public static final int landTweetsList=0x7f0b0033;
        public static final int landWindSpeed=0x7f0b0023;
        public static final int layout=0x7f0b009d;
        public static final int layoutTextClock=0x7f0b0120;
        public static final int layout_search=0x7f0b00ad;
        public static final int linearLayout1=0x7f0b0128;
        public static final int listNewsSave=0x7f0b009a;
        public static final int listSchedule=0x7f0b002c;
        public static final int listSettings=0x7f0b00e1;
        public static final int listView=0x7f0b0052;
        public static final int listView1=0x7f0b0096;
        public static final int listWorldClock=0x7f0b010e;
        public static final int listview=0x7f0b00a2;
        public static final int ll=0x7f0b00e5;
        public static final int ll1=0x7f0b005f;
        public static final int ll2=0x7f0b00dd;
        public static final int ll4=0x7f0b0068;
        public static final int ll5=0x7f0b006a;
        public static final int ll6=0x7f0b006c;
        public static final int ll7=0x7f0b006e;
        public static final int ll8=0x7f0b0070;
        public static final int ll9=0x7f0b0072;
        public static final int llDefault=0x7f0b0103;
        public static final int llNewsFeed=0x7f0b0088;
        public static final int llNoWeather=0x7f0b0082;
        public static final int llPickSong=0x7f0b009f;
        public static final int llPopupChallnge=0x7f0b0127;
        public static final int llPreferredChallenge=0x7f0b00c5;
        public static final int llSchedule=0x7f0b0091;
        public static final int llSetNewsFeed=0x7f0b0084;
        public static final int llSetSchedule=0x7f0b0092;
        public static final int llSetTweets=0x7f0b0093;
        public static final int llSetWeather=0x7f0b0081;
        public static final int llSettingMain=0x7f0b00e0;
        public static final int llTweets=0x7f0b0095;
        public static final int llWeather=0x7f0b0078;
        public static final int llWheel=0x7f0b00b9;
        public static final int llWheelpuzzle=0x7f0b00a6;
        public static final int ll_Action1=0x7f0b0019;
        public static final int ll_alarmlist=0x7f0b0001;
        public static final int ll_drawer=0x7f0b0034;
        public static final int ll_header=0x7f0b0013;
        public static final int ll_moreapp=0x7f0b00db;
        public static final int ll_snooze_duration=0x7f0b00c8;
        public static final int ll_windSpeed=0x7f0b00d0;
        public static final int llayoutWorldClcok=0x7f0b011e;
        public static final int llgallery=0x7f0b00fc;
        public static final int lltempe=0x7f0b00cd;
        public static final int lltimeRemain=0x7f0b00e9;
        public static final int llupgrade=0x7f0b00ff;
        public static final int middlelayout=0x7f0b0011;
        public static final int middlelayout1=0x7f0b0014;
        public static final int mins=0x7f0b00bd;
        public static final int news1=0x7f0b0089;
        public static final int news2=0x7f0b008a;
        public static final int news3=0x7f0b008b;
        public static final int news4=0x7f0b008c;
        public static final int news5=0x7f0b008d;
        public static final int news6=0x7f0b008e;
        public static final int news7=0x7f0b008f;
        public static final int pager_header=0x7f0b003a;
        public static final int pb=0x7f0b00af;
        public static final int playSound=0x7f0b011a;
        public static final int progressBar1=0x7f0b0000;
        public static final int r=0x7f0b00a3;
        public static final int rel=0x7f0b005b;
        public static final int relativeLayout1=0x7f0b003d;
        public static final int rl=0x7f0b0056;
        public static final int rl1=0x7f0b0058;
        public static final int rlCheckable=0x7f0b0119;
        public static final int rlDefault=0x7f0b0104;
        public static final int rl_btn=0x7f0b00b3;
        public static final int rl_clock=0x7f0b00b6;
        public static final int rl_main1=0x7f0b0038;
        public static final int rl_main2=0x7f0b00ab;
        public static final int rl_main3=0x7f0b009b;
        public static final int rl_slash=0x7f0b00f0;
        public static final int rl_splashScreen=0x7f0b00ef;
        public static final int rllayout=0x7f0b009c;
        public static final int schedule=0x7f0b0090;
        public static final int screenshot1=0x7f0b00f9;
        public static final int screenshot2=0x7f0b00fa;
        public static final int screenshot3=0x7f0b00fb;
        public static final int scrollView1=0x7f0b00c1;
        public static final int sound=0x7f0b0007;
        public static final int soundName=0x7f0b011b;
        public static final int soundSelected=0x7f0b011c;
        public static final int surface=0x7f0b005c;
        public static final int test=0x7f0b00f1;
        public static final int text=0x7f0b0141;
        public static final int textCityName=0x7f0b0121;
        public static final int textCityTime=0x7f0b0123;
        public static final int textCountryName=0x7f0b0122;
        public static final int textNews=0x7f0b0086;
        public static final int textNewsTitle=0x7f0b0085;
        public static final int textPuzzleTime=0x7f0b0061;
        public static final int textTime=0x7f0b0125;
        public static final int textTimeBehind=0x7f0b0124;
        public static final int textTweetsTitle=0x7f0b0094;
        public static final int textView1=0x7f0b0005;
        public static final int textView2=0x7f0b00a7;
        public static final int textView3=0x7f0b00a9;
        public static final int text_settings=0x7f0b0036;
        public static final int tgb_flash_light=0x7f0b0037;
        public static final int timer=0x7f0b00e6;
        public static final int txt=0x7f0b0062;
        public static final int txt3=0x7f0b0067;
        public static final int txt4=0x7f0b0069;
        public static final int txt5=0x7f0b006b;
        public static final int txt6=0x7f0b006d;
        public static final int txt7=0x7f0b006f;
        public static final int txt8=0x7f0b0071;
        public static final int txt9=0x7f0b0073;
        public static final int txtAdd=0x7f0b0055;
        public static final int txtBack=0x7f0b0051;
        public static final int txtCancel=0x7f0b0054;
        public static final int txtCancel1=0x7f0b005d;
        public static final int txtCityName=0x7f0b0118;
        public static final int txtCityNameView=0x7f0b007a;
        public static final int txtDateView=0x7f0b0077;
        public static final int txtDay1=0x7f0b0009;
        public static final int txtDay2=0x7f0b000a;
        public static final int txtDay3=0x7f0b000b;
        public static final int txtDay4=0x7f0b000c;
        public static final int txtDay5=0x7f0b000d;
        public static final int txtDay6=0x7f0b000e;
        public static final int txtDay7=0x7f0b000f;
        public static final int txtEditPlayList=0x7f0b0053;
        public static final int txtEquataion1=0x7f0b0064;
        public static final int txtEquataion2=0x7f0b0066;
        public static final int txtEquataionOprate=0x7f0b0065;
        public static final int txtFirstDay=0x7f0b00ca;
        public static final int txtFlash=0x7f0b005e;
        public static final int txtHumidityView=0x7f0b007e;
        public static final int txtLike=0x7f0b0059;
        public static final int txtMode=0x7f0b00e3;
        public static final int txtMoreApp=0x7f0b00e2;
        public static final int txtMoreApps=0x7f0b00dc;
        public static final int txtNameView=0x7f0b0076;
        public static final int txtNews=0x7f0b00d3;
        public static final int txtNewsItem=0x7f0b0114;
        public static final int txtNewstitle=0x7f0b0098;
        public static final int txtNoThanks=0x7f0b0057;
        public static final int txtPlaylist=0x7f0b00a0;
        public static final int txtPreferredChallenge=0x7f0b00c7;
        public static final int txtPreferredChallenge1=0x7f0b00c6;
        public static final int txtProblem=0x7f0b005a;
        public static final int txtPuzzleRandom=0x7f0b00a5;
        public static final int txtRateUs=0x7f0b00d9;
        public static final int txtReminTime=0x7f0b0027;
        public static final int txtSchedule1=0x7f0b0113;
        public static final int txtSchedule2=0x7f0b0116;
        public static final int txtSearchField=0x7f0b00ac;
        public static final int txtSetCityName=0x7f0b00cc;
        public static final int txtShare=0x7f0b00da;
        public static final int txtSnoozeDuration=0x7f0b00c9;
        public static final int txtSongName=0x7f0b00e4;
        public static final int txtSupport=0x7f0b00d8;
        public static final int txtTemperatureHigh=0x7f0b007f;
        public static final int txtTemperatureLow=0x7f0b0080;
        public static final int txtTemperatureView=0x7f0b007b;
        public static final int txtTimeRemain=0x7f0b00ea;
        public static final int txtTimeType=0x7f0b0075;
        public static final int txtTimer=0x7f0b00e7;
        public static final int txtTitle=0x7f0b0017;
        public static final int txtWindSpeedView=0x7f0b007d;
        public static final int txtshakecount=0x7f0b00df;
        public static final int updateSound=0x7f0b010d;
        public static final int view1=0x7f0b0025;
        public static final int view2=0x7f0b0029;
        public static final int vpPager=0x7f0b0039;
        public static final int widget=0x7f0b0047;
        public static final int widget_alarm_image=0x7f0b0045;
        public static final int widget_ampm=0x7f0b0044;
        public static final int widget_date=0x7f0b003e;
        public static final int widget_day1=0x7f0b0049;
        public static final int widget_day2=0x7f0b004a;
        public static final int widget_day3=0x7f0b004b;
        public static final int widget_day4=0x7f0b004c;
        public static final int widget_day5=0x7f0b004d;
        public static final int widget_day6=0x7f0b004e;
        public static final int widget_day7=0x7f0b004f;
        public static final int widget_ll1=0x7f0b0041;
        public static final int widget_ll2=0x7f0b0046;
        public static final int widget_ll_3=0x7f0b0048;
        public static final int widget_main=0x7f0b003b;
        public static final int widget_progress=0x7f0b003f;
        public static final int widget_refresh=0x7f0b0040;
        public static final int widget_rl=0x7f0b003c;
        public static final int widget_time=0x7f0b0043;
        public static final int widget_title=0x7f0b0042;
        public static final int worldClock=0x7f0b0126;
        public static final int zoomll=0x7f0b0107;
    }
    public static final class layout {
        public static final int activity_purchase=0x7f030000;
        public static final int alarm_list_item=0x7f030001;
        public static final int baselayout=0x7f030002;
        public static final int baselayout_landscape=0x7f030003;
        public static final int drawer_list_item=0x7f030004;
        public static final int layout_alarm=0x7f030005;
        public static final int layout_alarmr_widget=0x7f030006;
        public static final int layout_coverflow=0x7f030007;
        public static final int layout_custom_playlist=0x7f030008;
        public static final int layout_feedback=0x7f030009;
        public static final int layout_flashlight=0x7f03000a;
        public static final int layout_mathpuzzle=0x7f03000b;
        public static final int layout_news=0x7f03000c;
        public static final int layout_news_save=0x7f03000d;
        public static final int layout_pich_sound=0x7f03000e;
        public static final int layout_player=0x7f03000f;
        public static final int layout_randompuzzle=0x7f030010;
        public static final int layout_searchlocation=0x7f030011;
        public static final int layout_setalarmr=0x7f030012;
        public static final int layout_setting=0x7f030013;
        public static final int layout_shakedecive=0x7f030014;
        public static final int layout_sidebar=0x7f030015;
        public static final int layout_sleeptimer_new=0x7f030016;
        public static final int layout_splash=0x7f030017;
        public static final int layout_support=0x7f030018;
        public static final int layout_theme=0x7f030019;
        public static final int layout_upgrade=0x7f03001a;
        public static final int layout_viewalarmrlist=0x7f03001b;
        public static final int layout_worldclock=0x7f03001c;
        public static final int led_widget_layout=0x7f03001d;
        public static final int led_widget_lockscreen_layout=0x7f03001e;
        public static final int listitem_news=0x7f03001f;
        public static final int listitem_news_save=0x7f030020;
        public static final int listitem_playlist=0x7f030021;
        public static final int listitem_schedule=0x7f030022;
        public static final int listitem_searchlocation=0x7f030023;
        public static final int listitem_soundlist=0x7f030024;
        public static final int listitem_theme=0x7f030025;
        public static final int listitem_worldclock=0x7f030026;
        public static final int popup_challenge=0x7f030027;
        public static final int popup_snoozetime=0x7f030028;
        public static final int wheel_text_item=0x7f030029;
    }
    public static final class menu {
        public static final int contextual_menu=0x7f0a0000;
        public static final int main=0x7f0a0001;
    }
    public static final class string {
        public static final int action_settings=0x7f080005;
        public static final int adSpaceName=0x7f08001e;
        public static final int app_name=0x7f080003;
        public static final int dbName=0x7f080006;
        public static final int dbversion=0x7f080007;
        public static final int defaultTweets=0x7f080019;
        public static final int enter_area=0x7f080010;
        public static final int enter_correct_area=0x7f080014;
        public static final int enter_correct_email=0x7f080013;
        public static final int enter_correct_number=0x7f080012;
        public static final int enter_email=0x7f08000e;
        public static final int enter_name=0x7f08000d;
        public static final int enter_number=0x7f08000f;
        public static final int enter_subject=0x7f080011;
        public static final int flurry_api_key=0x7f08001d;
        public static final int hello_world=0x7f080004;
        public static final int internet_not_available=0x7f08000b;
        public static final int loading=0x7f08000c;
        public static final int more_app_url=0x7f080009;
        public static final int newsFeed=0x7f080017;
        public static final int news_url=0x7f08001b;
        public static final int search_place_url=0x7f08001c;
        public static final int setAlarm=0x7f080015;
        public static final int support_url=0x7f08000a;
        public static final int timezone_from_latlng=0x7f08001a;
        public static final int viewAlarm=0x7f080016;
        public static final int weather_url=0x7f080008;
        public static final int widget1=0x7f080000;
        public static final int widget2=0x7f080001;
        public static final int widget3=0x7f080002;
        public static final int worldClock=0x7f080018;
    }
    public static final class style {
        /** 
        Base application theme.
    */
        public static final int AppTheme=0x7f090000;
        public static final int MyTextView=0x7f090001;
        public static final int srp_button=0x7f090002;
    }
    public static final class styleable {
        public static final int[] CircularSeekBar={
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
			0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
			0x7f010014
		};
        /**  Color of the circle 
           <p>This symbol is the offset where the {@link R.attr#circle_color}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_circle_color=12;
        /**  Use fill or not 
           <p>This symbol is the offset where the {@link R.attr#circle_fill}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_circle_fill=20;
        /**  Color of the circle representing the progress 
           <p>This symbol is the offset where the {@link R.attr#circle_progress_color}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_circle_progress_color=13;
        /**  Stroke width of the circle 
           <p>This symbol is the offset where the {@link R.attr#circle_stroke_width}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_circle_stroke_width=8;
        /**  X radius that the circle drawn in 
           <p>This symbol is the offset where the {@link R.attr#circle_x_radius}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_circle_x_radius=6;
        /**  Y radius that the circle drawn in 
           <p>This symbol is the offset where the {@link R.attr#circle_y_radius}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_circle_y_radius=7;
        /**  Color of the pointer 
           <p>This symbol is the offset where the {@link R.attr#pointer_color}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_pointer_color=14;
        /**  Color of the halo around pointer 
           <p>This symbol is the offset where the {@link R.attr#pointer_halo_color}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_pointer_halo_color=15;
        /**  Color of the halo around pointer when it is clicked or touched 
           <p>This symbol is the offset where the {@link R.attr#pointer_halo_color_ontouch}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_pointer_halo_color_ontouch=16;
        /**  Alpha of the pointer when it is clicked or touched 
           <p>This symbol is the offset where the {@link R.attr#pointer_alpha_ontouch}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_pointer_alpha_ontouch=17;
        /**  Only Progress imputable from xml 
           <p>This symbol is the offset where the {@link R.attr#lock_enabled}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_lock_enabled=5;
        /**  Pointer radius 
           <p>This symbol is the offset where the {@link R.attr#pointer_radius}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_pointer_radius=9;
        /**  Width of the halo around the pointer 
           <p>This symbol is the offset where the {@link R.attr#pointer_halo_width}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_pointer_halo_width=10;
        /**  Border width of the halo around the pointer 
           <p>This symbol is the offset where the {@link R.attr#pointer_halo_border_width}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_pointer_halo_border_width=11;
        /**  Max value of the range of progress 
           <p>This symbol is the offset where the {@link R.attr#max}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_max=1;
        /**  Use custom radius 
           <p>This symbol is the offset where the {@link R.attr#use_custom_radii}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_use_custom_radii=4;
        /**  Maintain equal circle 
           <p>This symbol is the offset where the {@link R.attr#maintain_equal_circle}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_maintain_equal_circle=3;
        /**  Move outside circle 
           <p>This symbol is the offset where the {@link R.attr#move_outside_circle}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_move_outside_circle=2;
        /**  Progress value 
           <p>This symbol is the offset where the {@link R.attr#progress}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_progress=0;
        /**  Starting angle of circle 
           <p>This symbol is the offset where the {@link R.attr#start_angle}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_start_angle=18;
        /**  Ending angle of circle 
           <p>This symbol is the offset where the {@link R.attr#end_angle}
           attribute's value can be found in the {@link #CircularSeekBar} array.
        */
        public static final int CircularSeekBar_end_angle=19;
        public static final int[] MyCustomView={
			0x01010098, 0x0101014f, 0x7f010015, 0x7f010016
		};
        /** <p>This symbol is the offset where the {@link android.R.attr#textColor}
           attribute's value can be found in the {@link #MyCustomView} array.
    
   
        @attr name android:textColor
        */
        public static final int MyCustomView_android_textColor=0;
        /** <p>This symbol is the offset where the {@link android.R.attr#text}
           attribute's value can be found in the {@link #MyCustomView} array.
    
   
        @attr name android:text
        */
        public static final int MyCustomView_android_text=1;
        /** <p>This symbol is the offset where the {@link R.attr#animate}
           attribute's value can be found in the {@link #MyCustomView} array.
        */
        public static final int MyCustomView_animate=2;
        /** <p>This symbol is the offset where the {@link R.attr#count}
           attribute's value can be found in the {@link #MyCustomView} array.
        */
        public static final int MyCustomView_count=3;
    }
    public static final class xml {
        public static final int led_widget_provider=0x7f050000;
        public static final int led_widget_provider_small=0x7f050001;
        public static final int new_alarm_widget_info=0x7f050002;
    }
}
