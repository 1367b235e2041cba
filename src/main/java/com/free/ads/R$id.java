/*
 * Maps view-id names to fixed int values. Every field is a public static final int marked @IdRes,
 * so Android lint can check that only ids of this kind reach parameters expecting one. Most fields
 * get a literal inline and are therefore compile-time constants that the compiler copies into
 * callers. The rest are declared blank and each is assigned once in the static initializer, so
 * callers read those from this class at run time. Both groups share one numbering: names sorted by
 * character code get rising values, and the static-block values fall into the gaps between their
 * inline neighbours.
 */
package com.free.ads;

import androidx.annotation.IdRes;

/**
 * The class is final and its constructor at the end is private, so it can be neither subclassed
 * nor instantiated. It serves purely as a holder of static int fields that callers read by name.
 */
public final class R$id {

    /**
     * A field initialized with a literal, as each one is from here down to zero_corner_chip, is a
     * constant variable under Java rules. The compiler copies its number into every class that
     * reads it, so changing a value here reaches callers only after they are recompiled.
     */
    @IdRes public static final int ALT = 2131361792;
    /**
     * From ALT through accessibility_custom_action_9 the values rise by exactly one per line, from
     * 2131361792 to 2131361872. Within that run a field's value is ALT plus its position in the
     * list, but the pattern breaks right after it, so no id elsewhere can be worked out by
     * counting lines.
     */
    @IdRes public static final int BLOCK = 2131361793;
    @IdRes public static final int BOTH = 2131361794;
    @IdRes public static final int BOTTOM = 2131361795;
    @IdRes public static final int BOTTOM_END = 2131361796;
    @IdRes public static final int BOTTOM_START = 2131361797;
    /**
     * Names are ordered by character code, not by dictionary order, so uppercase sorts before
     * lowercase. BOTTOM_START (2131361797) comes before BaseQuickAdapter_databinding_support
     * (2131361798) because the second characters compare 'O' (0x4F) against 'a' (0x61).
     */
    @IdRes public static final int BaseQuickAdapter_databinding_support = 2131361798;
    @IdRes public static final int BaseQuickAdapter_dragging_support = 2131361799;
    @IdRes public static final int BaseQuickAdapter_swiping_support = 2131361800;
    @IdRes public static final int BaseQuickAdapter_viewholder_support = 2131361801;
    @IdRes public static final int CTRL = 2131361802;
    /**
     * The same rule puts CreditTab (2131361803) after CTRL (2131361802): the second characters are
     * 'T' and 'r', and uppercase is lower. A new name slotted in by character code keeps the
     * rising order that the rest of the list follows.
     */
    @IdRes public static final int CreditTab = 2131361803;
    /**
     * Digit00 (2131361804) precedes DigitStar (2131361805) because the character '0' has a lower
     * code than 'S'. The same comparison governs names that mix digits and letters everywhere else
     * in this class.
     */
    @IdRes public static final int Digit00 = 2131361804;
    @IdRes public static final int DigitStar = 2131361805;
    @IdRes public static final int FUNCTION = 2131361806;
    @IdRes public static final int LEFT = 2131361807;
    @IdRes public static final int LeftSideBar = 2131361808;
    @IdRes public static final int META = 2131361809;
    /**
     * NONE here and none further down are separate fields with different values: 2131361810
     * against 2131362557. NORMAL (2131361811) and normal (2131362558) differ in the same way. Java
     * names are case-sensitive, so picking the wrong case still compiles but yields a different
     * id.
     */
    @IdRes public static final int NONE = 2131361810;
    @IdRes public static final int NORMAL = 2131361811;
    @IdRes public static final int NO_DEBUG = 2131361812;
    @IdRes public static final int RIGHT = 2131361813;
    @IdRes public static final int SELECT = 2131361814;
    @IdRes public static final int SHIFT = 2131361815;
    @IdRes public static final int SHOW_ALL = 2131361816;
    @IdRes public static final int SHOW_PATH = 2131361817;
    @IdRes public static final int SHOW_PROGRESS = 2131361818;
    @IdRes public static final int SYM = 2131361819;
    /**
     * TOP, TOP_END and TOP_START (2131361820 to 2131361822) sit in the uppercase run, while
     * lowercase top is 2131362840. Because the two cases sort into distant regions, anyone looking
     * up a name has to check both places.
     */
    @IdRes public static final int TOP = 2131361820;
    @IdRes public static final int TOP_END = 2131361821;
    @IdRes public static final int TOP_START = 2131361822;
    @IdRes public static final int TRIANGLE = 2131361823;
    /**
     * Names sharing a prefix end up adjacent only because of the sort; here they get 2131361824 to
     * 2131361838. The numbers carry no group marker, so whether an id belongs to this group cannot
     * be tested from its value.
     */
    @IdRes public static final int TestSuite_Close = 2131361824;
    @IdRes public static final int TestSuite_CloseImageButton = 2131361825;
    @IdRes public static final int TestSuite_Header = 2131361826;
    @IdRes public static final int TestSuite_MediationSummaryLabel = 2131361827;
    @IdRes public static final int TestSuite_NetworkList = 2131361828;
    @IdRes public static final int TestSuite_Network_BackImageButton = 2131361829;
    @IdRes public static final int TestSuite_Network_CloseImageButton = 2131361830;
    @IdRes public static final int TestSuite_Network_StatusInfoList = 2131361831;
    @IdRes public static final int TestSuite_Network_TitleLabel = 2131361832;
    @IdRes public static final int TestSuite_Networks = 2131361833;
    @IdRes public static final int TestSuite_Placements = 2131361834;
    @IdRes public static final int TestSuite_StatusFrame = 2131361835;
    @IdRes public static final int TestSuite_StatusIcon = 2131361836;
    @IdRes public static final int TestSuite_StatusMediationHeader = 2131361837;
    @IdRes public static final int TestSuite_TitleLabel = 2131361838;
    @IdRes public static final int accelerate = 2131361839;
    @IdRes public static final int accessibility_action_clickable_span = 2131361840;
    /**
     * The numeric suffixes sort as text, so _10 through _19 come between _1 and _2. Traced:
     * accessibility_custom_action_1 is 2131361842, _10 is 2131361843 and _2 is 2131361853. The id
     * for suffix n is therefore not _0 plus n.
     */
    @IdRes public static final int accessibility_custom_action_0 = 2131361841;
    @IdRes public static final int accessibility_custom_action_1 = 2131361842;
    @IdRes public static final int accessibility_custom_action_10 = 2131361843;
    @IdRes public static final int accessibility_custom_action_11 = 2131361844;
    @IdRes public static final int accessibility_custom_action_12 = 2131361845;
    @IdRes public static final int accessibility_custom_action_13 = 2131361846;
    @IdRes public static final int accessibility_custom_action_14 = 2131361847;
    @IdRes public static final int accessibility_custom_action_15 = 2131361848;
    @IdRes public static final int accessibility_custom_action_16 = 2131361849;
    @IdRes public static final int accessibility_custom_action_17 = 2131361850;
    @IdRes public static final int accessibility_custom_action_18 = 2131361851;
    @IdRes public static final int accessibility_custom_action_19 = 2131361852;
    @IdRes public static final int accessibility_custom_action_2 = 2131361853;
    @IdRes public static final int accessibility_custom_action_20 = 2131361854;
    @IdRes public static final int accessibility_custom_action_21 = 2131361855;
    @IdRes public static final int accessibility_custom_action_22 = 2131361856;
    @IdRes public static final int accessibility_custom_action_23 = 2131361857;
    @IdRes public static final int accessibility_custom_action_24 = 2131361858;
    @IdRes public static final int accessibility_custom_action_25 = 2131361859;
    @IdRes public static final int accessibility_custom_action_26 = 2131361860;
    @IdRes public static final int accessibility_custom_action_27 = 2131361861;
    @IdRes public static final int accessibility_custom_action_28 = 2131361862;
    @IdRes public static final int accessibility_custom_action_29 = 2131361863;
    @IdRes public static final int accessibility_custom_action_3 = 2131361864;
    @IdRes public static final int accessibility_custom_action_30 = 2131361865;
    @IdRes public static final int accessibility_custom_action_31 = 2131361866;
    @IdRes public static final int accessibility_custom_action_4 = 2131361867;
    @IdRes public static final int accessibility_custom_action_5 = 2131361868;
    @IdRes public static final int accessibility_custom_action_6 = 2131361869;
    @IdRes public static final int accessibility_custom_action_7 = 2131361870;
    @IdRes public static final int accessibility_custom_action_8 = 2131361871;
    @IdRes public static final int accessibility_custom_action_9 = 2131361872;
    /**
     * action0 is 2131361874, while the line above ends at 2131361872, and no field in this class
     * holds 2131361873. Stepping by one from a known id can land on a value no name here refers
     * to.
     */
    @IdRes public static final int action0 = 2131361874;
    @IdRes public static final int actionDown = 2131361875;
    @IdRes public static final int actionDownUp = 2131361876;
    @IdRes public static final int actionUp = 2131361877;
    @IdRes public static final int action_bar = 2131361878;
    @IdRes public static final int action_bar_activity_content = 2131361879;
    @IdRes public static final int action_bar_container = 2131361880;
    @IdRes public static final int action_bar_root = 2131361881;
    @IdRes public static final int action_bar_spinner = 2131361882;
    @IdRes public static final int action_bar_subtitle = 2131361883;
    @IdRes public static final int action_bar_title = 2131361884;
    @IdRes public static final int action_cancel_btn = 2131361885;
    @IdRes public static final int action_container = 2131361886;
    @IdRes public static final int action_context_bar = 2131361887;
    @IdRes public static final int action_divider = 2131361888;
    @IdRes public static final int action_image = 2131361889;
    @IdRes public static final int action_menu_divider = 2131361890;
    @IdRes public static final int action_menu_presenter = 2131361891;
    @IdRes public static final int action_mode_bar = 2131361892;
    @IdRes public static final int action_mode_bar_stub = 2131361893;
    @IdRes public static final int action_mode_close_button = 2131361894;
    @IdRes public static final int action_ok_btn = 2131361895;
    @IdRes public static final int action_text = 2131361896;
    @IdRes public static final int actions = 2131361897;
    @IdRes public static final int activity_chooser_view_content = 2131361898;
    /**
     * adLoadFailedLayout (2131361900) sorts before ad_body_container (2131361901) because, after
     * the shared "ad", the character 'L' (0x4C) is lower than '_' (0x5F).
     */
    @IdRes public static final int adLoadFailedLayout = 2131361900;
    @IdRes public static final int ad_body_container = 2131361901;
    /**
     * The jump from 2131361901 to 2131361911 is filled by the nine ad_debug fields assigned in the
     * static block, which take 2131361902 through 2131361910. The inline and static-block groups
     * are therefore one interleaved sequence, not two separate ranges.
     */
    @IdRes public static final int ad_fl_placeholder = 2131361911;
    /**
     * This value, 2131361913, is sandwiched between ad_native_app_icon (2131361912) and
     * ad_native_app_name (2131361914), both set in the static block. Sorting "icon" < "layout" <
     * "name" places it there.
     */
    @IdRes public static final int ad_native_app_layout = 2131361913;
    /**
     * The suffixed and unsuffixed names are distinct ids: ad_native_body (2131361915, static
     * block) is one below ad_native_body_1 (2131361916). The same holds for call_to_action,
     * choice_container, close, icon, media_view and title, so a view tagged with one form is not
     * found by looking up the other.
     */
    @IdRes public static final int ad_native_body_1 = 2131361916;
    @IdRes public static final int ad_native_body_layout = 2131361917;
    @IdRes public static final int ad_native_call_to_action_1 = 2131361919;
    @IdRes public static final int ad_native_choice_container_1 = 2131361921;
    /**
     * 2131361924 follows ad_native_close (2131361923) and ad_native_circle_progress_view
     * (2131361922), both from the static block. "choice" sorts before "circle", and a bare name
     * before the same name with "_1" added.
     */
    @IdRes public static final int ad_native_close_1 = 2131361924;
    @IdRes public static final int ad_native_dialog_cancel = 2131361926;
    @IdRes public static final int ad_native_dialog_exit = 2131361927;
    @IdRes public static final int ad_native_headline = 2131361928;
    @IdRes public static final int ad_native_headline_layout = 2131361929;
    @IdRes public static final int ad_native_icon_1 = 2131361931;
    @IdRes public static final int ad_native_icon_layout = 2131361932;
    @IdRes public static final int ad_native_image_view = 2131361934;
    @IdRes public static final int ad_native_media_view_1 = 2131361937;
    @IdRes public static final int ad_native_social = 2131361940;
    @IdRes public static final int ad_native_social_layout = 2131361941;
    @IdRes public static final int ad_native_sponsor = 2131361942;
    @IdRes public static final int ad_native_sponsor_layout = 2131361943;
    @IdRes public static final int ad_native_tips = 2131361944;
    @IdRes public static final int ad_native_title_1 = 2131361946;
    @IdRes public static final int ad_native_title_layout = 2131361947;
    @IdRes public static final int ad_native_toolbar = 2131361948;
    @IdRes public static final int ad_native_toolbar_back = 2131361949;
    @IdRes public static final int ad_native_toolbar_skip = 2131361950;
    @IdRes public static final int ad_native_toolbar_title = 2131361951;
    @IdRes public static final int ad_toast_info = 2131361953;
    @IdRes public static final int add = 2131361954;
    @IdRes public static final int adjust_height = 2131361956;
    @IdRes public static final int adjust_width = 2131361957;
    @IdRes public static final int alertTitle = 2131361958;
    @IdRes public static final int aligned = 2131361959;
    @IdRes public static final int allStates = 2131361961;
    @IdRes public static final int always = 2131361962;
    @IdRes public static final int animateToEnd = 2131361963;
    @IdRes public static final int animateToStart = 2131361964;
    @IdRes public static final int antiClockwise = 2131361967;
    @IdRes public static final int anticipate = 2131361968;
    @IdRes public static final int arc = 2131361971;
    @IdRes public static final int asConfigured = 2131361972;
    @IdRes public static final int async = 2131361973;
    @IdRes public static final int auction_finish_indicator = 2131361975;
    @IdRes public static final int auction_result = 2131361976;
    @IdRes public static final int auction_summary_container = 2131361977;
    @IdRes public static final int auction_summary_no_fill_container = 2131361978;
    @IdRes public static final int auction_winner_icon = 2131361979;
    @IdRes public static final int auction_winner_name = 2131361980;
    @IdRes public static final int auto = 2131361981;
    @IdRes public static final int autoComplete = 2131361982;
    @IdRes public static final int autoCompleteToEnd = 2131361983;
    @IdRes public static final int autoCompleteToStart = 2131361984;
    @IdRes public static final int automatic = 2131361985;
    @IdRes public static final int back = 2131361987;
    @IdRes public static final int background = 2131361988;
    @IdRes public static final int background_frame = 2131361989;
    @IdRes public static final int banner_placeholder = 2131361990;
    @IdRes public static final int banner_placeholder_frame = 2131361991;
    @IdRes public static final int barrier = 2131361992;
    @IdRes public static final int baseline = 2131361993;
    @IdRes public static final int beginning = 2131361995;
    @IdRes public static final int bestChoice = 2131361996;
    @IdRes public static final int blocking = 2131361997;
    @IdRes public static final int bottom = 2131361998;
    /**
     * bottom is 2131361998 and bottom_to_top is 2131362001, two apart from one line to the next.
     * No field in this class holds the values in between, which is another place where counting
     * lines does not give an id.
     */
    @IdRes public static final int bottom_to_top = 2131362001;
    @IdRes public static final int bounce = 2131362002;
    @IdRes public static final int box_count = 2131362006;
    @IdRes public static final int browser_actions_header_text = 2131362007;
    @IdRes public static final int browser_actions_menu_item_icon = 2131362008;
    @IdRes public static final int browser_actions_menu_item_text = 2131362009;
    @IdRes public static final int browser_actions_menu_items = 2131362010;
    @IdRes public static final int browser_actions_menu_view = 2131362011;
    /**
     * btnClose (2131362014) is set in the static block and falls between btnAccept (2131362012)
     * and btnEnd (2131362016). Its id is read at run time while its neighbours' ids are copied
     * into callers.
     */
    @IdRes public static final int btnAccept = 2131362012;
    @IdRes public static final int btnEnd = 2131362016;
    @IdRes public static final int btnGo = 2131362020;
    @IdRes public static final int btnInviteFriends = 2131362022;
    @IdRes public static final int btnProgressBar = 2131362024;
    @IdRes public static final int btnSeparateLine = 2131362026;
    @IdRes public static final int btnStart = 2131362028;
    @IdRes public static final int btnUpgrade = 2131362029;
    @IdRes public static final int btn_add = 2131362030;
    @IdRes public static final int btn_back = 2131362031;
    @IdRes public static final int btn_cancel = 2131362035;
    @IdRes public static final int btn_clear = 2131362037;
    @IdRes public static final int btn_credit_get = 2131362044;
    @IdRes public static final int btn_more = 2131362051;
    @IdRes public static final int btn_reset = 2131362054;
    @IdRes public static final int btn_save = 2131362056;
    @IdRes public static final int btn_search = 2131362057;
    @IdRes public static final int btn_submit = 2131362061;
    @IdRes public static final int btn_view = 2131362062;
    @IdRes public static final int button = 2131362064;
    @IdRes public static final int buttonPanel = 2131362067;
    /**
     * call_to_action (static block, 2131362081) sorts after callMeasure (2131362077) because 'M'
     * (0x4D) is lower than '_' (0x5F). It also sorts before cancel_action (2131362084) because
     * "cal" precedes "can".
     */
    @IdRes public static final int callMeasure = 2131362077;
    @IdRes public static final int cancel_action = 2131362084;
    @IdRes public static final int cancel_button = 2131362085;
    @IdRes public static final int carryVelocity = 2131362086;
    @IdRes public static final int center = 2131362087;
    @IdRes public static final int centerCrop = 2131362088;
    @IdRes public static final int centerInside = 2131362089;
    @IdRes public static final int center_vertical = 2131362092;
    @IdRes public static final int chain = 2131362093;
    @IdRes public static final int chain2 = 2131362094;
    @IdRes public static final int checkbox = 2131362100;
    @IdRes public static final int checked = 2131362101;
    @IdRes public static final int chip = 2131362102;
    @IdRes public static final int chip1 = 2131362103;
    @IdRes public static final int chip2 = 2131362104;
    @IdRes public static final int chip3 = 2131362105;
    @IdRes public static final int chip_group = 2131362106;
    @IdRes public static final int choose_country_layout = 2131362107;
    @IdRes public static final int chronometer = 2131362108;
    @IdRes public static final int circle = 2131362109;
    @IdRes public static final int circle_center = 2131362110;
    @IdRes public static final int clamp = 2131362112;
    @IdRes public static final int clear_text = 2131362113;
    @IdRes public static final int clockwise = 2131362116;
    @IdRes public static final int closest = 2131362117;
    @IdRes public static final int collapseActionView = 2131362118;
    @IdRes public static final int com_facebook_body_frame = 2131362119;
    @IdRes public static final int com_facebook_button_xout = 2131362120;
    @IdRes public static final int com_facebook_device_auth_instructions = 2131362121;
    @IdRes public static final int com_facebook_fragment_container = 2131362122;
    @IdRes public static final int com_facebook_login_fragment_progress_bar = 2131362123;
    @IdRes public static final int com_facebook_smart_instructions_0 = 2131362124;
    @IdRes public static final int com_facebook_smart_instructions_or = 2131362125;
    @IdRes public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362126;
    @IdRes public static final int com_facebook_tooltip_bubble_view_text_body = 2131362127;
    @IdRes public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362128;
    @IdRes public static final int compress = 2131362129;
    @IdRes public static final int confirm_button = 2131362130;
    @IdRes public static final int confirmation_code = 2131362131;
    @IdRes public static final int constraint = 2131362133;
    @IdRes public static final int container = 2131362139;
    @IdRes public static final int content = 2131362140;
    @IdRes public static final int contentPanel = 2131362141;
    @IdRes public static final int contiguous = 2131362143;
    @IdRes public static final int continuousVelocity = 2131362144;
    @IdRes public static final int coordinator = 2131362145;
    /**
     * countdownView (static block, 2131362148) falls between cos (2131362146) and counterclockwise
     * (2131362149). "cos" sorts before "cou", and "countd" before "counte".
     */
    @IdRes public static final int cos = 2131362146;
    /**
     * counterclockwise (2131362149), antiClockwise (2131361967) and dragAnticlockwise (2131362200)
     * are three unrelated fields with their own values. Differently spelled names never share an
     * id here, whatever their resemblance.
     */
    @IdRes public static final int counterclockwise = 2131362149;
    @IdRes public static final int credit = 2131362151;
    @IdRes public static final int credit_desp = 2131362152;
    @IdRes public static final int credits_gold_left = 2131362155;
    @IdRes public static final int credits_gold_right = 2131362156;
    @IdRes public static final int cta_wrapper = 2131362158;
    @IdRes public static final int currentState = 2131362159;
    @IdRes public static final int custom = 2131362160;
    @IdRes public static final int customPanel = 2131362161;
    @IdRes public static final int custom_tab_icon = 2131362162;
    @IdRes public static final int custom_tab_text = 2131362163;
    @IdRes public static final int cut = 2131362165;
    @IdRes public static final int dark = 2131362167;
    @IdRes public static final int date_picker_actions = 2131362168;
    @IdRes public static final int decelerate = 2131362169;
    @IdRes public static final int decelerateAndComplete = 2131362170;
    @IdRes public static final int decor_content_parent = 2131362171;
    @IdRes public static final int default_activity_button = 2131362172;
    @IdRes public static final int deltaRelative = 2131362173;
    @IdRes public static final int design_bottom_sheet = 2131362175;
    @IdRes public static final int design_menu_item_action_area = 2131362176;
    @IdRes public static final int design_menu_item_action_area_stub = 2131362177;
    @IdRes public static final int design_menu_item_text = 2131362178;
    @IdRes public static final int design_navigation_view = 2131362179;
    @IdRes public static final int destroy_button = 2131362180;
    @IdRes public static final int details = 2131362182;
    @IdRes public static final int details_label = 2131362183;
    @IdRes public static final int dial_pad_call = 2131362185;
    /**
     * dialogRootView (2131362186) and dialog_root_view (2131362188) are distinct ids. Camel-case
     * and underscore spellings of similar words do not alias each other, and the same applies to
     * leftToRight and left_to_right, recyclerView and recycler_view, and progressBar and
     * progress_bar.
     */
    @IdRes public static final int dialogRootView = 2131362186;
    @IdRes public static final int dialog_button = 2131362187;
    @IdRes public static final int dialog_root_view = 2131362188;
    @IdRes public static final int disableHome = 2131362192;
    @IdRes public static final int disjoint = 2131362196;
    @IdRes public static final int display_always = 2131362197;
    @IdRes public static final int dont = 2131362198;
    @IdRes public static final int dots = 2131362199;
    @IdRes public static final int dragAnticlockwise = 2131362200;
    @IdRes public static final int dragClockwise = 2131362201;
    @IdRes public static final int dragDown = 2131362202;
    /**
     * dragFloatView (static block, 2131362204) is placed between dragEnd (2131362203) and dragLeft
     * (2131362205). "E" < "F" < "L" gives that order.
     */
    @IdRes public static final int dragEnd = 2131362203;
    @IdRes public static final int dragLeft = 2131362205;
    @IdRes public static final int dragRight = 2131362206;
    @IdRes public static final int dragStart = 2131362207;
    @IdRes public static final int dragUp = 2131362208;
    @IdRes public static final int dropdown_editable = 2131362210;
    @IdRes public static final int dropdown_menu = 2131362211;
    @IdRes public static final int dropdown_noneditable = 2131362212;
    @IdRes public static final int easeIn = 2131362214;
    @IdRes public static final int easeInOut = 2131362215;
    @IdRes public static final int easeOut = 2131362216;
    @IdRes public static final int east = 2131362217;
    @IdRes public static final int edit_query = 2131362225;
    @IdRes public static final int edittext_dropdown_editable = 2131362226;
    @IdRes public static final int edittext_dropdown_noneditable = 2131362227;
    @IdRes public static final int elastic = 2131362228;
    @IdRes public static final int end = 2131362240;
    @IdRes public static final int endToStart = 2131362241;
    @IdRes public static final int end_padder = 2131362242;
    @IdRes public static final int et_input = 2131362247;
    @IdRes public static final int et_invite_code = 2131362248;
    @IdRes public static final int et_phone_number = 2131362249;
    @IdRes public static final int expand_activities_button = 2131362251;
    @IdRes public static final int expanded_menu = 2131362252;
    @IdRes public static final int fade = 2131362253;
    @IdRes public static final int fb_auction_feedback = 2131362254;
    /**
     * fb_native_ad_layout (static block, 2131362256) sits between this field (2131362255) and
     * fb_placement_request_status (2131362257), by "b" < "n" < "p" after the shared "fb_".
     */
    @IdRes public static final int fb_banner_placeholder = 2131362255;
    @IdRes public static final int fb_placement_request_status = 2131362257;
    @IdRes public static final int fb_ts_traditional_placement_holder_key = 2131362258;
    @IdRes public static final int fill = 2131362259;
    @IdRes public static final int filled = 2131362262;
    @IdRes public static final int fire_works_Layout = 2131362263;
    @IdRes public static final int fitCenter = 2131362264;
    @IdRes public static final int fitEnd = 2131362265;
    @IdRes public static final int fitStart = 2131362266;
    @IdRes public static final int fitXY = 2131362268;
    @IdRes public static final int fixed = 2131362269;
    @IdRes public static final int flip = 2131362270;
    @IdRes public static final int floating = 2131362271;
    @IdRes public static final int forever = 2131362272;
    @IdRes public static final int fragment_container_view_tag = 2131362273;
    @IdRes public static final int fragment_frame = 2131362274;
    @IdRes public static final int frost = 2131362277;
    @IdRes public static final int fullscreen_header = 2131362278;
    @IdRes public static final int ghost_view = 2131362280;
    @IdRes public static final int ghost_view_holder = 2131362281;
    @IdRes public static final int gone = 2131362282;
    @IdRes public static final int group_divider = 2131362286;
    @IdRes public static final int guideline = 2131362289;
    @IdRes public static final int header_title = 2131362294;
    @IdRes public static final int home = 2131362298;
    @IdRes public static final int homeAsUp = 2131362299;
    @IdRes public static final int honorRequest = 2131362300;
    @IdRes public static final int horizontal_only = 2131362302;
    /**
     * Every ia_ name from here through ia_video_progressbar takes consecutive values, 2131362303
     * to 2131362323, with no static-block field interleaved. A value inside that range can be
     * matched to a name by offset from ia_ad_content.
     */
    @IdRes public static final int ia_ad_content = 2131362303;
    @IdRes public static final int ia_b_end_card_call_to_action = 2131362304;
    @IdRes public static final int ia_buffering_overlay = 2131362305;
    @IdRes public static final int ia_close_button_background_item = 2131362306;
    @IdRes public static final int ia_close_button_item = 2131362307;
    @IdRes public static final int ia_default_endcard_video_overlay = 2131362308;
    @IdRes public static final int ia_endcard_video_overlay = 2131362309;
    @IdRes public static final int ia_iv_additional_close_button = 2131362310;
    @IdRes public static final int ia_iv_close_button = 2131362311;
    @IdRes public static final int ia_iv_expand_collapse_button = 2131362312;
    @IdRes public static final int ia_iv_last_frame = 2131362313;
    @IdRes public static final int ia_iv_mute_button = 2131362314;
    @IdRes public static final int ia_iv_play_button = 2131362315;
    @IdRes public static final int ia_ll_close_button = 2131362316;
    @IdRes public static final int ia_paused_video_overlay = 2131362317;
    @IdRes public static final int ia_texture_view_host = 2131362318;
    @IdRes public static final int ia_tv_call_to_action = 2131362319;
    @IdRes public static final int ia_tv_close_button = 2131362320;
    @IdRes public static final int ia_tv_remaining_time = 2131362321;
    @IdRes public static final int ia_tv_skip = 2131362322;
    @IdRes public static final int ia_video_progressbar = 2131362323;
    @IdRes public static final int icon = 2131362324;
    @IdRes public static final int icon_ad_label = 2131362325;
    @IdRes public static final int icon_group = 2131362326;
    @IdRes public static final int icon_only = 2131362327;
    @IdRes public static final int icon_title_ad_label = 2131362328;
    @IdRes public static final int icon_view = 2131362329;
    @IdRes public static final int icon_view_layout = 2131362330;
    @IdRes public static final int ifRoom = 2131362331;
    @IdRes public static final int ignore = 2131362332;
    @IdRes public static final int ignoreRequest = 2131362333;
    @IdRes public static final int image = 2131362334;
    @IdRes public static final int imageView = 2131362335;
    @IdRes public static final int img_check_in = 2131362336;
    @IdRes public static final int immediateStop = 2131362337;
    @IdRes public static final int included = 2131362338;
    @IdRes public static final int indexLayout = 2131362339;
    @IdRes public static final int indicator = 2131362340;
    @IdRes public static final int info = 2131362341;
    @IdRes public static final int inline = 2131362342;
    @IdRes public static final int inn_texture_view = 2131362343;
    @IdRes public static final int inneractive_vast_endcard_gif = 2131362344;
    @IdRes public static final int inneractive_vast_endcard_html = 2131362345;
    @IdRes public static final int inneractive_vast_endcard_iframe = 2131362346;
    @IdRes public static final int inneractive_vast_endcard_static = 2131362347;
    @IdRes public static final int inneractive_webview_internal_browser = 2131362348;
    @IdRes public static final int inneractive_webview_mraid = 2131362349;
    @IdRes public static final int inneractive_webview_vast_endcard = 2131362350;
    @IdRes public static final int inneractive_webview_vast_vpaid = 2131362351;
    @IdRes public static final int input_layout = 2131362352;
    @IdRes public static final int inside = 2131362353;
    @IdRes public static final int instance_auto_ecpm = 2131362354;
    @IdRes public static final int instance_data = 2131362355;
    @IdRes public static final int instance_id = 2131362356;
    @IdRes public static final int instance_manual_ecpm = 2131362357;
    @IdRes public static final int instance_status = 2131362358;
    @IdRes public static final int instances_within_placement_info_list = 2131362359;
    @IdRes public static final int invisible = 2131362362;
    @IdRes public static final int inviteDescLayout = 2131362364;
    @IdRes public static final int invite_app_recycler_view = 2131362365;
    @IdRes public static final int inward = 2131362366;
    @IdRes public static final int italic = 2131362367;
    @IdRes public static final int item1 = 2131362368;
    @IdRes public static final int item2 = 2131362369;
    @IdRes public static final int item3 = 2131362370;
    @IdRes public static final int item4 = 2131362371;
    @IdRes public static final int itemTopCountryView = 2131362374;
    @IdRes public static final int item_touch_helper_previous_elevation = 2131362375;
    @IdRes public static final int item_view_red_point = 2131362376;
    /**
     * ivAppIcon (2131362377) and iv_app_icon (static block, 2131362392) are different ids.
     * Uppercase 'R' in ivRankBadge (2131362391) sorts before '_', which is why iv_app_icon follows
     * it rather than this line.
     */
    @IdRes public static final int ivAppIcon = 2131362377;
    @IdRes public static final int ivArrowBottom = 2131362378;
    @IdRes public static final int ivBack = 2131362379;
    @IdRes public static final int ivClose = 2131362380;
    @IdRes public static final int ivDialogIcon = 2131362381;
    @IdRes public static final int ivIcon = 2131362383;
    @IdRes public static final int ivIconLayout = 2131362384;
    @IdRes public static final int ivInviteEmpty = 2131362386;
    @IdRes public static final int ivInviteFriends = 2131362387;
    @IdRes public static final int ivInviteTopImg = 2131362388;
    @IdRes public static final int ivRankBadge = 2131362391;
    @IdRes public static final int iv_avatar = 2131362394;
    @IdRes public static final int iv_country_flag = 2131362399;
    @IdRes public static final int iv_fire = 2131362400;
    @IdRes public static final int iv_local_app_icon = 2131362402;
    @IdRes public static final int iv_logo = 2131362403;
    @IdRes public static final int iv_middle_logo = 2131362404;
    @IdRes public static final int iv_msg_alert_close_btn = 2131362405;
    /**
     * iv_tab_icon is 2131362413, four past iv_msg_alert_close_btn (2131362405). iv_primary_icon
     * (2131362409) and iv_primary_image (2131362410), both from the static block, fill part of
     * that span.
     */
    @IdRes public static final int iv_tab_icon = 2131362413;
    @IdRes public static final int jumpToEnd = 2131362414;
    @IdRes public static final int jumpToStart = 2131362415;
    @IdRes public static final int label = 2131362416;
    @IdRes public static final int labeled = 2131362417;
    @IdRes public static final int large = 2131362418;
    @IdRes public static final int layout = 2131362419;
    @IdRes public static final int left = 2131362420;
    /**
     * leftToRight is 2131362421, while left_to_right further on is 2131362425. 'T' sorts before
     * '_', so the camel-case name comes first even though it was not written that way deliberately
     * for order.
     */
    @IdRes public static final int leftToRight = 2131362421;
    @IdRes public static final int left_down = 2131362424;
    @IdRes public static final int left_to_right = 2131362425;
    @IdRes public static final int left_top = 2131362426;
    @IdRes public static final int light = 2131362429;
    @IdRes public static final int line = 2131362430;
    /**
     * line1 (2131362431) and line3 (2131362432) are consecutive values despite the skipped suffix
     * digit. A field's value follows its place in the sorted list, not the number in its name.
     */
    @IdRes public static final int line1 = 2131362431;
    @IdRes public static final int line3 = 2131362432;
    @IdRes public static final int linear = 2131362433;
    @IdRes public static final int listMode = 2131362434;
    @IdRes public static final int list_item = 2131362436;
    @IdRes public static final int ll_dialog_close = 2131362437;
    @IdRes public static final int ll_invite = 2131362438;
    @IdRes public static final int ll_option_btn = 2131362439;
    @IdRes public static final int ll_tap = 2131362440;
    @IdRes public static final int load_info_layout = 2131362441;
    @IdRes public static final int load_more_load_end_view = 2131362442;
    @IdRes public static final int load_more_load_fail_view = 2131362443;
    @IdRes public static final int load_more_loading_view = 2131362444;
    @IdRes public static final int loading_ad_finish_indicator = 2131362445;
    @IdRes public static final int loading_progress = 2131362446;
    @IdRes public static final int loading_text = 2131362447;
    @IdRes public static final int maskView = 2131362455;
    @IdRes public static final int masked = 2131362456;
    @IdRes public static final int match_constraint = 2131362457;
    @IdRes public static final int match_parent = 2131362458;
    @IdRes public static final int material_clock_display = 2131362459;
    @IdRes public static final int material_clock_face = 2131362460;
    @IdRes public static final int material_clock_hand = 2131362461;
    @IdRes public static final int material_clock_period_am_button = 2131362462;
    @IdRes public static final int material_clock_period_pm_button = 2131362463;
    @IdRes public static final int material_clock_period_toggle = 2131362464;
    @IdRes public static final int material_hour_text_input = 2131362465;
    @IdRes public static final int material_hour_tv = 2131362466;
    @IdRes public static final int material_label = 2131362467;
    @IdRes public static final int material_minute_text_input = 2131362468;
    @IdRes public static final int material_minute_tv = 2131362469;
    @IdRes public static final int material_textinput_timepicker = 2131362470;
    @IdRes public static final int material_timepicker_cancel_button = 2131362471;
    @IdRes public static final int material_timepicker_container = 2131362472;
    @IdRes public static final int material_timepicker_edit_text = 2131362473;
    @IdRes public static final int material_timepicker_mode_button = 2131362474;
    @IdRes public static final int material_timepicker_ok_button = 2131362475;
    @IdRes public static final int material_timepicker_view = 2131362476;
    @IdRes public static final int material_value_index = 2131362477;
    @IdRes public static final int matrix = 2131362478;
    @IdRes public static final int meInviteView = 2131362479;
    @IdRes public static final int media_actions = 2131362480;
    @IdRes public static final int message = 2131362481;
    @IdRes public static final int messenger_send_button = 2131362482;
    @IdRes public static final int mid_top = 2131362484;
    @IdRes public static final int middle = 2131362485;
    @IdRes public static final int mini = 2131362486;
    @IdRes public static final int mirror = 2131362487;
    @IdRes public static final int month_grid = 2131362488;
    @IdRes public static final int month_navigation_bar = 2131362489;
    @IdRes public static final int month_navigation_fragment_toggle = 2131362490;
    @IdRes public static final int month_navigation_next = 2131362491;
    @IdRes public static final int month_navigation_previous = 2131362492;
    @IdRes public static final int month_title = 2131362493;
    @IdRes public static final int motion_base = 2131362494;
    @IdRes public static final int mraid_video_view = 2131362495;
    @IdRes public static final int mtrl_anchor_parent = 2131362497;
    @IdRes public static final int mtrl_calendar_day_selector_frame = 2131362498;
    @IdRes public static final int mtrl_calendar_days_of_week = 2131362499;
    @IdRes public static final int mtrl_calendar_frame = 2131362500;
    @IdRes public static final int mtrl_calendar_main_pane = 2131362501;
    @IdRes public static final int mtrl_calendar_months = 2131362502;
    @IdRes public static final int mtrl_calendar_selection_frame = 2131362503;
    @IdRes public static final int mtrl_calendar_text_input_frame = 2131362504;
    @IdRes public static final int mtrl_calendar_year_selector_frame = 2131362505;
    @IdRes public static final int mtrl_card_checked_layer_id = 2131362506;
    @IdRes public static final int mtrl_child_content_container = 2131362507;
    @IdRes public static final int mtrl_internal_children_alpha_tag = 2131362508;
    @IdRes public static final int mtrl_motion_snapshot_view = 2131362509;
    @IdRes public static final int mtrl_picker_fullscreen = 2131362510;
    @IdRes public static final int mtrl_picker_header = 2131362511;
    @IdRes public static final int mtrl_picker_header_selection_text = 2131362512;
    @IdRes public static final int mtrl_picker_header_title_and_selection = 2131362513;
    @IdRes public static final int mtrl_picker_header_toggle = 2131362514;
    @IdRes public static final int mtrl_picker_text_input_date = 2131362515;
    @IdRes public static final int mtrl_picker_text_input_range_end = 2131362516;
    @IdRes public static final int mtrl_picker_text_input_range_start = 2131362517;
    @IdRes public static final int mtrl_picker_title_text = 2131362518;
    @IdRes public static final int mtrl_view_tag_bottom_padding = 2131362519;
    @IdRes public static final int multiply = 2131362520;
    @IdRes public static final int myRankView = 2131362525;
    @IdRes public static final int name = 2131362527;
    @IdRes public static final int navigation_bar_item_active_indicator_view = 2131362536;
    @IdRes public static final int navigation_bar_item_icon_container = 2131362537;
    @IdRes public static final int navigation_bar_item_icon_view = 2131362538;
    @IdRes public static final int navigation_bar_item_labels_group = 2131362539;
    @IdRes public static final int navigation_bar_item_large_label_view = 2131362540;
    @IdRes public static final int navigation_bar_item_small_label_view = 2131362541;
    @IdRes public static final int navigation_header_container = 2131362542;
    @IdRes public static final int nestedScrollView = 2131362543;
    @IdRes public static final int network_icon = 2131362544;
    @IdRes public static final int network_instance = 2131362545;
    @IdRes public static final int network_name = 2131362546;
    @IdRes public static final int never = 2131362547;
    @IdRes public static final int neverCompleteToEnd = 2131362548;
    @IdRes public static final int neverCompleteToStart = 2131362549;
    @IdRes public static final int never_display = 2131362550;
    @IdRes public static final int noState = 2131362555;
    @IdRes public static final int none = 2131362557;
    @IdRes public static final int normal = 2131362558;
    @IdRes public static final int north = 2131362559;
    @IdRes public static final int notification_background = 2131362561;
    @IdRes public static final int notification_main_column = 2131362562;
    @IdRes public static final int notification_main_column_container = 2131362563;
    @IdRes public static final int number_pad_controls = 2131362565;
    @IdRes public static final int off = 2131362567;
    @IdRes public static final int on = 2131362570;
    @IdRes public static final int open_graph = 2131362573;
    @IdRes public static final int option_switch = 2131362574;
    @IdRes public static final int outline = 2131362575;
    @IdRes public static final int outside = 2131362576;
    @IdRes public static final int outward = 2131362577;
    @IdRes public static final int overshoot = 2131362578;
    @IdRes public static final int packed = 2131362579;
    @IdRes public static final int page = 2131362580;
    @IdRes public static final int parallax = 2131362581;
    @IdRes public static final int parent = 2131362582;
    @IdRes public static final int parentPanel = 2131362583;
    @IdRes public static final int parentRelative = 2131362584;
    @IdRes public static final int parent_matrix = 2131362585;
    @IdRes public static final int password_toggle = 2131362588;
    @IdRes public static final int path = 2131362589;
    @IdRes public static final int pathRelative = 2131362590;
    @IdRes public static final int percent = 2131362592;
    @IdRes public static final int pin = 2131362598;
    @IdRes public static final int placement_actions = 2131362599;
    @IdRes public static final int placement_actions_buttons = 2131362600;
    @IdRes public static final int placement_data = 2131362601;
    @IdRes public static final int placement_icon = 2131362602;
    @IdRes public static final int placement_name = 2131362603;
    @IdRes public static final int placement_name_search = 2131362604;
    @IdRes public static final int placement_type = 2131362605;
    @IdRes public static final int placement_type_icon = 2131362606;
    @IdRes public static final int placements_header = 2131362607;
    @IdRes public static final int placements_header_2 = 2131362608;
    @IdRes public static final int placements_header_3 = 2131362609;
    @IdRes public static final int placements_list = 2131362610;
    @IdRes public static final int placements_sub_header_2 = 2131362611;
    @IdRes public static final int play = 2131362612;
    @IdRes public static final int position = 2131362613;
    @IdRes public static final int postLayout = 2131362614;
    @IdRes public static final int primary_icon = 2131362616;
    /**
     * Around here inline and static-block fields alternate: primary_call_to_action 2131362615
     * (static), primary_icon 2131362616, progressBar 2131362617 (static), progressBar2 2131362618
     * and progress_bar 2131362619. Three similarly named progress ids thus point at three
     * different values.
     */
    @IdRes public static final int progressBar2 = 2131362618;
    @IdRes public static final int progress_bar = 2131362619;
    @IdRes public static final int progress_circular = 2131362620;
    @IdRes public static final int progress_group = 2131362621;
    @IdRes public static final int progress_horizontal = 2131362622;
    @IdRes public static final int progress_message = 2131362623;
    @IdRes public static final int radial = 2131362624;
    @IdRes public static final int radio = 2131362625;
    @IdRes public static final int rankView = 2131362626;
    @IdRes public static final int rateRootView = 2131362627;
    @IdRes public static final int rate_bar = 2131362629;
    @IdRes public static final int rate_dot = 2131362630;
    @IdRes public static final int rate_gesture = 2131362631;
    @IdRes public static final int rate_star_text = 2131362632;
    @IdRes public static final int rate_star_title_text = 2131362633;
    @IdRes public static final int rate_stars_layout = 2131362634;
    @IdRes public static final int rate_text = 2131362635;
    @IdRes public static final int rate_toast_layout = 2131362636;
    @IdRes public static final int rate_translation_circle = 2131362637;
    @IdRes public static final int rate_translation_layout = 2131362638;
    @IdRes public static final int rate_translation_mask = 2131362639;
    @IdRes public static final int received_credits = 2131362641;
    @IdRes public static final int rectangles = 2131362642;
    /**
     * recyclerView (2131362643) and recycler_view (static block, 2131362644) differ by one because
     * 'V' (0x56) sorts before '_' (0x5F). A lookup with the wrong spelling compiles and returns
     * the neighbouring id.
     */
    @IdRes public static final int recyclerView = 2131362643;
    @IdRes public static final int red_envelope_body1 = 2131362645;
    @IdRes public static final int red_envelope_body2 = 2131362646;
    @IdRes public static final int red_envelope_card = 2131362647;
    @IdRes public static final int red_envelope_cover = 2131362648;
    @IdRes public static final int relativelayout_card_credit = 2131362649;
    @IdRes public static final int repeat = 2131362650;
    @IdRes public static final int request = 2131362651;
    @IdRes public static final int request_button = 2131362652;
    @IdRes public static final int request_label = 2131362653;
    @IdRes public static final int request_status_auction = 2131362654;
    @IdRes public static final int request_status_auction_group = 2131362655;
    @IdRes public static final int request_status_audit_group = 2131362656;
    @IdRes public static final int request_status_audit_waterfall_group = 2131362657;
    @IdRes public static final int request_status_loading_ad = 2131362658;
    @IdRes public static final int request_status_programmatic_group = 2131362659;
    @IdRes public static final int restart = 2131362662;
    @IdRes public static final int reverse = 2131362663;
    @IdRes public static final int reverseSawtooth = 2131362664;
    @IdRes public static final int right = 2131362665;
    @IdRes public static final int rightToLeft = 2131362667;
    @IdRes public static final int right_down = 2131362670;
    @IdRes public static final int right_icon = 2131362671;
    @IdRes public static final int right_side = 2131362672;
    @IdRes public static final int right_to_left = 2131362673;
    @IdRes public static final int right_top = 2131362674;
    @IdRes public static final int rl_red_package = 2131362676;
    @IdRes public static final int rl_root_relativeLayout = 2131362677;
    /**
     * rootView (static block, 2131362679) falls between rl_root_relativeLayout (2131362677) and
     * rounded (2131362684). "roo" sorts before "rou".
     */
    @IdRes public static final int rounded = 2131362684;
    @IdRes public static final int row_content = 2131362685;
    @IdRes public static final int row_index_key = 2131362686;
    @IdRes public static final int rtv_msg_tip = 2131362687;
    @IdRes public static final int save_non_transition_alpha = 2131362688;
    @IdRes public static final int save_overlay_view = 2131362689;
    @IdRes public static final int sawtooth = 2131362690;
    @IdRes public static final int scale = 2131362691;
    @IdRes public static final int screen = 2131362692;
    @IdRes public static final int scrollIndicatorDown = 2131362694;
    @IdRes public static final int scrollIndicatorUp = 2131362695;
    @IdRes public static final int scrollView = 2131362696;
    @IdRes public static final int scrollable = 2131362697;
    @IdRes public static final int sdk_version = 2131362698;
    @IdRes public static final int search_badge = 2131362699;
    @IdRes public static final int search_bar = 2131362700;
    @IdRes public static final int search_button = 2131362701;
    @IdRes public static final int search_close_btn = 2131362702;
    @IdRes public static final int search_edit_frame = 2131362703;
    @IdRes public static final int search_go_btn = 2131362704;
    @IdRes public static final int search_input = 2131362705;
    @IdRes public static final int search_layout = 2131362707;
    @IdRes public static final int search_mag_icon = 2131362708;
    @IdRes public static final int search_plate = 2131362710;
    @IdRes public static final int search_src_text = 2131362712;
    @IdRes public static final int search_voice_btn = 2131362713;
    @IdRes public static final int secondary_icon = 2131362714;
    @IdRes public static final int select_dialog_listview = 2131362715;
    @IdRes public static final int selected = 2131362716;
    @IdRes public static final int selection_type = 2131362717;
    @IdRes public static final int sharedValueSet = 2131362720;
    @IdRes public static final int sharedValueUnset = 2131362721;
    @IdRes public static final int shortcut = 2131362722;
    @IdRes public static final int show = 2131362723;
    @IdRes public static final int showCustom = 2131362724;
    @IdRes public static final int showHome = 2131362725;
    @IdRes public static final int showTitle = 2131362726;
    @IdRes public static final int show_button = 2131362727;
    @IdRes public static final int side_bar = 2131362728;
    @IdRes public static final int sin = 2131362731;
    @IdRes public static final int sip_debug_account = 2131362732;
    @IdRes public static final int sip_debug_app_name = 2131362733;
    @IdRes public static final int sip_debug_host = 2131362734;
    @IdRes public static final int sip_debug_msg = 2131362735;
    @IdRes public static final int skipped = 2131362737;
    @IdRes public static final int slide = 2131362738;
    @IdRes public static final int small = 2131362739;
    @IdRes public static final int snackbar_action = 2131362740;
    @IdRes public static final int snackbar_text = 2131362741;
    @IdRes public static final int solo = 2131362744;
    @IdRes public static final int south = 2131362745;
    @IdRes public static final int spacer = 2131362746;
    @IdRes public static final int special_effects_controller_view_tag = 2131362748;
    @IdRes public static final int spline = 2131362749;
    /**
     * sponsorLayout (static block, 2131362751) sits between split_action_bar (2131362750) and
     * spread (2131362752). "spl" < "spo" < "spr" gives that order.
     */
    @IdRes public static final int split_action_bar = 2131362750;
    @IdRes public static final int spread = 2131362752;
    @IdRes public static final int spread_inside = 2131362753;
    @IdRes public static final int spring = 2131362754;
    @IdRes public static final int square = 2131362755;
    @IdRes public static final int src_atop = 2131362756;
    @IdRes public static final int src_in = 2131362757;
    @IdRes public static final int src_over = 2131362758;
    /**
     * stars_layout (static block, 2131362761) lies between standard (2131362759) and start
     * (2131362762). "stars" and "start" first differ at 's' versus 't'.
     */
    @IdRes public static final int standard = 2131362759;
    @IdRes public static final int start = 2131362762;
    @IdRes public static final int startHorizontal = 2131362763;
    @IdRes public static final int startToEnd = 2131362764;
    @IdRes public static final int startVertical = 2131362765;
    @IdRes public static final int startup_icon_layout = 2131362767;
    @IdRes public static final int staticLayout = 2131362768;
    @IdRes public static final int staticPostLayout = 2131362769;
    @IdRes public static final int status_bar_latest_event_content = 2131362770;
    @IdRes public static final int stop = 2131362771;
    @IdRes public static final int stretch = 2131362772;
    @IdRes public static final int submenuarrow = 2131362773;
    @IdRes public static final int submit_area = 2131362774;
    @IdRes public static final int tabLayout = 2131362786;
    @IdRes public static final int tabMode = 2131362787;
    @IdRes public static final int tag_accessibility_actions = 2131362788;
    @IdRes public static final int tag_accessibility_clickable_spans = 2131362789;
    @IdRes public static final int tag_accessibility_heading = 2131362790;
    @IdRes public static final int tag_accessibility_pane_title = 2131362791;
    @IdRes public static final int tag_on_apply_window_listener = 2131362792;
    @IdRes public static final int tag_on_receive_content_listener = 2131362793;
    @IdRes public static final int tag_on_receive_content_mime_types = 2131362794;
    @IdRes public static final int tag_screen_reader_focusable = 2131362795;
    @IdRes public static final int tag_sign_btn_status = 2131362796;
    @IdRes public static final int tag_state_description = 2131362797;
    @IdRes public static final int tag_transition_group = 2131362798;
    @IdRes public static final int tag_unhandled_key_event_manager = 2131362799;
    @IdRes public static final int tag_unhandled_key_listeners = 2131362800;
    @IdRes public static final int tag_window_insets_animation_callback = 2131362801;
    @IdRes public static final int test_checkbox_android_button_tint = 2131362802;
    @IdRes public static final int test_checkbox_app_button_tint = 2131362803;
    @IdRes public static final int test_radiobutton_android_button_tint = 2131362804;
    @IdRes public static final int test_radiobutton_app_button_tint = 2131362805;
    @IdRes public static final int text = 2131362806;
    @IdRes public static final int text2 = 2131362807;
    @IdRes public static final int textSpacerNoButtons = 2131362809;
    @IdRes public static final int textSpacerNoTitle = 2131362810;
    @IdRes public static final int text_first_line = 2131362816;
    @IdRes public static final int text_hash_id = 2131362817;
    @IdRes public static final int text_input_end_icon = 2131362818;
    @IdRes public static final int text_input_error_icon = 2131362819;
    @IdRes public static final int text_input_start_icon = 2131362820;
    @IdRes public static final int text_placement_id = 2131362821;
    @IdRes public static final int text_placement_name = 2131362822;
    @IdRes public static final int text_placement_type = 2131362823;
    @IdRes public static final int text_second_line = 2131362824;
    @IdRes public static final int textinput_counter = 2131362825;
    @IdRes public static final int textinput_error = 2131362826;
    @IdRes public static final int textinput_helper_text = 2131362827;
    @IdRes public static final int textinput_placeholder = 2131362828;
    @IdRes public static final int textinput_prefix_text = 2131362829;
    @IdRes public static final int textinput_suffix_text = 2131362830;
    @IdRes public static final int time = 2131362832;
    /**
     * title runs through title_view (2131362833 to 2131362836). toolbar (static block, 2131362839)
     * comes next, then top (2131362840), because "too" precedes "top".
     */
    @IdRes public static final int title = 2131362833;
    @IdRes public static final int titleDividerNoCustom = 2131362834;
    @IdRes public static final int title_template = 2131362835;
    @IdRes public static final int title_view = 2131362836;
    @IdRes public static final int top = 2131362840;
    @IdRes public static final int topPanel = 2131362841;
    @IdRes public static final int topToolbar = 2131362843;
    @IdRes public static final int top_to_bottom = 2131362846;
    @IdRes public static final int top_toolbar_root_view = 2131362847;
    @IdRes public static final int touch_outside = 2131362849;
    @IdRes public static final int transition_current_scene = 2131362854;
    @IdRes public static final int transition_layout_save = 2131362855;
    @IdRes public static final int transition_position = 2131362856;
    @IdRes public static final int transition_scene_layoutid_cache = 2131362857;
    @IdRes public static final int transition_transform = 2131362858;
    @IdRes public static final int triangle = 2131362859;
    /**
     * tvAppName (2131362862) and tv_app_name (static block, 2131362902) are separate ids with
     * forty values between them. Every camel-case tv name sorts before every tv_ name, since
     * uppercase letters precede '_'.
     */
    @IdRes public static final int tvAppName = 2131362862;
    @IdRes public static final int tvCredit = 2131362869;
    @IdRes public static final int tvDesc = 2131362872;
    @IdRes public static final int tvDialogMsg = 2131362873;
    @IdRes public static final int tvIndexNum = 2131362875;
    @IdRes public static final int tvInviteUserCount = 2131362877;
    @IdRes public static final int tvLoadError = 2131362879;
    @IdRes public static final int tvPrivacyContent = 2131362887;
    @IdRes public static final int tvPrivacyLink = 2131362888;
    @IdRes public static final int tvSipNumber = 2131362893;
    @IdRes public static final int tvSkip = 2131362894;
    @IdRes public static final int tvTips1 = 2131362895;
    @IdRes public static final int tvTips2 = 2131362896;
    @IdRes public static final int tvTitle = 2131362897;
    @IdRes public static final int tvTotalCredits = 2131362898;
    /**
     * tv_Number (2131362899) and tv_number (2131362947) are different fields. The uppercase 'N'
     * puts tv_Number ahead of every lowercase tv_ name, including tv_app_name (static block,
     * 2131362902).
     */
    @IdRes public static final int tv_Number = 2131362899;
    @IdRes public static final int tv_calling_code = 2131362910;
    @IdRes public static final int tv_country_code = 2131362921;
    @IdRes public static final int tv_country_name = 2131362923;
    @IdRes public static final int tv_country_title = 2131362924;
    @IdRes public static final int tv_daily_sign_status = 2131362927;
    @IdRes public static final int tv_description = 2131362928;
    @IdRes public static final int tv_dialog_sub_title = 2131362929;
    @IdRes public static final int tv_dialog_title = 2131362930;
    @IdRes public static final int tv_go = 2131362935;
    @IdRes public static final int tv_header_name = 2131362936;
    @IdRes public static final int tv_index_tips = 2131362938;
    @IdRes public static final int tv_invite_code = 2131362939;
    @IdRes public static final int tv_invite_share = 2131362940;
    @IdRes public static final int tv_invite_title = 2131362941;
    @IdRes public static final int tv_local_app_name = 2131362942;
    @IdRes public static final int tv_msg_alert_title = 2131362944;
    @IdRes public static final int tv_number = 2131362947;
    @IdRes public static final int tv_number_extra = 2131362948;
    @IdRes public static final int tv_prompt = 2131362953;
    @IdRes public static final int tv_rates = 2131362954;
    @IdRes public static final int tv_tab_title = 2131362959;
    @IdRes public static final int tv_time = 2131362960;
    @IdRes public static final int tv_time_period = 2131362961;
    @IdRes public static final int tv_title = 2131362963;
    @IdRes public static final int tv_version_name = 2131362968;
    @IdRes public static final int tv_week_date = 2131362969;
    @IdRes public static final int unchecked = 2131362970;
    @IdRes public static final int uniform = 2131362971;
    @IdRes public static final int unknown = 2131362972;
    @IdRes public static final int unlabeled = 2131362973;
    @IdRes public static final int up = 2131362974;
    @IdRes public static final int useLogo = 2131362975;
    @IdRes public static final int uuidText1 = 2131362976;
    @IdRes public static final int vCircle = 2131362977;
    @IdRes public static final int vDotsView = 2131362978;
    @IdRes public static final int vertical_only = 2131362981;
    @IdRes public static final int view = 2131362982;
    @IdRes public static final int viewPager = 2131362983;
    @IdRes public static final int view_filpper = 2131362984;
    @IdRes public static final int view_offset_helper = 2131362985;
    @IdRes public static final int view_sign_credit = 2131362986;
    @IdRes public static final int view_sign_scroll = 2131362987;
    @IdRes public static final int view_transition = 2131362988;
    @IdRes public static final int view_tree_lifecycle_owner = 2131362989;
    @IdRes public static final int view_tree_saved_state_registry_owner = 2131362990;
    @IdRes public static final int view_tree_view_model_store_owner = 2131362991;
    @IdRes public static final int visible = 2131362992;
    @IdRes public static final int visible_removing_fragment_view_tag = 2131362993;
    /**
     * webView (static block, 2131362997) follows this field (2131362996), and west jumps to
     * 2131363003. "web" sorts before "wes".
     */
    @IdRes public static final int waterfall_auditing_finish_indicator = 2131362996;
    @IdRes public static final int west = 2131363003;
    @IdRes public static final int wheel_fortune_desc = 2131363004;
    @IdRes public static final int wide = 2131363006;
    @IdRes public static final int winning_price = 2131363007;
    @IdRes public static final int withText = 2131363008;
    @IdRes public static final int withinBounds = 2131363009;
    @IdRes public static final int wrap = 2131363010;
    @IdRes public static final int wrap_content = 2131363011;
    @IdRes public static final int wrap_content_constrained = 2131363012;
    @IdRes public static final int x_left = 2131363013;
    @IdRes public static final int x_right = 2131363014;
    /**
     * 2131363016 is the largest value here and ALT's 2131361792 the smallest, a span of 1224. Even
     * the largest stays below Integer.MAX_VALUE (2147483647) by 16120631, so every id is a
     * positive int and signed comparisons order them the same as their names.
     */
    @IdRes public static final int zero_corner_chip = 2131363016;

