/*
 * Holds named integer identifiers, one public static final int per name, which other code passes
 * to view lookup and layout APIs to tell views and named options apart; nothing here runs logic.
 * Every value shares the high part 0x7f0a. Going down the list, names ascend in the byte order of
 * their characters and values ascend with them, so capitals come first and an underscore sorts
 * after capitals but before lowercase letters. Each field is a compile-time constant, so Java
 * copies its number into every class that reads it, and a changed value reaches those readers only
 * after they are recompiled. The class cannot be instantiated, so it has no shared state and no
 * call order.
 */
package com.free.base;

/**
 * Final with only static constants, so it cannot be subclassed and callers read members through
 * the class name, never through an instance; because every member is a compile-time int constant,
 * each one may also serve as a switch case label.
 */
public final class R$id {
  /**
   * The all-capital names open the list because capitals sort before lowercase letters; ALT takes
   * the lowest value shown, 0x7f0a0000, and the values climb by one through this block.
   */
  public static final int ALT = 0x7f0a0000;

  public static final int BLOCK = 0x7f0a0001;

  public static final int BOTH = 0x7f0a0002;

  /**
   * BOTTOM and the lowercase bottom further down are different fields: BOTTOM is 0x7f0a0003 and
   * bottom is 0x7f0a00ce, so code that compares an id against one will not match the other.
   */
  public static final int BOTTOM = 0x7f0a0003;

  public static final int BOTTOM_END = 0x7f0a0004;

  public static final int BOTTOM_START = 0x7f0a0005;

  /**
   * The four names sharing this prefix sit on consecutive values 0x7f0a0006 through 0x7f0a0009,
   * because no other name sorts between them; that adjacency comes from the sort and nothing here
   * guarantees it.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0006;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0007;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0008;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0009;

  /**
   * CTRL comes before CreditTab because the capital T (0x54) sorts before the lowercase r (0x72),
   * even though both start with C.
   */
  public static final int CTRL = 0x7f0a000a;

  public static final int CreditTab = 0x7f0a000b;

  /**
   * Digit00 precedes DigitStar because the digit 0 sorts before any letter, giving 0x7f0a000c and
   * 0x7f0a000d.
   */
  public static final int Digit00 = 0x7f0a000c;

  public static final int DigitStar = 0x7f0a000d;

  public static final int FUNCTION = 0x7f0a000e;

  /**
   * LEFT (0x7f0a000f) and the lowercase left (0x7f0a0274) are separate ids; pick the one whose
   * spelling matches the reference it must equal.
   */
  public static final int LEFT = 0x7f0a000f;

  public static final int LeftSideBar = 0x7f0a0010;

  public static final int META = 0x7f0a0011;

  /**
   * NONE here is 0x7f0a0012 while the lowercase none is 0x7f0a02fd, so the two are not
   * interchangeable despite the same letters.
   */
  public static final int NONE = 0x7f0a0012;

  /**
   * NORMAL (0x7f0a0013) likewise differs from the lowercase normal (0x7f0a02fe); a check against
   * one never matches the other.
   */
  public static final int NORMAL = 0x7f0a0013;

  public static final int NO_DEBUG = 0x7f0a0014;

  /**
   * RIGHT is 0x7f0a0015 and the lowercase right is 0x7f0a0369, two distinct fields.
   */
  public static final int RIGHT = 0x7f0a0015;

  public static final int SELECT = 0x7f0a0016;

  public static final int SHIFT = 0x7f0a0017;

  public static final int SHOW_ALL = 0x7f0a0018;

  public static final int SHOW_PATH = 0x7f0a0019;

  public static final int SHOW_PROGRESS = 0x7f0a001a;

  public static final int SYM = 0x7f0a001b;

  /**
   * TOP is 0x7f0a001c and the lowercase top is 0x7f0a0418, so both spellings must be kept apart in
   * comparisons.
   */
  public static final int TOP = 0x7f0a001c;

  public static final int TOP_END = 0x7f0a001d;

  public static final int TOP_START = 0x7f0a001e;

  /**
   * TRIANGLE (0x7f0a001f) ends the capital block and differs from the lowercase triangle
   * (0x7f0a042b).
   */
  public static final int TRIANGLE = 0x7f0a001f;

  /**
   * Values are not contiguous across the list: TRIANGLE just above is 0x7f0a001f but accelerate is
   * 0x7f0a002f, a step of 16, so no code should find an id by adding to a neighbour's value.
   */
  public static final int accelerate = 0x7f0a002f;

  public static final int accessibility_action_clickable_span = 0x7f0a0030;

