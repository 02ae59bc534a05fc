package com.evtetec.newsies.goo;

public final class R {
    public static final class attr {
        public static final int confirm_logout=0x7f01000c;
        public static final int fetch_user_info=0x7f01000d;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int show_pictures=0x7f010000;
        public static final int extra_fields=0x7f010001;
        public static final int show_title_bar=0x7f010002;
        public static final int show_search_box=0x7f01000b;
        public static final int title_text=0x7f010003;
        public static final int done_button_text=0x7f010004;
        public static final int title_bar_background=0x7f010005;
        public static final int done_button_background=0x7f010006;
        public static final int multi_select=0x7f010007;
        public static final int preset_size=0x7f010010;
        public static final int is_cropped=0x7f010011;
    }
    public static final class color {
        public static final int com_facebook_usersettingsfragment_connected_text_color=
        0x7f060001;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=
        0x7f060002;
        public static final int com_facebook_blue=0x7f060000;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=
        0x7f060003;
        public static final int com_facebook_loginview_text_color=0x7f060004;
        public static final int BackgroundColor=0x7f060005;
        public static final int dark_gray=0x7f060006;
        public static final int white=0x7f060007;
        public static final int black=0x7f060008;
        public static final int gray_view=0x7f060009;
        public static final int blue_background=0x7f06000a;
        public static final int gray_act_row_txt=0x7f06000b;
        public static final int gray_verylight=0x7f06000c;
        public static final int gray_verylight2=0x7f06000d;
        public static final int gray_verydark=0x7f06000e;
        public static final int gray_mid=0x7f06000f;
        public static final int gray_heading_mobi_snap=0x7f060010;
        public static final int blue_dark=0x7f060011;
        public static final int red=0x7f060012;
        public static final int splash_background=0x7f060013;
        public static final int home_brown=0x7f060014;
        public static final int cancel_btn_text_color=0x7f060015;
        public static final int link_color=0x7f060016;
        public static final int transparent=0x7f060017;
        public static final int text_color=0x7f060018;
        public static final int green_text=0x7f060019;
        public static final int gray_light_chat=0x7f06001a;
        public static final int green_attending_text=0x7f06001b;
        public static final int orange_text_color=0x7f06001c;
    }
    public static final class dimen {
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f070000;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f070001;
        public static final int com_facebook_loginview_padding_left=0x7f070002;
        public static final int com_facebook_loginview_padding_right=0x7f070003;
        public static final int com_facebook_loginview_padding_top=0x7f070004;
        public static final int com_facebook_loginview_padding_bottom=0x7f070005;
        public static final int com_facebook_loginview_width=0x7f070006;
        public static final int com_facebook_loginview_height=0x7f070007;
        public static final int com_facebook_loginview_text_size=0x7f070008;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f070009;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f07000a;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f07000b;
        public static final int cropped_height=0x7f07000c;
        public static final int newsie_listview_height=0x7f07000d;
        public static final int newsie_bar_height=0x7f07000e;
        public static final int newsie_gallery_button_height=0x7f07000f;
        public static final int newsie_done_button_width=0x7f070010;
        public static final int newsie_slider_height=0x7f070011;
        public static final int newsie_adjust_height=0x7f070012;
        public static final int newsie_welcome_height=0x7f070013;
        public static final int newsie_listview_topmargin=0x7f070014;
    }
    public static final class drawable {
        public static final int com_facebook_button_grey_normal=0x7f020018;
        public static final int com_facebook_button_grey_pressed=0x7f020019;
        public static final int com_facebook_button_check=0x7f020014;
        public static final int com_facebook_list_section_header_background=0x7f02001d;
        public static final int com_facebook_picker_list_focused=0x7f020025;
        public static final int com_facebook_button_grey_focused=0x7f020017;
        public static final int com_facebook_top_background=0x7f020030;
        public static final int com_facebook_picker_top_button=0x7f02002b;
        public static final int com_facebook_picker_list_selector_background_transition=
        0x7f020029;
        public static final int com_facebook_close=0x7f02001a;
        public static final int com_facebook_icon=0x7f02001b;
        public static final int com_facebook_picker_item_background=0x7f020024;
        public static final int com_facebook_profile_default_icon=0x7f02002d;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02002e;
        public static final int com_facebook_top_button=0x7f020031;
        public static final int com_facebook_loginbutton_blue_normal=0x7f020020;
        public static final int com_facebook_list_divider=0x7f02001c;
        public static final int com_facebook_loginbutton_silver=0x7f020022;
        public static final int com_facebook_picker_list_selector_disabled=0x7f02002a;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02001f;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f020021;
        public static final int com_facebook_picker_list_longpressed=0x7f020026;
        public static final int com_facebook_place_default_icon=0x7f02002c;
        public static final int com_facebook_loginbutton_blue=0x7f02001e;
        public static final int com_facebook_picker_list_selector=0x7f020028;
        public static final int com_facebook_picker_list_pressed=0x7f020027;
        public static final int com_facebook_logo=0x7f020023;
        public static final int com_facebook_button_check_off=0x7f020015;
        public static final int com_facebook_button_check_on=0x7f020016;
        public static final int com_facebook_usersettingsfragment_background_gradient=
        0x7f020032;
        public static final int com_facebook_profile_picture_blank_square=0x7f02002f;
        public static final int ic_launcher=0x7f020057;
        public static final int splash=0x7f020085;
        public static final int bright_selector=0x7f020011;
        public static final int contrast_selector=0x7f020037;
        public static final int tint_selector=0x7f02008e;
        public static final int delete_selector=0x7f02003d;
        public static final int undo_selector=0x7f020092;
        public static final int scroll_news_print=0x7f020080;
        public static final int preview_bottom_nav=0x7f020079;
        public static final int bright_button_on=0x7f020010;
        public static final int contrast_button_on=0x7f020036;
        public static final int tint_button_on=0x7f02008d;
        public static final int delete_button_on=0x7f02003c;
        public static final int undo_button_on=0x7f020091;
        public static final int bright_bottom_nav=0x7f02000f;
        public static final int contrast_bottom_nav=0x7f020035;
        public static final int tint_bottom_nav=0x7f02008c;
        public static final int preview_top_nav=0x7f02007a;
        public static final int list_selector=0x7f020064;
        public static final int name_tag_background=0x7f02006d;
        public static final int musical_selector=0x7f02006c;
        public static final int background_news_print=0x7f02000b;
        public static final int done_button=0x7f02003e;
        public static final int main_menu_background_top=0x7f020065;
        public static final int newsies_credits_button_on=0x7f020073;
        public static final int newsies_credits_button_off=0x7f020072;
        public static final int finch_one=0x7f02004b;
        public static final int henry_one=0x7f020055;
        public static final int jo_jo_one=0x7f02005d;
        public static final int jack_kelly_one=0x7f02005a;
        public static final int katherine_one=0x7f020060;
        public static final int race_one=0x7f02007c;
        public static final int mush_sniper_thumb=0x7f020069;
        public static final int albert_one=0x7f020003;
        public static final int specs_one=0x7f020083;
        public static final int davey_one=0x7f02003a;
        public static final int close_tab_bar=0x7f020013;
        public static final int open_tab_bar=0x7f020077;
        public static final int conlon_one=0x7f020033;
        public static final int take_photo_selector=0x7f020087;
        public static final int take_pic_button_off=0x7f020088;
        public static final int use_exist_button_on=0x7f020094;
        public static final int use_exist_button_off=0x7f020093;
        public static final int use_existing_selector=0x7f020095;
        public static final int take_pic_button_on=0x7f020089;
        public static final int crop_image_overlay=0x7f020038;
        public static final int done_button_on=0x7f020040;
        public static final int done_button_off=0x7f02003f;
        public static final int album_button_on=0x7f020007;
        public static final int grid_photo_button_on=0x7f020052;
        public static final int grid_photo_button_off=0x7f020051;
        public static final int list_photo_button_off=0x7f020062;
        public static final int list_photo_button_on=0x7f020063;
        public static final int grid_selector=0x7f020053;
        public static final int adjust_pop_up=0x7f020000;
        public static final int album_selector=0x7f020008;
        public static final int background=0x7f02000a;
        public static final int img_adjust_main_bottom_bar=0x7f020058;
        public static final int popup_button=0x7f020078;
        public static final int close=0x7f020012;
        public static final int album_top_nav=0x7f020009;
        public static final int newsies_background=0x7f020070;
        public static final int newsies_close_button=0x7f020071;
        public static final int view_album_button_off=0x7f020096;
        public static final int view_album_button_on=0x7f020097;
        public static final int view_album_selector=0x7f020098;
        public static final int flip_button_on=0x7f02004f;
        public static final int flip_selector=0x7f020050;
        public static final int the_musical_button_off=0x7f02008a;
        public static final int the_musical_button_on=0x7f02008b;
        public static final int newsies_top_nav=0x7f020076;
        public static final int newsies_icon=0x7f020074;
        public static final int share_pop_up=0x7f020081;
        public static final int email_button_on=0x7f020042;
        public static final int facebook_button_on=0x7f020043;
        public static final int twitter_button_on=0x7f020090;
        public static final int newsie_s_selector=0x7f02006f;
        public static final int newsie_e_selector=0x7f02006e;
        public static final int save_button_on=0x7f02007e;
        public static final int fb_selector=0x7f020044;
        public static final int tw_selector=0x7f02008f;
        public static final int newsies_icon_96=0x7f020075;
        public static final int scale_photo_top_nav=0x7f02007f;
        public static final int editor_newsies_bug=0x7f020041;
        public static final int finch_one_selected=0x7f02004c;
        public static final int finch_two=0x7f02004d;
        public static final int finch_two_selected=0x7f02004e;
        public static final int finch_four=0x7f020045;
        public static final int finch_four_selected=0x7f020046;
        public static final int henry_one_selected=0x7f020056;
        public static final int jo_jo_one_selected=0x7f02005e;
        public static final int jack_kelly_one_selected=0x7f02005b;
        public static final int katherine_one_selected=0x7f020061;
        public static final int race_one_selected=0x7f02007d;
        public static final int mushsniper_one=0x7f02006a;
        public static final int mushsniper_one_selected=0x7f02006b;
        public static final int albert_one_selected=0x7f020004;
        public static final int specs_one_selected=0x7f020084;
        public static final int davey_one_selected=0x7f02003b;
        public static final int conlon_one_selected=0x7f020034;
        public static final int albert_two=0x7f020005;
        public static final int albert_two_selected=0x7f020006;
        public static final int barney_peanuts_off_thumb=0x7f02000c;
        public static final int barney_peanuts_one=0x7f02000d;
        public static final int barney_peanuts_one_selected=0x7f02000e;
        public static final int specs_off_thumb=0x7f020082;
        public static final int davey_off_thumb=0x7f020039;
        public static final int medda_one=0x7f020066;
        public static final int medda_one_selected=0x7f020067;
        public static final int medda_thumb=0x7f020068;
        public static final int spot_conlon_thumb=0x7f020086;
        public static final int jo_jo_off_thumb=0x7f02005c;
        public static final int jack_kelly_off_thumb=0x7f020059;
        public static final int katherine_off_thumb=0x7f02005f;
        public static final int race_off_thumb=0x7f02007b;
        public static final int albert_off_thumb=0x7f020001;
        public static final int albert_off_two_thumb=0x7f020002;
        public static final int finch_off_four_thumb=0x7f020047;
        public static final int finch_off_three_thumb=0x7f020048;
        public static final int finch_off_two_thumb=0x7f02004a;
        public static final int finch_off_thumb=0x7f020049;
        public static final int henry_off_thumb=0x7f020054;
    }
    public static final class id {
        public static final int small=0x7f040000;
        public static final int normal=0x7f040001;
        public static final int large=0x7f040002;
        public static final int popup_credits_button=0x7f040004;
        public static final int top_newsie=0x7f040003;
        public static final int btn_take_photo=0x7f040005;
        public static final int btn_upload_photo=0x7f040006;
        public static final int btn_view_gallery=0x7f040007;
        public static final int btn_visit_newsies=0x7f040008;
        public static final int horizontal_listview_small=0x7f04002f;
        public static final int open_bar=0x7f040030;
        public static final int top_newsie_bar=0x7f040031;
        public static final int done_button_layout=0x7f040032;
        public static final int done_button=0x7f040033;
        public static final int bottom_r_layout=0x7f040034;
        public static final int horizontal_listview_large=0x7f040035;
        public static final int close_bar=0x7f040036;
        public static final int bottom_nav_bar=0x7f040037;
        public static final int brightness_bar_layout=0x7f040038;
        public static final int brightness_seek_bar=0x7f040039;
        public static final int close_seek_bar_brightness=0x7f04003a;
        public static final int contrast_bar_layout=0x7f04003b;
        public static final int contrast_seek_bar=0x7f04003c;
        public static final int close_seek_bar_contrast=0x7f04003d;
        public static final int tint_bar_layout=0x7f04003e;
        public static final int tint_seek_bar=0x7f04003f;
        public static final int close_seek_bar_tint=0x7f040040;
        public static final int bottom_nav_buttons=0x7f040041;
        public static final int adjust_layout=0x7f040046;
        public static final int adjust_adjust=0x7f040042;
        public static final int flip_adjust=0x7f040043;
        public static final int undo_adjust=0x7f040044;
        public static final int delete_adjust=0x7f040045;
        public static final int adjust_brightness=0x7f040047;
        public static final int adjust_contrast=0x7f040048;
        public static final int adjust_tint=0x7f040049;
        public static final int cropped_photo_background=0x7f04004c;
        public static final int parent_root_view=0x7f04004a;
        public static final int cropped_photo_layout=0x7f04004b;
        public static final int photo_sortr_view=0x7f04004d;
        public static final int newsie_large_iview=0x7f04004e;
        public static final int newsie_large_nametag=0x7f04004f;
        public static final int alert_close_button=0x7f040050;
        public static final int alert_text_bold=0x7f040051;
        public static final int newsies_musical_link=0x7f040052;
        public static final int disney_musical_link=0x7f040053;
        public static final int alert_text_red1=0x7f040054;
        public static final int alert_text_red2=0x7f040055;
        public static final int alert_text_extras=0x7f040056;
        public static final int medl_link=0x7f040057;
        public static final int alert_text_version=0x7f040058;
        public static final int bottom_preview_bar=0x7f04005a;
        public static final int post_text=0x7f040059;
        public static final int preview_layout=0x7f04005b;
        public static final int preview_image=0x7f04005c;
        public static final int share_buttons=0x7f04005d;
        public static final int album_btn=0x7f04005e;
        public static final int save_btn=0x7f04005f;
        public static final int share_popup_image=0x7f040060;
        public static final int vertical_share_pop_up_buttons=0x7f040062;
        public static final int share_btn=0x7f040061;
        public static final int fb_button=0x7f040063;
        public static final int tw_button=0x7f040064;
        public static final int email_share=0x7f040065;
        public static final int delete_btn=0x7f040066;
        public static final int root_layout=0x7f040067;
        public static final int picture_layout=0x7f040068;
        public static final int pbar=0x7f040069;
        public static final int cancel_longclick=0x7f04006c;
        public static final int delete_longclick=0x7f04006b;
        public static final int menu_settings=0x7f04006a;
        public static final int com_facebook_picker_list_view=0x7f040009;
        public static final int com_facebook_picker_activity_circle=0x7f04000a;
        public static final int com_facebook_picker_row_activity_circle=0x7f04000c;
        public static final int com_facebook_picker_checkbox=0x7f04000d;
        public static final int com_facebook_picker_image=0x7f04000e;
        public static final int com_facebook_picker_profile_pic_stub=0x7f04000f;
        public static final int com_facebook_picker_title=0x7f040010;
        public static final int com_facebook_picker_checkbox_stub=0x7f040011;
        public static final int com_facebook_picker_list_section_header=0x7f040012;
        public static final int com_facebook_picker_top_bar=0x7f040013;
        public static final int com_facebook_picker_done_button=0x7f040014;
        public static final int com_facebook_picker_divider=0x7f040015;
        public static final int com_facebook_picker_title_bar_stub=0x7f040016;
        public static final int com_facebook_picker_title_bar=0x7f040017;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f040018;
        public static final int picker_subtitle=0x7f04001a;
        public static final int search_box=0x7f040019;
        public static final int iv_icon=0x7f04001e;
        public static final int tv_name=0x7f04001f;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f04001d;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f04001b;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f04001c;
        public static final int fragment=0x7f040026;
        public static final int top_preview_bar=0x7f040027;
        public static final int authButton=0x7f040020;
        public static final int facebook_post_title=0x7f040021;
        public static final int facebook_post_text=0x7f040022;
        public static final int shareButton=0x7f040023;
        public static final int cancelButton=0x7f040024;
        public static final int com_facebook_login_activity_progress_bar=0x7f04000b;
        public static final int facebook_pbar=0x7f040025;
        public static final int gridview=0x7f040028;
        public static final int newsie_listview=0x7f040029;
        public static final int list_toggle_button=0x7f04002a;
        public static final int grid_toggle_button=0x7f04002b;
        public static final int top_r_layout=0x7f04002e;
        public static final int list_picture=0x7f04002c;
        public static final int list_pBar=0x7f04002d;
    }
    public static final class layout {
        public static final int com_facebook_friendpickerfragment=0x7f030001;
        public static final int com_facebook_login_activity_layout=0x7f030002;
        public static final int com_facebook_picker_activity_circle_row=0x7f030003;
        public static final int com_facebook_picker_checkbox=0x7f030004;
        public static final int com_facebook_picker_image=0x7f030005;
        public static final int com_facebook_picker_list_row=0x7f030006;
        public static final int com_facebook_picker_list_section_header=0x7f030007;
        public static final int com_facebook_picker_search_box=0x7f030008;
        public static final int com_facebook_picker_title_bar=0x7f030009;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000a;
        public static final int com_facebook_placepickerfragment=0x7f03000b;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000c;
        public static final int com_facebook_usersettingsfragment=0x7f03000d;
        public static final int fragment_activity=0x7f030012;
        public static final int activity_welcome=0x7f030000;
        public static final int gallery=0x7f030013;
        public static final int image_adjust_main=0x7f030015;
        public static final int crop_view=0x7f03000f;
        public static final int newsie_large=0x7f030016;
        public static final int facebook_fragment=0x7f030010;
        public static final int facebook_login=0x7f030011;
        public static final int popup_alert_view=0x7f030017;
        public static final int preview=0x7f030019;
        public static final int post_facebook_dialog=0x7f030018;
        public static final int crop_selector=0x7f03000e;
        public static final int view_photo=0x7f03001b;
        public static final int gallery_listview_picture=0x7f030014;
        public static final int splash=0x7f03001a;
    }
    public static final class menu {
        public static final int activity_welcome=0x7f090000;
        public static final int gallery_longclick=0x7f090001;
    }
    public static final class string {
        public static final int com_facebook_choose_friends=0x7f05000f;
        public static final int com_facebook_nearby=0x7f050010;
        public static final int com_facebook_loading=0x7f050011;
        public static final int com_facebook_internet_permission_error_title=0x7f050012;
        public static final int com_facebook_internet_permission_error_message=0x7f050013;
        public static final int com_facebook_requesterror_web_login=0x7f050014;
        public static final int com_facebook_requesterror_relogin=0x7f050015;
        public static final int com_facebook_requesterror_password_changed=0x7f050016;
        public static final int com_facebook_requesterror_reconnect=0x7f050017;
        public static final int com_facebook_requesterror_permissions=0x7f050018;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f050000;
        public static final int com_facebook_loginview_log_out_button=0x7f050001;
        public static final int com_facebook_loginview_log_in_button=0x7f050002;
        public static final int com_facebook_loginview_logged_in_as=0x7f050003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f050004;
        public static final int com_facebook_loginview_log_out_action=0x7f050005;
        public static final int com_facebook_loginview_cancel_action=0x7f050006;
        public static final int com_facebook_logo_content_description=0x7f050007;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f050008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f050009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f05000a;
        public static final int com_facebook_placepicker_subtitle_format=0x7f05000b;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=
        0x7f05000c;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=
        0x7f05000d;
        public static final int com_facebook_picker_done_button_text=0x7f05000e;
        public static final int app_name=0x7f050019;
        public static final int welcome=0x7f05001a;
        public static final int menu_settings=0x7f05001b;
        public static final int title_activity_welcome=0x7f05001c;
        public static final int welcome_create_new=0x7f05001d;
        public static final int welcome_upload_photo=0x7f05001e;
        public static final int welcome_view_gallery=0x7f05001f;
        public static final int welcome_visit_newsies=0x7f050020;
        public static final int welcome_take_photo=0x7f050021;
        public static final int app_id=0x7f050022;
        public static final int copyright_title=0x7f050023;
        public static final int newsies_musical_link=0x7f050024;
        public static final int disney_cust_link=0x7f050025;
        public static final int copyright_developed_by=0x7f050026;
        public static final int copyright_terms=0x7f050027;
        public static final int post_facebook_message=0x7f050028;
        public static final int newsies_email_bitly=0x7f050029;
        public static final int newsies_twitter_bitly=0x7f05002a;
        public static final int newsies_facebook_bitly=0x7f05002b;
    }
    public static final class style {
        public static final int com_facebook_loginview_default_style=0x7f080000;
        public static final int com_facebook_loginview_silver_style=0x7f080001;
    }
    public static final class styleable {
        /** Attributes that can be used with a LoginView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_login_view_confirm_logout com_facebook_login_view_confirm_logout}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_fetch_user_info com_facebook_login_view_fetch_user_info}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_login_text com_facebook_login_view_login_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_logout_text com_facebook_login_view_logout_text}</code></td><td></td></tr>
           </table>
           @see #com_facebook_login_view_confirm_logout
           @see #com_facebook_login_view_fetch_user_info
           @see #com_facebook_login_view_login_text
           @see #com_facebook_login_view_logout_text
         */
        public static final int[] com_facebook_login_view={
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.evtetec.newsies.goo:confirm_logout
        */
        public static final int com_facebook_login_view_confirm_logout=0;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#fetch_user_info}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.evtetec.newsies.goo:fetch_user_info
        */
        public static final int com_facebook_login_view_fetch_user_info=1;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.evtetec.newsies.goo:login_text
        */
        public static final int com_facebook_login_view_login_text=2;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.evtetec.newsies.goo:logout_text
        */
        public static final int com_facebook_login_view_logout_text=3;
        /** Attributes that can be used with a PickerFragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_background com_facebook_picker_fragment_done_button_background}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_text com_facebook_picker_fragment_done_button_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_extra_fields com_facebook_picker_fragment_extra_fields}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_pictures com_facebook_picker_fragment_show_pictures}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_title_bar com_facebook_picker_fragment_show_title_bar}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_bar_background com_facebook_picker_fragment_title_bar_background}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_text com_facebook_picker_fragment_title_text}</code></td><td></td></tr>
           </table>
           @see #com_facebook_picker_fragment_done_button_background
           @see #com_facebook_picker_fragment_done_button_text
           @see #com_facebook_picker_fragment_extra_fields
           @see #com_facebook_picker_fragment_show_pictures
           @see #com_facebook_picker_fragment_show_title_bar
           @see #com_facebook_picker_fragment_title_bar_background
           @see #com_facebook_picker_fragment_title_text
         */
        public static final int[] com_facebook_picker_fragment={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#done_button_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:done_button_background
        */
        public static final int com_facebook_picker_fragment_done_button_background=6;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#done_button_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:done_button_text
        */
        public static final int com_facebook_picker_fragment_done_button_text=4;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#extra_fields}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:extra_fields
        */
        public static final int com_facebook_picker_fragment_extra_fields=1;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#show_pictures}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:show_pictures
        */
        public static final int com_facebook_picker_fragment_show_pictures=0;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#show_title_bar}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:show_title_bar
        */
        public static final int com_facebook_picker_fragment_show_title_bar=2;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#title_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:title_text
        */
        public static final int com_facebook_picker_fragment_title_text=3;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#title_bar_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:title_bar_background
        */
        public static final int com_facebook_picker_fragment_title_bar_background=5;
        /** Attributes that can be used with a PlacePickerFragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_radius_in_meters com_facebook_place_picker_fragment_radius_in_meters}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_results_limit com_facebook_place_picker_fragment_results_limit}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_search_text com_facebook_place_picker_fragment_search_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_show_search_box com_facebook_place_picker_fragment_show_search_box}</code></td><td></td></tr>
           </table>
           @see #com_facebook_place_picker_fragment_radius_in_meters
           @see #com_facebook_place_picker_fragment_results_limit
           @see #com_facebook_place_picker_fragment_search_text
           @see #com_facebook_place_picker_fragment_show_search_box
         */
        public static final int[] com_facebook_place_picker_fragment={
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#radius_in_meters}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:radius_in_meters
        */
        public static final int com_facebook_place_picker_fragment_radius_in_meters=0;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#results_limit}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:results_limit
        */
        public static final int com_facebook_place_picker_fragment_results_limit=1;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#search_text}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:search_text
        */
        public static final int com_facebook_place_picker_fragment_search_text=2;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#show_search_box}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:show_search_box
        */
        public static final int com_facebook_place_picker_fragment_show_search_box=3;
        /** Attributes that can be used with a Profile Picture View.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_is_cropped com_facebook_profile_picture_view_is_cropped}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_preset_size com_facebook_profile_picture_view_preset_size}</code></td><td></td></tr>
           </table>
           @see #com_facebook_profile_picture_view_is_cropped
           @see #com_facebook_profile_picture_view_preset_size
         */
        public static final int[] com_facebook_profile_picture_view={
                0x7f010010, 0x7f010011
        };
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.evtetec.newsies.goo:is_cropped
        */
        public static final int com_facebook_profile_picture_view_is_cropped=1;
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.evtetec.newsies.goo:preset_size
        */
        public static final int com_facebook_profile_picture_view_preset_size=0;
        /** Attributes that can be used with a FriendPickerFragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_friend_picker_fragment_multi_select com_facebook_friend_picker_fragment_multi_select}</code></td><td></td></tr>
           </table>
           @see #com_facebook_friend_picker_fragment_multi_select
         */
        public static final int[] com_facebook_friend_picker_fragment={
                0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.evtetec.newsies.goo.R.attr#multi_select}
          attribute's value can be found in the {@link #com_facebook_friend_picker_fragment} array.
          @attr name com.evtetec.newsies.goo:multi_select
        */
        public static final int com_facebook_friend_picker_fragment_multi_select=0;
    };
}