    // Assigned in the static block so that callers do not inline these ids.
    @IdRes
    public static final int ad_debug_ad_error_msg;

    /**
     * Like the field above, this one has no initializer, so Java requires it to be definitely
     * assigned exactly once before class initialization finishes. The static block does that;
     * deleting its assignment there or adding a second one is rejected at compile time.
     */
    @IdRes
    public static final int ad_debug_ad_finish_load_time;

    /**
     * Not a constant variable, because its value comes from the static block. It therefore cannot
     * serve as a case label in a switch statement, which needs constant expressions, whereas
     * inline fields such as ALT can.
     */
    @IdRes
    public static final int ad_debug_ad_format;

    @IdRes
    public static final int ad_debug_ad_load_consume_time;

    /**
     * The first read of this or any other static-block field triggers initialization of the class,
     * which runs the static block once. A read of an inline field like ALT is resolved at compile
     * time and triggers nothing.
     */
    @IdRes
    public static final int ad_debug_ad_place_id;

    /**
     * ad_debug_ad_place_id (2131361906) comes one before this field (2131361907) because, after
     * "place", '_' (0x5F) sorts before 'm' (0x6D).
     */
    @IdRes
    public static final int ad_debug_ad_placement_id;

    @IdRes
    public static final int ad_debug_ad_source;