  /**
   * The numbered custom-action names sort as text, not as numbers, so the suffix does not track
   * the value: _0 is 0x7f0a0031 and _1 is 0x7f0a0032, but the next value, 0x7f0a0033, belongs to
   * _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0031;

  public static final int accessibility_custom_action_1 = 0x7f0a0032;

  public static final int accessibility_custom_action_10 = 0x7f0a0033;

  public static final int accessibility_custom_action_11 = 0x7f0a0034;

  public static final int accessibility_custom_action_12 = 0x7f0a0035;

  public static final int accessibility_custom_action_13 = 0x7f0a0036;

  public static final int accessibility_custom_action_14 = 0x7f0a0037;

  public static final int accessibility_custom_action_15 = 0x7f0a0038;

  public static final int accessibility_custom_action_16 = 0x7f0a0039;

  public static final int accessibility_custom_action_17 = 0x7f0a003a;

  public static final int accessibility_custom_action_18 = 0x7f0a003b;

  public static final int accessibility_custom_action_19 = 0x7f0a003c;

  /**
   * Suffix _2 lands after _19 in the text order, so its value is 0x7f0a003d; computing it as _1
   * plus one (0x7f0a0033) would give the id of _10 instead.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a003d;

  public static final int accessibility_custom_action_20 = 0x7f0a003e;

  public static final int accessibility_custom_action_21 = 0x7f0a003f;

  public static final int accessibility_custom_action_22 = 0x7f0a0040;

  public static final int accessibility_custom_action_23 = 0x7f0a0041;

  public static final int accessibility_custom_action_24 = 0x7f0a0042;

  public static final int accessibility_custom_action_25 = 0x7f0a0043;

  public static final int accessibility_custom_action_26 = 0x7f0a0044;

  public static final int accessibility_custom_action_27 = 0x7f0a0045;

  public static final int accessibility_custom_action_28 = 0x7f0a0046;

  public static final int accessibility_custom_action_29 = 0x7f0a0047;

  /**
   * Suffix _3 follows _29, giving 0x7f0a0048; the single-digit suffixes 4 to 9 come after _31 and
   * run 0x7f0a004b to 0x7f0a0050, so these ids must be named one by one.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0048;

  public static final int accessibility_custom_action_30 = 0x7f0a0049;

  public static final int accessibility_custom_action_31 = 0x7f0a004a;

  public static final int accessibility_custom_action_4 = 0x7f0a004b;

  public static final int accessibility_custom_action_5 = 0x7f0a004c;

  public static final int accessibility_custom_action_6 = 0x7f0a004d;

  public static final int accessibility_custom_action_7 = 0x7f0a004e;

  public static final int accessibility_custom_action_8 = 0x7f0a004f;

  public static final int accessibility_custom_action_9 = 0x7f0a0050;

  /**
   * action0 sorts ahead of actionDown because the digit 0 comes before capital letters, which puts
   * it at 0x7f0a0052.
   */
  public static final int action0 = 0x7f0a0052;

  public static final int actionDown = 0x7f0a0053;

  public static final int actionDownUp = 0x7f0a0054;

  public static final int actionUp = 0x7f0a0055;

  /**
   * Names joined by underscores, such as action_bar, sort after the camel-case actionUp because
   * the underscore (0x5f) follows every capital letter, though it still precedes lowercase.
   */
  public static final int action_bar = 0x7f0a0056;

  public static final int action_bar_activity_content = 0x7f0a0057;

  public static final int action_bar_container = 0x7f0a0058;

  public static final int action_bar_root = 0x7f0a0059;

  public static final int action_bar_spinner = 0x7f0a005a;

  public static final int action_bar_subtitle = 0x7f0a005b;

  public static final int action_bar_title = 0x7f0a005c;

  public static final int action_cancel_btn = 0x7f0a005d;

  public static final int action_container = 0x7f0a005e;

  public static final int action_context_bar = 0x7f0a005f;

  public static final int action_divider = 0x7f0a0060;

  public static final int action_image = 0x7f0a0061;

  public static final int action_menu_divider = 0x7f0a0062;

  public static final int action_menu_presenter = 0x7f0a0063;

  public static final int action_mode_bar = 0x7f0a0064;

  public static final int action_mode_bar_stub = 0x7f0a0065;

  public static final int action_mode_close_button = 0x7f0a0066;

  public static final int action_ok_btn = 0x7f0a0067;

  public static final int action_text = 0x7f0a0068;

  public static final int actions = 0x7f0a0069;

  public static final int activity_chooser_view_content = 0x7f0a006a;

  /**
   * Another gap: activity_chooser_view_content is 0x7f0a006a and add jumps to 0x7f0a00a2, which
   * confirms that ids must be referenced by name and never derived from position.
   */
  public static final int add = 0x7f0a00a2;

  public static final int adjust_height = 0x7f0a00a4;

  public static final int adjust_width = 0x7f0a00a5;

  public static final int alertTitle = 0x7f0a00a6;

  public static final int aligned = 0x7f0a00a7;

  public static final int allStates = 0x7f0a00a9;

  public static final int always = 0x7f0a00aa;

  public static final int animateToEnd = 0x7f0a00ab;

  public static final int animateToStart = 0x7f0a00ac;

  public static final int antiClockwise = 0x7f0a00af;

  public static final int anticipate = 0x7f0a00b0;

  public static final int arc = 0x7f0a00b3;

  public static final int asConfigured = 0x7f0a00b4;

  public static final int async = 0x7f0a00b5;

  public static final int auto = 0x7f0a00bd;

  public static final int autoComplete = 0x7f0a00be;

  public static final int autoCompleteToEnd = 0x7f0a00bf;

  public static final int autoCompleteToStart = 0x7f0a00c0;

  public static final int automatic = 0x7f0a00c1;

  public static final int background = 0x7f0a00c4;

  public static final int barrier = 0x7f0a00c8;

  public static final int baseline = 0x7f0a00c9;

  public static final int beginning = 0x7f0a00cb;

  public static final int bestChoice = 0x7f0a00cc;

  public static final int blocking = 0x7f0a00cd;

  public static final int bottom = 0x7f0a00ce;

  public static final int bounce = 0x7f0a00d2;

  public static final int box_count = 0x7f0a00d6;

  public static final int browser_actions_header_text = 0x7f0a00d7;

  public static final int browser_actions_menu_item_icon = 0x7f0a00d8;

  public static final int browser_actions_menu_item_text = 0x7f0a00d9;

  public static final int browser_actions_menu_items = 0x7f0a00da;

  public static final int browser_actions_menu_view = 0x7f0a00db;

  /**
   * The camel-case btn names (btnAccept and on) all come before the underscore btn_ names, because
   * capitals sort ahead of the underscore; btnUpgrade is 0x7f0a00ed and btn_add follows at
   * 0x7f0a00ee.
   */
  public static final int btnAccept = 0x7f0a00dc;

  public static final int btnEnd = 0x7f0a00e0;

  public static final int btnGo = 0x7f0a00e4;

  public static final int btnInviteFriends = 0x7f0a00e6;

  public static final int btnProgressBar = 0x7f0a00e8;

  public static final int btnSeparateLine = 0x7f0a00ea;

  public static final int btnStart = 0x7f0a00ec;

  public static final int btnUpgrade = 0x7f0a00ed;

  public static final int btn_add = 0x7f0a00ee;

  public static final int btn_back = 0x7f0a00ef;

  public static final int btn_cancel = 0x7f0a00f3;

  public static final int btn_clear = 0x7f0a00f5;

  public static final int btn_credit_get = 0x7f0a00fc;

  public static final int btn_more = 0x7f0a0103;

  public static final int btn_reset = 0x7f0a0106;

  public static final int btn_save = 0x7f0a0108;

  public static final int btn_search = 0x7f0a0109;

  public static final int btn_submit = 0x7f0a010d;

  public static final int btn_view = 0x7f0a010e;

  public static final int button = 0x7f0a0110;

  public static final int buttonPanel = 0x7f0a0113;

  public static final int callMeasure = 0x7f0a011d;

  public static final int cancel_action = 0x7f0a0124;

  public static final int cancel_button = 0x7f0a0125;

  public static final int carryVelocity = 0x7f0a0126;

  public static final int center = 0x7f0a0127;

  public static final int centerCrop = 0x7f0a0128;

  public static final int centerInside = 0x7f0a0129;

  public static final int center_vertical = 0x7f0a012c;

  /**
   * chain (0x7f0a012d) and chain2 (0x7f0a012e) are distinct ids that happen to be adjacent.
   */
  public static final int chain = 0x7f0a012d;

  public static final int chain2 = 0x7f0a012e;

  public static final int checkbox = 0x7f0a0134;

  public static final int checked = 0x7f0a0135;

  public static final int chip = 0x7f0a0136;

  /**
   * chip1 to chip3 take 0x7f0a0137 to 0x7f0a0139 in a row, with chip_group next at 0x7f0a013a; the
   * run of values is a product of the sort and holds only here.
   */
  public static final int chip1 = 0x7f0a0137;

  public static final int chip2 = 0x7f0a0138;

  public static final int chip3 = 0x7f0a0139;

  public static final int chip_group = 0x7f0a013a;

  public static final int choose_country_layout = 0x7f0a013b;

  public static final int chronometer = 0x7f0a013c;

  public static final int circle = 0x7f0a013d;

  public static final int circle_center = 0x7f0a013e;

  public static final int clamp = 0x7f0a0140;

  public static final int clear_text = 0x7f0a0141;

  public static final int clockwise = 0x7f0a0144;

  public static final int closest = 0x7f0a0145;

  public static final int collapseActionView = 0x7f0a0146;

  public static final int com_facebook_body_frame = 0x7f0a0147;

  public static final int com_facebook_button_xout = 0x7f0a0148;

  public static final int com_facebook_device_auth_instructions = 0x7f0a0149;

  public static final int com_facebook_fragment_container = 0x7f0a014a;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a014b;

  public static final int com_facebook_smart_instructions_0 = 0x7f0a014c;

  public static final int com_facebook_smart_instructions_or = 0x7f0a014d;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a014e;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a014f;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0150;

  public static final int compress = 0x7f0a0151;

  public static final int confirm_button = 0x7f0a0152;

  public static final int confirmation_code = 0x7f0a0153;

  public static final int constraint = 0x7f0a0155;

  public static final int container = 0x7f0a015b;

  public static final int content = 0x7f0a015c;

  public static final int contentPanel = 0x7f0a015d;

  public static final int contiguous = 0x7f0a015f;

  public static final int continuousVelocity = 0x7f0a0160;

  public static final int coordinator = 0x7f0a0161;

  public static final int cos = 0x7f0a0162;

  public static final int countdownView = 0x7f0a0164;

  public static final int counterclockwise = 0x7f0a0165;

  public static final int credit = 0x7f0a0167;

  public static final int credit_desp = 0x7f0a0168;

  public static final int credits_gold_left = 0x7f0a016b;

  public static final int credits_gold_right = 0x7f0a016c;

  public static final int currentState = 0x7f0a016f;

  public static final int custom = 0x7f0a0170;

  public static final int customPanel = 0x7f0a0171;

  public static final int custom_tab_icon = 0x7f0a0172;

  public static final int custom_tab_text = 0x7f0a0173;

  public static final int cut = 0x7f0a0175;

  public static final int dark = 0x7f0a0177;

  public static final int date_picker_actions = 0x7f0a0178;

  public static final int decelerate = 0x7f0a0179;

  public static final int decelerateAndComplete = 0x7f0a017a;

  public static final int decor_content_parent = 0x7f0a017b;

  public static final int default_activity_button = 0x7f0a017c;

  public static final int deltaRelative = 0x7f0a017d;

  public static final int design_bottom_sheet = 0x7f0a017f;

  public static final int design_menu_item_action_area = 0x7f0a0180;

  public static final int design_menu_item_action_area_stub = 0x7f0a0181;

  public static final int design_menu_item_text = 0x7f0a0182;

  public static final int design_navigation_view = 0x7f0a0183;

  public static final int details_label = 0x7f0a0187;

  public static final int dial_pad_call = 0x7f0a0189;

  /**
   * dialogRootView (0x7f0a018a) and dialog_root_view (0x7f0a018c) differ only in separator style
   * but are separate ids; a view found by one cannot be found by the other.
   */
  public static final int dialogRootView = 0x7f0a018a;

  public static final int dialog_button = 0x7f0a018b;

  public static final int dialog_root_view = 0x7f0a018c;

  public static final int disableHome = 0x7f0a0190;

  public static final int disjoint = 0x7f0a0194;

  public static final int display_always = 0x7f0a0195;

  public static final int dont = 0x7f0a0196;