    @IdRes
    public static final int ad_debug_ad_start_load_time;

    /**
     * ad_debug_app_name (2131361910) follows ad_debug_ad_start_load_time (2131361909): after
     * "ad_debug_a", 'd' sorts before 'p'. The nine ad_debug fields are declared in the same order
     * as their values rise.
     */
    @IdRes
    public static final int ad_debug_app_name;

    @IdRes
    public static final int ad_native_app_icon;

    @IdRes
    public static final int ad_native_body;

    @IdRes
    public static final int ad_native_call_to_action;

    @IdRes
    public static final int ad_native_choice_container;

    @IdRes
    public static final int ad_native_close;

    /**
     * 2131361925 places this name between ad_native_close_1 (2131361924) and
     * ad_native_dialog_cancel (2131361926), by "cl" < "co" < "di".
     */
    @IdRes
    public static final int ad_native_container;

    @IdRes
    public static final int ad_native_icon;

    @IdRes
    public static final int ad_native_icon_text;

    /**
     * Assigned 2131361935, between ad_native_image_view (2131361934) and ad_native_media_view
     * (2131361936), which is also static-block and one higher.
     */
    @IdRes
    public static final int ad_native_layout;

    @IdRes
    public static final int ad_native_media_view;

    @IdRes
    public static final int ad_native_media_view_layout;