  public static final int dots = 0x7f0a0197;

  public static final int dragAnticlockwise = 0x7f0a0198;

  public static final int dragClockwise = 0x7f0a0199;

  public static final int dragDown = 0x7f0a019a;

  public static final int dragEnd = 0x7f0a019b;

  public static final int dragLeft = 0x7f0a019d;

  public static final int dragRight = 0x7f0a019e;

  public static final int dragStart = 0x7f0a019f;

  public static final int dragUp = 0x7f0a01a0;

  public static final int dropdown_editable = 0x7f0a01a2;

  public static final int dropdown_menu = 0x7f0a01a3;

  public static final int dropdown_noneditable = 0x7f0a01a4;

  public static final int easeIn = 0x7f0a01a6;

  public static final int easeInOut = 0x7f0a01a7;

  public static final int easeOut = 0x7f0a01a8;

  public static final int east = 0x7f0a01a9;

  public static final int edit_query = 0x7f0a01b1;

  public static final int edittext_dropdown_editable = 0x7f0a01b2;

  public static final int edittext_dropdown_noneditable = 0x7f0a01b3;

  public static final int elastic = 0x7f0a01b4;

  public static final int end = 0x7f0a01c0;

  public static final int endToStart = 0x7f0a01c1;

  public static final int end_padder = 0x7f0a01c2;

  public static final int et_input = 0x7f0a01c7;

  public static final int et_invite_code = 0x7f0a01c8;

  public static final int et_phone_number = 0x7f0a01c9;

  public static final int expand_activities_button = 0x7f0a01cb;

  public static final int expanded_menu = 0x7f0a01cc;

  public static final int fade = 0x7f0a01cd;

  public static final int fill = 0x7f0a01d3;

  public static final int filled = 0x7f0a01d6;

  public static final int fire_works_Layout = 0x7f0a01d7;

  public static final int fitCenter = 0x7f0a01d8;

  public static final int fitEnd = 0x7f0a01d9;

  public static final int fitStart = 0x7f0a01da;

  public static final int fitXY = 0x7f0a01dc;

  public static final int fixed = 0x7f0a01dd;

  public static final int flip = 0x7f0a01de;

  public static final int floating = 0x7f0a01df;

  public static final int forever = 0x7f0a01e0;

  public static final int fragment_container_view_tag = 0x7f0a01e1;

  public static final int frost = 0x7f0a01e5;

  public static final int fullscreen_header = 0x7f0a01e6;

  public static final int ghost_view = 0x7f0a01e8;

  public static final int ghost_view_holder = 0x7f0a01e9;

  public static final int gone = 0x7f0a01ea;

  public static final int group_divider = 0x7f0a01ee;

  public static final int guideline = 0x7f0a01f1;

  public static final int header_title = 0x7f0a01f6;

  public static final int home = 0x7f0a01fa;

  public static final int homeAsUp = 0x7f0a01fb;

  public static final int honorRequest = 0x7f0a01fc;

  public static final int horizontal_only = 0x7f0a01fe;

  public static final int icon = 0x7f0a0214;

  public static final int icon_ad_label = 0x7f0a0215;

  public static final int icon_group = 0x7f0a0216;

  public static final int icon_only = 0x7f0a0217;

  public static final int icon_title_ad_label = 0x7f0a0218;

  public static final int icon_view = 0x7f0a0219;

  public static final int icon_view_layout = 0x7f0a021a;

  public static final int ifRoom = 0x7f0a021b;

  public static final int ignore = 0x7f0a021c;

  public static final int ignoreRequest = 0x7f0a021d;

  public static final int image = 0x7f0a021e;

  public static final int img_check_in = 0x7f0a0220;

  public static final int immediateStop = 0x7f0a0221;

  public static final int included = 0x7f0a0222;

  public static final int indexLayout = 0x7f0a0223;

  public static final int indicator = 0x7f0a0224;

  public static final int info = 0x7f0a0225;

  public static final int inline = 0x7f0a0226;

  public static final int input_layout = 0x7f0a0230;

  public static final int inside = 0x7f0a0231;

  public static final int invisible = 0x7f0a023a;

  public static final int inviteDescLayout = 0x7f0a023c;

  public static final int invite_app_recycler_view = 0x7f0a023d;

  public static final int inward = 0x7f0a023e;

  public static final int italic = 0x7f0a023f;

  /**
   * item1 to item4 are consecutive, 0x7f0a0240 to 0x7f0a0243, but itemTopCountryView follows at
   * 0x7f0a0246, so the run ends after item4.
   */
  public static final int item1 = 0x7f0a0240;

  public static final int item2 = 0x7f0a0241;

  public static final int item3 = 0x7f0a0242;

  public static final int item4 = 0x7f0a0243;

  public static final int itemTopCountryView = 0x7f0a0246;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0247;

  public static final int item_view_red_point = 0x7f0a0248;

  /**
   * ivAppIcon (0x7f0a0249) and iv_app_icon (0x7f0a0258) further down are two different ids, so a
   * lookup must use the exact form the target declares.
   */
  public static final int ivAppIcon = 0x7f0a0249;

  public static final int ivArrowBottom = 0x7f0a024a;

  public static final int ivBack = 0x7f0a024b;

  public static final int ivClose = 0x7f0a024c;

  public static final int ivDialogIcon = 0x7f0a024d;

  public static final int ivIcon = 0x7f0a024f;

  public static final int ivIconLayout = 0x7f0a0250;

  public static final int ivInviteEmpty = 0x7f0a0252;

  public static final int ivInviteFriends = 0x7f0a0253;

  public static final int ivInviteTopImg = 0x7f0a0254;

  public static final int ivRankBadge = 0x7f0a0257;

  public static final int iv_app_icon = 0x7f0a0258;

  public static final int iv_avatar = 0x7f0a025a;