    /**
     * Assigned 2131361939, right after ad_native_media_view_layout (2131361938) and before
     * ad_native_social (2131361940), because "sk" sorts before "so".
     */
    @IdRes
    public static final int ad_native_skip;

    @IdRes
    public static final int ad_native_title;

    /**
     * Assigned 2131361952, between ad_native_toolbar_title (2131361951) and ad_toast_info
     * (2131361953). "ad_n" < "ad_r" < "ad_t".
     */
    @IdRes
    public static final int ad_root_view;

    @IdRes
    public static final int app_install_info_layout;

    @IdRes
    public static final int btnClose;

    @IdRes
    public static final int call_to_action;

    @IdRes
    public static final int countdownView;

    @IdRes
    public static final int dragFloatView;

    @IdRes
    public static final int fb_native_ad_layout;

    @IdRes
    public static final int iv_app_icon;

    @IdRes
    public static final int iv_primary_icon;

    @IdRes
    public static final int iv_primary_image;

    @IdRes
    public static final int primary_call_to_action;

    @IdRes
    public static final int progressBar;

    @IdRes
    public static final int recycler_view;

    @IdRes
    public static final int rootView;

    @IdRes
    public static final int sponsorLayout;

    @IdRes
    public static final int stars_layout;

    @IdRes
    public static final int toolbar;