  public static final int iv_country_flag = 0x7f0a025f;

  public static final int iv_fire = 0x7f0a0260;

  public static final int iv_local_app_icon = 0x7f0a0262;

  public static final int iv_logo = 0x7f0a0263;

  public static final int iv_middle_logo = 0x7f0a0264;

  public static final int iv_msg_alert_close_btn = 0x7f0a0265;

  public static final int iv_tab_icon = 0x7f0a026d;

  public static final int jumpToEnd = 0x7f0a026e;

  public static final int jumpToStart = 0x7f0a026f;

  public static final int label = 0x7f0a0270;

  public static final int labeled = 0x7f0a0271;

  public static final int large = 0x7f0a0272;

  public static final int layout = 0x7f0a0273;

  public static final int left = 0x7f0a0274;

  public static final int leftToRight = 0x7f0a0275;

  public static final int left_down = 0x7f0a0278;

  public static final int left_top = 0x7f0a027a;

  public static final int light = 0x7f0a027d;

  public static final int line = 0x7f0a027e;

  /**
   * line1 is 0x7f0a027f and line3 is 0x7f0a0280; their values are adjacent although their suffixes
   * are not, so the number in a name says nothing about the value.
   */
  public static final int line1 = 0x7f0a027f;

  public static final int line3 = 0x7f0a0280;

  public static final int linear = 0x7f0a0281;

  public static final int listMode = 0x7f0a0282;

  public static final int list_item = 0x7f0a0284;

  public static final int ll_dialog_close = 0x7f0a0285;

  public static final int ll_invite = 0x7f0a0286;

  public static final int ll_option_btn = 0x7f0a0287;

  public static final int ll_tap = 0x7f0a0288;

  public static final int load_more_load_end_view = 0x7f0a028a;

  public static final int load_more_load_fail_view = 0x7f0a028b;

  public static final int load_more_loading_view = 0x7f0a028c;

  public static final int loading_progress = 0x7f0a028e;

  public static final int loading_text = 0x7f0a028f;

  public static final int maskView = 0x7f0a0297;

  public static final int masked = 0x7f0a0298;

  public static final int match_constraint = 0x7f0a0299;

  public static final int match_parent = 0x7f0a029a;

  public static final int material_clock_display = 0x7f0a029b;

  public static final int material_clock_face = 0x7f0a029c;

  public static final int material_clock_hand = 0x7f0a029d;

  public static final int material_clock_period_am_button = 0x7f0a029e;

  public static final int material_clock_period_pm_button = 0x7f0a029f;

  public static final int material_clock_period_toggle = 0x7f0a02a0;

  public static final int material_hour_text_input = 0x7f0a02a1;

  public static final int material_hour_tv = 0x7f0a02a2;

  public static final int material_label = 0x7f0a02a3;

  public static final int material_minute_text_input = 0x7f0a02a4;

  public static final int material_minute_tv = 0x7f0a02a5;

  public static final int material_textinput_timepicker = 0x7f0a02a6;

  public static final int material_timepicker_cancel_button = 0x7f0a02a7;

  public static final int material_timepicker_container = 0x7f0a02a8;

  public static final int material_timepicker_edit_text = 0x7f0a02a9;

  public static final int material_timepicker_mode_button = 0x7f0a02aa;

  public static final int material_timepicker_ok_button = 0x7f0a02ab;

  public static final int material_timepicker_view = 0x7f0a02ac;

  public static final int material_value_index = 0x7f0a02ad;

  public static final int matrix = 0x7f0a02ae;

  public static final int meInviteView = 0x7f0a02af;

  public static final int media_actions = 0x7f0a02b0;

  public static final int message = 0x7f0a02b1;

  public static final int messenger_send_button = 0x7f0a02b2;

  public static final int mid_top = 0x7f0a02b4;

  public static final int middle = 0x7f0a02b5;

  public static final int mini = 0x7f0a02b6;

  public static final int mirror = 0x7f0a02b7;

  public static final int month_grid = 0x7f0a02b8;

  public static final int month_navigation_bar = 0x7f0a02b9;

  public static final int month_navigation_fragment_toggle = 0x7f0a02ba;

  public static final int month_navigation_next = 0x7f0a02bb;

  public static final int month_navigation_previous = 0x7f0a02bc;

  public static final int month_title = 0x7f0a02bd;

  public static final int motion_base = 0x7f0a02be;

  public static final int mtrl_anchor_parent = 0x7f0a02c1;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a02c2;

  public static final int mtrl_calendar_days_of_week = 0x7f0a02c3;

  public static final int mtrl_calendar_frame = 0x7f0a02c4;

  public static final int mtrl_calendar_main_pane = 0x7f0a02c5;

  public static final int mtrl_calendar_months = 0x7f0a02c6;

  public static final int mtrl_calendar_selection_frame = 0x7f0a02c7;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a02c8;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a02c9;

  public static final int mtrl_card_checked_layer_id = 0x7f0a02ca;

  public static final int mtrl_child_content_container = 0x7f0a02cb;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a02cc;

  public static final int mtrl_motion_snapshot_view = 0x7f0a02cd;

  public static final int mtrl_picker_fullscreen = 0x7f0a02ce;

  public static final int mtrl_picker_header = 0x7f0a02cf;

  public static final int mtrl_picker_header_selection_text = 0x7f0a02d0;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a02d1;

  public static final int mtrl_picker_header_toggle = 0x7f0a02d2;

  public static final int mtrl_picker_text_input_date = 0x7f0a02d3;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a02d4;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a02d5;

  public static final int mtrl_picker_title_text = 0x7f0a02d6;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a02d7;

  public static final int multiply = 0x7f0a02d8;

  public static final int myRankView = 0x7f0a02dd;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a02e8;

  public static final int navigation_bar_item_icon_container = 0x7f0a02e9;

  public static final int navigation_bar_item_icon_view = 0x7f0a02ea;

  public static final int navigation_bar_item_labels_group = 0x7f0a02eb;

  public static final int navigation_bar_item_large_label_view = 0x7f0a02ec;

  public static final int navigation_bar_item_small_label_view = 0x7f0a02ed;

  public static final int navigation_header_container = 0x7f0a02ee;

  public static final int nestedScrollView = 0x7f0a02ef;

  public static final int never = 0x7f0a02f3;

  public static final int neverCompleteToEnd = 0x7f0a02f4;

  public static final int neverCompleteToStart = 0x7f0a02f5;

  public static final int never_display = 0x7f0a02f6;

  public static final int noState = 0x7f0a02fb;

  public static final int none = 0x7f0a02fd;

  public static final int normal = 0x7f0a02fe;

  public static final int north = 0x7f0a02ff;

  public static final int notification_background = 0x7f0a0301;

  public static final int notification_main_column = 0x7f0a0302;

  public static final int notification_main_column_container = 0x7f0a0303;

  public static final int number_pad_controls = 0x7f0a0305;

  public static final int off = 0x7f0a0307;

  public static final int on = 0x7f0a030a;

  public static final int open_graph = 0x7f0a030d;

  public static final int outline = 0x7f0a030f;

  public static final int outside = 0x7f0a0310;

  public static final int outward = 0x7f0a0311;

  public static final int overshoot = 0x7f0a0312;

  public static final int packed = 0x7f0a0313;

  public static final int page = 0x7f0a0314;

  public static final int parallax = 0x7f0a0315;

  public static final int parent = 0x7f0a0316;

  public static final int parentPanel = 0x7f0a0317;

  public static final int parentRelative = 0x7f0a0318;

  public static final int parent_matrix = 0x7f0a0319;

  public static final int password_toggle = 0x7f0a031c;

  public static final int path = 0x7f0a031d;

  public static final int pathRelative = 0x7f0a031e;

  public static final int percent = 0x7f0a0320;

  public static final int pin = 0x7f0a0326;

  public static final int play = 0x7f0a0334;

  public static final int position = 0x7f0a0335;

  public static final int postLayout = 0x7f0a0336;

  /**
   * progressBar (0x7f0a0339) and progress_bar (0x7f0a033b) are separate fields; swapping one for
   * the other changes which id a caller works with.
   */
  public static final int progressBar = 0x7f0a0339;

  public static final int progress_bar = 0x7f0a033b;

  public static final int progress_circular = 0x7f0a033c;

  public static final int progress_horizontal = 0x7f0a033e;

  public static final int radio = 0x7f0a0341;

  public static final int rankView = 0x7f0a0342;

  public static final int rateRootView = 0x7f0a0343;

  public static final int rate_bar = 0x7f0a0345;

  public static final int rate_dot = 0x7f0a0346;

  public static final int rate_gesture = 0x7f0a0347;

  public static final int rate_star_text = 0x7f0a0348;

  public static final int rate_star_title_text = 0x7f0a0349;

  public static final int rate_stars_layout = 0x7f0a034a;

  public static final int rate_text = 0x7f0a034b;

  public static final int rate_toast_layout = 0x7f0a034c;

  public static final int rate_translation_circle = 0x7f0a034d;

  public static final int rate_translation_layout = 0x7f0a034e;

  public static final int rate_translation_mask = 0x7f0a034f;

  public static final int received_credits = 0x7f0a0351;

  public static final int rectangles = 0x7f0a0352;

  /**
   * recyclerView is 0x7f0a0353 and recycler_view is 0x7f0a0354; they are adjacent but distinct, so
   * confusing them still yields a different id.
   */
  public static final int recyclerView = 0x7f0a0353;

  public static final int recycler_view = 0x7f0a0354;

  public static final int red_envelope_body1 = 0x7f0a0355;

  public static final int red_envelope_body2 = 0x7f0a0356;

  public static final int red_envelope_card = 0x7f0a0357;

  public static final int red_envelope_cover = 0x7f0a0358;

  public static final int relativelayout_card_credit = 0x7f0a0359;

  public static final int repeat = 0x7f0a035a;

  public static final int reverseSawtooth = 0x7f0a0368;

  public static final int right = 0x7f0a0369;

  public static final int rightToLeft = 0x7f0a036b;

  public static final int right_down = 0x7f0a036e;

  public static final int right_icon = 0x7f0a036f;

  public static final int right_side = 0x7f0a0370;

  public static final int right_top = 0x7f0a0372;

  public static final int rl_red_package = 0x7f0a0374;

  public static final int rl_root_relativeLayout = 0x7f0a0375;

  public static final int rootView = 0x7f0a0377;

  public static final int rounded = 0x7f0a037c;

  public static final int row_index_key = 0x7f0a037e;

  public static final int rtv_msg_tip = 0x7f0a037f;

  public static final int save_non_transition_alpha = 0x7f0a0380;

  public static final int save_overlay_view = 0x7f0a0381;

  public static final int sawtooth = 0x7f0a0382;

  public static final int scale = 0x7f0a0383;

  public static final int screen = 0x7f0a0384;

  public static final int scrollIndicatorDown = 0x7f0a0386;

  public static final int scrollIndicatorUp = 0x7f0a0387;

  public static final int scrollView = 0x7f0a0388;

  public static final int scrollable = 0x7f0a0389;

  public static final int search_badge = 0x7f0a038b;

  public static final int search_bar = 0x7f0a038c;

  public static final int search_button = 0x7f0a038d;

  public static final int search_close_btn = 0x7f0a038e;

  public static final int search_edit_frame = 0x7f0a038f;

  public static final int search_go_btn = 0x7f0a0390;

  public static final int search_input = 0x7f0a0391;

  public static final int search_layout = 0x7f0a0393;