    @IdRes
    public static final int tvRewardTips;

    @IdRes
    public static final int tv_app_name;

    /**
     * Assigned 2131362933, between tv_dialog_title (2131362930) and tv_go (2131362935). "d" < "f"
     * < "g" after the shared "tv_".
     */
    @IdRes
    public static final int tv_free_marker;

    /**
     * tv_primary_desc (2131362950) and tv_primary_title (2131362951) are consecutive. Both fall
     * between tv_number_extra (2131362948) and tv_prompt (2131362953), since "pri" sorts before
     * "pro".
     */
    @IdRes
    public static final int tv_primary_desc;

    @IdRes
    public static final int tv_primary_title;

    /**
     * Assigned 2131362958, between tv_rates (2131362954) and tv_tab_title (2131362959).
     */
    @IdRes
    public static final int tv_store_marker;

    @IdRes
    public static final int webView;

    static {
        // Runs once during class initialization. The assignments need not follow the order in
        // which the fields are declared; each blank final just has to receive exactly one value
        // before the block ends.
        ad_debug_ad_error_msg = 2131361902;
        ad_debug_ad_finish_load_time = 2131361903;
        ad_debug_ad_format = 2131361904;
        ad_debug_ad_load_consume_time = 2131361905;
        ad_debug_ad_place_id = 2131361906;
        ad_debug_ad_placement_id = 2131361907;
        ad_debug_ad_source = 2131361908;
        ad_debug_ad_start_load_time = 2131361909;
        ad_debug_app_name = 2131361910;
        ad_native_app_icon = 2131361912;
        // ad_native_app_name is assigned here although it is declared after this block. Java's
        // forward-reference restriction does not apply when a field appears by simple name as the
        // target of an assignment, so this compiles and gives the field its single value of
        // 2131361914.
        ad_native_app_name = 2131361914;
        ad_native_body = 2131361915;
        ad_native_call_to_action = 2131361918;
        ad_native_choice_container = 2131361920;
        // Another field declared below the block. Its value, 2131361922, places it right before
        // ad_native_close (2131361923), because "circle" sorts before "close".
        ad_native_circle_progress_view = 2131361922;
        ad_native_close = 2131361923;
        ad_native_container = 2131361925;
        ad_native_icon = 2131361930;
        ad_native_icon_text = 2131361933;
        ad_native_layout = 2131361935;
        ad_native_media_view = 2131361936;
        ad_native_media_view_layout = 2131361938;
        ad_native_skip = 2131361939;
        ad_native_title = 2131361945;
        ad_root_view = 2131361952;
        app_install_info_layout = 2131361969;
        // From here on the assigned values jump between distant regions of the numbering, from
        // 2131362014 to 2131362997. Each value still lands between the inline fields whose names
        // bracket it in character-code order.
        btnClose = 2131362014;
        call_to_action = 2131362081;
        countdownView = 2131362148;
        dragFloatView = 2131362204;
        fb_native_ad_layout = 2131362256;
        iv_app_icon = 2131362392;
        iv_primary_icon = 2131362409;
        iv_primary_image = 2131362410;
        primary_call_to_action = 2131362615;
        // progressBar gets 2131362617, one below progressBar2 (2131362618) and two below
        // progress_bar (2131362619). Those three ids stay distinct even though their names nearly
        // match.
        progressBar = 2131362617;
        recycler_view = 2131362644;
        rootView = 2131362679;
        sponsorLayout = 2131362751;
        stars_layout = 2131362761;
        toolbar = 2131362839;
        tvRewardTips = 2131362892;
        tv_app_name = 2131362902;
        tv_free_marker = 2131362933;
        tv_primary_desc = 2131362950;
        tv_primary_title = 2131362951;
        tv_store_marker = 2131362958;
        // The last assignment in the block. Once the block finishes, every blank final in the
        // class holds its id, and no later code can change it because each field is final.
        webView = 2131362997;
    }

    /**
     * Declared after the static block that assigns it, which Java allows for an assignment by
     * simple name. The field still receives exactly one value, 2131361914, there, between
     * ad_native_app_icon and ad_native_body.
     */
    @IdRes
    public static final int ad_native_app_name;

    /**
     * As with ad_native_app_name, the declaration follows the block that sets it, here to
     * 2131361922. Moving the declaration above the block would not change the value or when it is
     * assigned.
     */
    @IdRes
    public static final int ad_native_circle_progress_view;

    /**
     * Private, so no instance can be created from outside. Together with the class being final,
     * this leaves the static fields as the only way to use the class.
     */
    private R$id() {}
}