  public static final int search_mag_icon = 0x7f0a0394;

  public static final int search_plate = 0x7f0a0396;

  public static final int search_src_text = 0x7f0a0398;

  public static final int search_voice_btn = 0x7f0a0399;

  public static final int select_dialog_listview = 0x7f0a039b;

  public static final int selected = 0x7f0a039c;

  public static final int selection_type = 0x7f0a039d;

  public static final int sharedValueSet = 0x7f0a03a0;

  public static final int sharedValueUnset = 0x7f0a03a1;

  public static final int shortcut = 0x7f0a03a2;

  public static final int showCustom = 0x7f0a03a4;

  public static final int showHome = 0x7f0a03a5;

  public static final int showTitle = 0x7f0a03a6;

  public static final int side_bar = 0x7f0a03a8;

  public static final int sin = 0x7f0a03ab;

  public static final int sip_debug_account = 0x7f0a03ac;

  public static final int sip_debug_app_name = 0x7f0a03ad;

  public static final int sip_debug_host = 0x7f0a03ae;

  public static final int sip_debug_msg = 0x7f0a03af;

  public static final int skipped = 0x7f0a03b1;

  public static final int slide = 0x7f0a03b2;

  public static final int small = 0x7f0a03b3;

  public static final int snackbar_action = 0x7f0a03b4;

  public static final int snackbar_text = 0x7f0a03b5;

  public static final int solo = 0x7f0a03b8;

  public static final int south = 0x7f0a03b9;

  public static final int spacer = 0x7f0a03ba;

  public static final int special_effects_controller_view_tag = 0x7f0a03bc;

  public static final int spline = 0x7f0a03bd;

  public static final int split_action_bar = 0x7f0a03be;

  public static final int spread = 0x7f0a03c0;

  public static final int spread_inside = 0x7f0a03c1;

  public static final int spring = 0x7f0a03c2;

  public static final int square = 0x7f0a03c3;

  public static final int src_atop = 0x7f0a03c4;

  public static final int src_in = 0x7f0a03c5;

  public static final int src_over = 0x7f0a03c6;

  public static final int standard = 0x7f0a03c7;

  public static final int start = 0x7f0a03ca;

  public static final int startHorizontal = 0x7f0a03cb;

  public static final int startToEnd = 0x7f0a03cc;

  public static final int startVertical = 0x7f0a03cd;

  public static final int startup_icon_layout = 0x7f0a03cf;

  public static final int staticLayout = 0x7f0a03d0;

  public static final int staticPostLayout = 0x7f0a03d1;

  public static final int status_bar_latest_event_content = 0x7f0a03d2;

  public static final int stop = 0x7f0a03d3;

  public static final int stretch = 0x7f0a03d4;

  public static final int submenuarrow = 0x7f0a03d5;

  public static final int submit_area = 0x7f0a03d6;

  public static final int tabLayout = 0x7f0a03e2;

  public static final int tabMode = 0x7f0a03e3;

  public static final int tag_accessibility_actions = 0x7f0a03e4;

  public static final int tag_accessibility_clickable_spans = 0x7f0a03e5;

  public static final int tag_accessibility_heading = 0x7f0a03e6;

  public static final int tag_accessibility_pane_title = 0x7f0a03e7;

  public static final int tag_on_apply_window_listener = 0x7f0a03e8;

  public static final int tag_on_receive_content_listener = 0x7f0a03e9;

  public static final int tag_on_receive_content_mime_types = 0x7f0a03ea;

  public static final int tag_screen_reader_focusable = 0x7f0a03eb;

  public static final int tag_sign_btn_status = 0x7f0a03ec;

  public static final int tag_state_description = 0x7f0a03ed;

  public static final int tag_transition_group = 0x7f0a03ee;

  public static final int tag_unhandled_key_event_manager = 0x7f0a03ef;

  public static final int tag_unhandled_key_listeners = 0x7f0a03f0;

  public static final int tag_window_insets_animation_callback = 0x7f0a03f1;

  public static final int test_checkbox_android_button_tint = 0x7f0a03f2;

  public static final int test_checkbox_app_button_tint = 0x7f0a03f3;

  public static final int test_radiobutton_android_button_tint = 0x7f0a03f4;

  public static final int test_radiobutton_app_button_tint = 0x7f0a03f5;

  /**
   * text (0x7f0a03f6) and text2 (0x7f0a03f7) come first, then the camel-case textSpacer names, and
   * only then text_input_ and textinput_, following the order capital, then underscore, then
   * lowercase.
   */
  public static final int text = 0x7f0a03f6;

  public static final int text2 = 0x7f0a03f7;

  public static final int textSpacerNoButtons = 0x7f0a03f9;

  public static final int textSpacerNoTitle = 0x7f0a03fa;

  public static final int text_input_end_icon = 0x7f0a0402;

  public static final int text_input_error_icon = 0x7f0a0403;

  public static final int text_input_start_icon = 0x7f0a0404;

  public static final int textinput_counter = 0x7f0a0409;

  public static final int textinput_error = 0x7f0a040a;

  public static final int textinput_helper_text = 0x7f0a040b;

  public static final int textinput_placeholder = 0x7f0a040c;

  public static final int textinput_prefix_text = 0x7f0a040d;

  public static final int textinput_suffix_text = 0x7f0a040e;

  public static final int time = 0x7f0a0410;

  public static final int title = 0x7f0a0411;

  public static final int titleDividerNoCustom = 0x7f0a0412;

  public static final int title_template = 0x7f0a0413;

  public static final int title_view = 0x7f0a0414;

  public static final int toolbar = 0x7f0a0417;

  public static final int top = 0x7f0a0418;

  public static final int topPanel = 0x7f0a0419;

  public static final int topToolbar = 0x7f0a041b;

  public static final int top_toolbar_root_view = 0x7f0a041f;

  public static final int touch_outside = 0x7f0a0421;

  public static final int transition_current_scene = 0x7f0a0426;

  public static final int transition_layout_save = 0x7f0a0427;

  public static final int transition_position = 0x7f0a0428;

  public static final int transition_scene_layoutid_cache = 0x7f0a0429;

  public static final int transition_transform = 0x7f0a042a;

  public static final int triangle = 0x7f0a042b;

  /**
   * The camel-case tv names run from tvAppName (0x7f0a042e) to tvTotalCredits (0x7f0a0452) before
   * any tv_ name, so tvAppName and tv_app_name (0x7f0a0456) are different ids.
   */
  public static final int tvAppName = 0x7f0a042e;

  public static final int tvCredit = 0x7f0a0435;

  public static final int tvDesc = 0x7f0a0438;

  public static final int tvDialogMsg = 0x7f0a0439;

  public static final int tvIndexNum = 0x7f0a043b;

  public static final int tvInviteUserCount = 0x7f0a043d;

  public static final int tvLoadError = 0x7f0a043f;

  public static final int tvPrivacyContent = 0x7f0a0447;

  public static final int tvPrivacyLink = 0x7f0a0448;

  public static final int tvSipNumber = 0x7f0a044d;

  public static final int tvSkip = 0x7f0a044e;

  public static final int tvTips1 = 0x7f0a044f;

  public static final int tvTips2 = 0x7f0a0450;

  /**
   * tvTitle (0x7f0a0451), tv_title (0x7f0a0493) and the plain title (0x7f0a0411) are three
   * separate ids with near-identical names.
   */
  public static final int tvTitle = 0x7f0a0451;

  public static final int tvTotalCredits = 0x7f0a0452;

  /**
   * tv_Number (0x7f0a0453) and tv_number (0x7f0a0483) differ only in the case of one letter; the
   * capital N puts tv_Number ahead of every lowercase tv_ name.
   */
  public static final int tv_Number = 0x7f0a0453;

  public static final int tv_app_name = 0x7f0a0456;

  public static final int tv_calling_code = 0x7f0a045e;

  public static final int tv_country_code = 0x7f0a0469;

  public static final int tv_country_name = 0x7f0a046b;

  public static final int tv_country_title = 0x7f0a046c;

  public static final int tv_daily_sign_status = 0x7f0a046f;

  public static final int tv_description = 0x7f0a0470;

  public static final int tv_dialog_sub_title = 0x7f0a0471;

  public static final int tv_dialog_title = 0x7f0a0472;

  public static final int tv_go = 0x7f0a0477;

  public static final int tv_header_name = 0x7f0a0478;

  public static final int tv_index_tips = 0x7f0a047a;

  public static final int tv_invite_code = 0x7f0a047b;

  public static final int tv_invite_share = 0x7f0a047c;

  public static final int tv_invite_title = 0x7f0a047d;

  public static final int tv_local_app_name = 0x7f0a047e;

  public static final int tv_msg_alert_title = 0x7f0a0480;

  /**
   * tv_number (0x7f0a0483) and tv_number_extra (0x7f0a0484) are adjacent because a name sorts
   * before any longer name that starts with it.
   */
  public static final int tv_number = 0x7f0a0483;

  public static final int tv_number_extra = 0x7f0a0484;

  public static final int tv_prompt = 0x7f0a0489;

  public static final int tv_rates = 0x7f0a048a;

  public static final int tv_tab_title = 0x7f0a048f;

  public static final int tv_time = 0x7f0a0490;

  public static final int tv_time_period = 0x7f0a0491;

  public static final int tv_title = 0x7f0a0493;

  public static final int tv_version_name = 0x7f0a0498;

  public static final int tv_week_date = 0x7f0a0499;

  public static final int unchecked = 0x7f0a049a;

  public static final int uniform = 0x7f0a049b;

  public static final int unknown = 0x7f0a049c;

  public static final int unlabeled = 0x7f0a049d;

  public static final int up = 0x7f0a049e;

  public static final int useLogo = 0x7f0a049f;

  public static final int uuidText1 = 0x7f0a04a0;

  public static final int vCircle = 0x7f0a04a1;

  public static final int vDotsView = 0x7f0a04a2;

  public static final int vertical_only = 0x7f0a04a5;

  public static final int viewPager = 0x7f0a04a7;

  public static final int view_filpper = 0x7f0a04a8;

  public static final int view_offset_helper = 0x7f0a04a9;

  public static final int view_sign_credit = 0x7f0a04aa;

  public static final int view_sign_scroll = 0x7f0a04ab;

  public static final int view_transition = 0x7f0a04ac;

  public static final int view_tree_lifecycle_owner = 0x7f0a04ad;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a04ae;

  public static final int view_tree_view_model_store_owner = 0x7f0a04af;

  public static final int visible = 0x7f0a04b0;

  public static final int visible_removing_fragment_view_tag = 0x7f0a04b1;

  public static final int west = 0x7f0a04bb;

  public static final int wheel_fortune_desc = 0x7f0a04bc;

  public static final int wide = 0x7f0a04be;

  public static final int withText = 0x7f0a04c0;

  public static final int withinBounds = 0x7f0a04c1;

  public static final int wrap = 0x7f0a04c2;

  public static final int wrap_content = 0x7f0a04c3;

  public static final int wrap_content_constrained = 0x7f0a04c4;

  public static final int x_left = 0x7f0a04c5;

  public static final int x_right = 0x7f0a04c6;

  /**
   * zero_corner_chip holds the highest value shown, 0x7f0a04c8, and ends the name order.
   */
  public static final int zero_corner_chip = 0x7f0a04c8;

  /**
   * The only constructor is private and empty, so no code outside the class can create an
   * instance.
   */
  private R$id() {}
}
