package com.renrabex;

public final class R {
    public final static class color {
        public static int accent_green = 0x7f050019;
        public static int accent_green_light = 0x7f05001a;
        public static int accent_orange = 0x7f05001d;
        public static int accent_red = 0x7f05001e;
        public static int accent_unlock = 0x7f05001f;
        public static int accent_yellow = 0x7f050020;
        public static int background = 0x7f050023;
        public static int black = 0x7f050028;
        public static int bottom_nav_color = 0x7f050029;
        public static int card_background = 0x7f050034;
        public static int card_stroke = 0x7f050035;
        public static int circle_light = 0x7f05003a;
        public static int danger_surface = 0x7f050046;
        public static int divider = 0x7f050071;
        public static int efficacy_high = 0x7f050072;
        public static int efficacy_low = 0x7f050073;
        public static int efficacy_medium = 0x7f050074;
        public static int icon_blue = 0x7f05007b;
        public static int icon_green = 0x7f05007c;
        public static int icon_orange = 0x7f05007d;
        public static int icon_purple = 0x7f05007e;
        public static int icon_red = 0x7f05007f;
        public static int icon_teal = 0x7f050080;
        public static int ink = 0x7f050081;
        public static int overlay_bg = 0x7f05030f;
        public static int primary = 0x7f050310;
        public static int primary_dark = 0x7f050311;
        public static int primary_gradient_end = 0x7f050314;
        public static int primary_gradient_start = 0x7f050315;
        public static int primary_light = 0x7f050316;
        public static int score_danger = 0x7f05031f;
        public static int score_safe = 0x7f050320;
        public static int score_warning = 0x7f050321;
        public static int secondary = 0x7f050322;
        public static int status_blocked = 0x7f050327;
        public static int status_critical = 0x7f050328;
        public static int status_elevated = 0x7f050329;
        public static int status_ignored = 0x7f05032a;
        public static int status_info = 0x7f05032b;
        public static int status_medium = 0x7f05032c;
        public static int surface = 0x7f05032d;
        public static int surface_light = 0x7f05032e;
        public static int surface_variant = 0x7f05032f;
        public static int teal = 0x7f050336;
        public static int teal_light = 0x7f050337;
        public static int teal_surface = 0x7f050338;
        public static int text_hint = 0x7f050339;
        public static int text_on_navy = 0x7f05033a;
        public static int text_on_navy_accent = 0x7f05033b;
        public static int text_on_primary = 0x7f05033c;
        public static int text_primary = 0x7f05033d;
        public static int text_secondary = 0x7f05033e;
        public static int transparent = 0x7f050341;
        public static int white = 0x7f050342;

        private color() {
        }
    }

    public final static class drawable {
        public static int bg_active_badge = 0x7f070079;
        public static int bg_badge_blocked = 0x7f07007a;
        public static int bg_badge_danger = 0x7f07007b;
        public static int bg_badge_ignored = 0x7f07007c;
        public static int bg_bottom_nav = 0x7f07007d;
        public static int bg_bottom_nav_pill = 0x7f07007e;
        public static int bg_card_flat = 0x7f07007f;
        public static int bg_child_avatar = 0x7f070080;
        public static int bg_circle_light = 0x7f070081;
        public static int bg_gradient_primary = 0x7f070082;
        public static int bg_icon_chip_red = 0x7f070083;
        public static int bg_icon_chip_teal = 0x7f070084;
        public static int bg_notification_dot = 0x7f070085;
        public static int bg_pin_key = 0x7f070086;
        public static int bg_pulse_ring = 0x7f070087;
        public static int bg_rounded_primary = 0x7f070088;
        public static int bg_rounded_white = 0x7f070089;
        public static int bg_sensitive_content = 0x7f07008a;
        public static int bg_stat_card = 0x7f07008b;
        public static int bg_status_dot_alert = 0x7f07008c;
        public static int bg_status_dot_inactive = 0x7f07008d;
        public static int bg_status_overlay = 0x7f07008e;
        public static int bg_teal_circle = 0x7f07008f;
        public static int dot_active = 0x7f0700b0;
        public static int dot_inactive = 0x7f0700b1;
        public static int dot_pin_empty = 0x7f0700b2;
        public static int dot_pin_filled = 0x7f0700b3;
        public static int ic_bell = 0x7f0700b7;
        public static int ic_chevron_right = 0x7f0700be;
        public static int ic_clock = 0x7f0700c0;
        public static int ic_history = 0x7f0700c2;
        public static int ic_home = 0x7f0700c3;
        public static int ic_lock = 0x7f0700c5;
        public static int ic_nav_alerts = 0x7f0700cd;
        public static int ic_nav_history = 0x7f0700ce;
        public static int ic_nav_home = 0x7f0700cf;
        public static int ic_nav_settings = 0x7f0700d0;
        public static int ic_onboarding_ai = 0x7f0700d1;
        public static int ic_onboarding_shield = 0x7f0700d2;
        public static int ic_onboarding_surveillance = 0x7f0700d3;
        public static int ic_settings = 0x7f0700d5;
        public static int ic_shield = 0x7f0700d6;
        public static int ic_shield_alert = 0x7f0700d7;
        public static int ic_shield_check = 0x7f0700d8;
        public static int ic_smartphone = 0x7f0700d9;
        public static int ic_trash = 0x7f0700da;
        public static int ic_user = 0x7f0700db;
        public static int logo_renrabex = 0x7f0700dc;
        public static int logo_renrabex_round = 0x7f0700dd;

        private drawable() {
        }
    }

    public final static class font {
        public static int inter = 0x7f080000;
        public static int inter_bold = 0x7f080001;
        public static int inter_medium = 0x7f080002;
        public static int inter_regular = 0x7f080003;

        private font() {
        }
    }

    public final static class id {
        public static int appStatsContainer = 0x7f090053;
        public static int avatarChild = 0x7f09005b;
        public static int avatarProfile = 0x7f09005c;
        public static int barChart = 0x7f09005d;
        public static int bottomNav = 0x7f090065;
        public static int btnAddChild = 0x7f09006a;
        public static int btnCreateAccount = 0x7f09006b;
        public static int btnDelete = 0x7f09006c;
        public static int btnDeleteChild = 0x7f09006d;
        public static int btnDisconnect = 0x7f09006e;
        public static int btnDone = 0x7f09006f;
        public static int btnGenerateCode = 0x7f090070;
        public static int btnLogin = 0x7f090071;
        public static int btnLogout = 0x7f090072;
        public static int btnNext = 0x7f090073;
        public static int btnNotifications = 0x7f090074;
        public static int btnPeriodDay = 0x7f090075;
        public static int btnPeriodMonth = 0x7f090076;
        public static int btnPeriodWeek = 0x7f090077;
        public static int btnProfile = 0x7f090078;
        public static int btnRegenerateCode = 0x7f090079;
        public static int btnResetWarnings = 0x7f09007a;
        public static int btnSkip = 0x7f09007b;
        public static int btnSubscribe = 0x7f09007c;
        public static int btnUnlock = 0x7f09007d;
        public static int btnUnlockAlert = 0x7f09007e;
        public static int btnWarningLimit = 0x7f09007f;
        public static int cardAnnual = 0x7f090084;
        public static int cardMonthly = 0x7f090085;
        public static int cardPairing = 0x7f090086;
        public static int cardStatus = 0x7f090087;
        public static int childFilterContainer = 0x7f090093;
        public static int dot1 = 0x7f0900c1;
        public static int dot2 = 0x7f0900c2;
        public static int dot3 = 0x7f0900c3;
        public static int dot4 = 0x7f0900c4;
        public static int dot5 = 0x7f0900c5;
        public static int dot6 = 0x7f0900c6;
        public static int dotsContainer = 0x7f0900c7;
        public static int emptyAlerts = 0x7f0900da;
        public static int emptyChildren = 0x7f0900db;
        public static int emptyDetections = 0x7f0900dc;
        public static int emptyHistory = 0x7f0900dd;
        public static int etChildAge = 0x7f0900e2;
        public static int etChildName = 0x7f0900e3;
        public static int etConfirmPassword = 0x7f0900e4;
        public static int etCurrentPin = 0x7f0900e5;
        public static int etEmail = 0x7f0900e6;
        public static int etName = 0x7f0900e7;
        public static int etPassword = 0x7f0900e8;
        public static int etPhone = 0x7f0900e9;
        public static int etPin = 0x7f0900ea;
        public static int etPinConfirm = 0x7f0900eb;
        public static int feat1 = 0x7f0900f0;
        public static int feat2 = 0x7f0900f1;
        public static int feat3 = 0x7f0900f2;
        public static int feat4 = 0x7f0900f3;
        public static int feat5 = 0x7f0900f4;
        public static int feat6 = 0x7f0900f5;
        public static int fragmentContainer = 0x7f090103;
        public static int itemAge = 0x7f090125;
        public static int itemChangePin = 0x7f090126;
        public static int itemIntensity = 0x7f090127;
        public static int itemKeywords = 0x7f090128;
        public static int itemProfile = 0x7f090129;
        public static int itemSubscription = 0x7f09012a;
        public static int ivAvatar = 0x7f09012c;
        public static int ivChildAvatar = 0x7f09012d;
        public static int ivChildIcon = 0x7f09012e;
        public static int ivOnboarding = 0x7f09012f;
        public static int ivProfileAvatar = 0x7f090130;
        public static int key0 = 0x7f090133;
        public static int key1 = 0x7f090134;
        public static int key2 = 0x7f090135;
        public static int key3 = 0x7f090136;
        public static int key4 = 0x7f090137;
        public static int key5 = 0x7f090138;
        public static int key6 = 0x7f090139;
        public static int key7 = 0x7f09013a;
        public static int key8 = 0x7f09013b;
        public static int key9 = 0x7f09013c;
        public static int keyDelete = 0x7f09013d;
        public static int nav_accueil = 0x7f090187;
        public static int nav_alertes = 0x7f090188;
        public static int nav_historique = 0x7f09018a;
        public static int nav_reglages = 0x7f09018c;
        public static int notificationDot = 0x7f09019c;
        public static int progressBar = 0x7f0901c3;
        public static int progressScore = 0x7f0901c4;
        public static int protectionPulse = 0x7f0901c7;
        public static int protectionPulse2 = 0x7f0901c8;
        public static int rbAnnual = 0x7f0901cb;
        public static int rbMonthly = 0x7f0901cc;
        public static int rvAlerts = 0x7f0901d7;
        public static int rvChildren = 0x7f0901d8;
        public static int rvHistory = 0x7f0901d9;
        public static int rvRecentDetections = 0x7f0901da;
        public static int sensitiveContainer = 0x7f0901f2;
        public static int statusDot = 0x7f090216;
        public static int switchNotifDetection = 0x7f09021c;
        public static int switchNotifSummary = 0x7f09021d;
        public static int tabLayout = 0x7f09021e;
        public static int tilChildAge = 0x7f09023d;
        public static int tilConfirmPassword = 0x7f09023e;
        public static int tilCurrentPin = 0x7f09023f;
        public static int tilEmail = 0x7f090240;
        public static int tilName = 0x7f090241;
        public static int tilPassword = 0x7f090242;
        public static int tilPhone = 0x7f090243;
        public static int tilPin = 0x7f090244;
        public static int tilPinConfirm = 0x7f090245;
        public static int tvAge = 0x7f090256;
        public static int tvAgeSetting = 0x7f090257;
        public static int tvAlertChild = 0x7f090258;
        public static int tvAlertScore = 0x7f090259;
        public static int tvAlertTime = 0x7f09025a;
        public static int tvAlertTitle = 0x7f09025b;
        public static int tvAlreadyAccount = 0x7f09025c;
        public static int tvAnnualOldPrice = 0x7f09025d;
        public static int tvAvatar = 0x7f09025e;
        public static int tvAvatarLetter = 0x7f09025f;
        public static int tvChildName = 0x7f090260;
        public static int tvChildStatus = 0x7f090261;
        public static int tvDesc = 0x7f090262;
        public static int tvDetectionApp = 0x7f090263;
        public static int tvDetectionBadge = 0x7f090264;
        public static int tvDetectionCount = 0x7f090265;
        public static int tvDetectionLabel = 0x7f090266;
        public static int tvDetectionTime = 0x7f090267;
        public static int tvDevice = 0x7f090268;
        public static int tvEfficacy = 0x7f090269;
        public static int tvError = 0x7f09026a;
        public static int tvExpandHint = 0x7f09026b;
        public static int tvExpiry = 0x7f09026c;
        public static int tvExtractedText = 0x7f09026d;
        public static int tvFeatureIcon = 0x7f09026e;
        public static int tvFeatureText = 0x7f09026f;
        public static int tvForgotPassword = 0x7f090270;
        public static int tvGlobalStatus = 0x7f090271;
        public static int tvIntensitySetting = 0x7f090272;
        public static int tvKeywordsSetting = 0x7f090273;
        public static int tvLastActivity = 0x7f090274;
        public static int tvMessage = 0x7f090275;
        public static int tvName = 0x7f090276;
        public static int tvNoAccount = 0x7f090277;
        public static int tvNoAppStats = 0x7f090278;
        public static int tvOnlineStatus = 0x7f090279;
        public static int tvPairedAt = 0x7f09027a;
        public static int tvPairingCode = 0x7f09027b;
        public static int tvPairingExpiry = 0x7f09027c;
        public static int tvParentName = 0x7f09027d;
        public static int tvPinIntro = 0x7f09027e;
        public static int tvProfileEmail = 0x7f09027f;
        public static int tvProfileName = 0x7f090280;
        public static int tvProtectionDetail = 0x7f090281;
        public static int tvProtectionLevel = 0x7f090282;
        public static int tvScore = 0x7f090283;
        public static int tvStatusDetail = 0x7f090284;
        public static int tvStatusIcon = 0x7f090285;
        public static int tvStatusTitle = 0x7f090286;
        public static int tvSubscriptionStatus = 0x7f090287;
        public static int tvTitle = 0x7f090288;
        public static int tvTotalDetections = 0x7f090289;
        public static int tvWarningsState = 0x7f09028a;
        public static int viewList = 0x7f090291;
        public static int viewStats = 0x7f090292;

        private id() {
        }
    }

    public final static class layout {
        public static int activity_child_detail = 0x7f0c001c;
        public static int activity_login = 0x7f0c001d;
        public static int activity_main = 0x7f0c001e;
        public static int activity_onboarding = 0x7f0c001f;
        public static int activity_pairing = 0x7f0c0020;
        public static int activity_pin_login = 0x7f0c0021;
        public static int activity_register = 0x7f0c0022;
        public static int activity_splash = 0x7f0c0023;
        public static int activity_subscription = 0x7f0c0024;
        public static int dialog_set_pin = 0x7f0c0035;
        public static int fragment_accueil = 0x7f0c0036;
        public static int fragment_alertes = 0x7f0c0037;
        public static int fragment_historique = 0x7f0c0038;
        public static int fragment_reglages = 0x7f0c0039;
        public static int item_alert = 0x7f0c003c;
        public static int item_child = 0x7f0c003d;
        public static int item_detection = 0x7f0c003e;
        public static int item_feature = 0x7f0c003f;

        private layout() {
        }
    }

    public final static class menu {
        public static int bottom_nav_menu = 0x7f0e0000;

        private menu() {
        }
    }

    public final static class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_round = 0x7f0f0001;

        private mipmap() {
        }
    }

    public final static class string {
        public static int app_name = 0x7f12001c;
        public static int app_tagline = 0x7f12001d;
        public static int blurred_bg_desc = 0x7f12001f;
        public static int btn_add_child = 0x7f120026;
        public static int btn_create_account = 0x7f120027;
        public static int btn_generate_code = 0x7f120028;
        public static int btn_login = 0x7f120029;
        public static int btn_logout = 0x7f12002a;
        public static int btn_next = 0x7f12002b;
        public static int btn_pairing_done = 0x7f12002c;
        public static int btn_skip = 0x7f12002d;
        public static int btn_start = 0x7f12002e;
        public static int channel_alerts_desc = 0x7f120036;
        public static int channel_alerts_name = 0x7f120037;
        public static int channel_service_desc = 0x7f120038;
        public static int channel_service_name = 0x7f120039;
        public static int desc_login = 0x7f120050;
        public static int desc_pairing = 0x7f120051;
        public static int error_invalid_email = 0x7f120055;
        public static int error_network = 0x7f120056;
        public static int error_password_mismatch = 0x7f120057;
        public static int error_password_short = 0x7f120058;
        public static int error_required_field = 0x7f120059;
        public static int error_server = 0x7f12005a;
        public static int gcm_defaultSenderId = 0x7f12005f;
        public static int google_api_key = 0x7f120060;
        public static int google_app_id = 0x7f120061;
        public static int google_crash_reporting_api_key = 0x7f120062;
        public static int google_storage_bucket = 0x7f120063;
        public static int grant = 0x7f120064;
        public static int granted = 0x7f120065;
        public static int hint_child_age = 0x7f120067;
        public static int hint_child_name = 0x7f120068;
        public static int hint_confirm_password = 0x7f120069;
        public static int hint_email = 0x7f12006a;
        public static int hint_full_name = 0x7f12006b;
        public static int hint_password = 0x7f12006c;
        public static int hint_phone = 0x7f12006d;
        public static int lbl_active_badge = 0x7f120070;
        public static int lbl_active_time = 0x7f120071;
        public static int lbl_add_child = 0x7f120072;
        public static int lbl_alerts_by_child = 0x7f120073;
        public static int lbl_alerts_disabled = 0x7f120074;
        public static int lbl_alerts_enabled = 0x7f120075;
        public static int lbl_alerts_history = 0x7f120076;
        public static int lbl_all = 0x7f120077;
        public static int lbl_already_account = 0x7f120078;
        public static int lbl_blocked = 0x7f120079;
        public static int lbl_blocked_status = 0x7f12007a;
        public static int lbl_child_name = 0x7f12007b;
        public static int lbl_code_expires = 0x7f12007c;
        public static int lbl_detections = 0x7f12007d;
        public static int lbl_detections_by_app = 0x7f12007e;
        public static int lbl_detections_history = 0x7f12007f;
        public static int lbl_edit_profile = 0x7f120080;
        public static int lbl_effective = 0x7f120081;
        public static int lbl_efficacy = 0x7f120082;
        public static int lbl_enter_pin = 0x7f120083;
        public static int lbl_forgot_password = 0x7f120084;
        public static int lbl_ignored_status = 0x7f120085;
        public static int lbl_last_7_days = 0x7f120086;
        public static int lbl_level_critical = 0x7f120087;
        public static int lbl_level_elevated = 0x7f120088;
        public static int lbl_level_info = 0x7f120089;
        public static int lbl_level_medium = 0x7f12008a;
        public static int lbl_mark_all_read = 0x7f12008b;
        public static int lbl_medium = 0x7f12008c;
        public static int lbl_month = 0x7f12008d;
        public static int lbl_my_children = 0x7f12008e;
        public static int lbl_no_account = 0x7f12008f;
        public static int lbl_pairing_instructions = 0x7f120090;
        public static int lbl_pin_code = 0x7f120091;
        public static int lbl_pin_required = 0x7f120092;
        public static int lbl_profile = 0x7f120093;
        public static int lbl_protected = 0x7f120094;
        public static int lbl_protection_active = 0x7f120095;
        public static int lbl_protection_inactive = 0x7f120096;
        public static int lbl_recent_activity = 0x7f120097;
        public static int lbl_restoration = 0x7f120098;
        public static int lbl_restore_defaults = 0x7f120099;
        public static int lbl_security = 0x7f12009a;
        public static int lbl_see_all = 0x7f12009b;
        public static int lbl_today = 0x7f12009c;
        public static int lbl_total = 0x7f12009d;
        public static int lbl_validation_email = 0x7f12009e;
        public static int lbl_very_effective = 0x7f12009f;
        public static int lbl_week = 0x7f1200a0;
        public static int link_no_account = 0x7f1200a1;
        public static int nav_accueil = 0x7f120106;
        public static int nav_alertes = 0x7f120107;
        public static int nav_alerts = 0x7f120108;
        public static int nav_historique = 0x7f12010b;
        public static int nav_history = 0x7f12010c;
        public static int nav_home = 0x7f12010d;
        public static int nav_reglages = 0x7f12010e;
        public static int nav_settings = 0x7f12010f;
        public static int notif_blocked_text = 0x7f120110;
        public static int notif_blocked_title = 0x7f120111;
        public static int notif_secure_app_text = 0x7f120112;
        public static int notif_secure_app_title = 0x7f120113;
        public static int notif_uninstall_text = 0x7f120114;
        public static int notif_uninstall_title = 0x7f120115;
        public static int onboarding_1_desc = 0x7f120116;
        public static int onboarding_1_title = 0x7f120117;
        public static int onboarding_2_desc = 0x7f120118;
        public static int onboarding_2_title = 0x7f120119;
        public static int onboarding_3_desc = 0x7f12011a;
        public static int onboarding_3_title = 0x7f12011b;
        public static int overlay_btn_unlock = 0x7f12011c;
        public static int overlay_pin_hint = 0x7f12011d;
        public static int overlay_pin_placeholder = 0x7f12011e;
        public static int overlay_title = 0x7f12011f;
        public static int perm_notification_desc = 0x7f120125;
        public static int perm_notification_title = 0x7f120126;
        public static int perm_overlay_desc = 0x7f120127;
        public static int perm_overlay_title = 0x7f120128;
        public static int perm_usage_desc = 0x7f120129;
        public static int perm_usage_title = 0x7f12012a;
        public static int project_id = 0x7f12012b;
        public static int score_format = 0x7f12012c;
        public static int service_running_text = 0x7f120131;
        public static int service_running_title = 0x7f120132;
        public static int settings_change_pin = 0x7f120133;
        public static int settings_notif_daily_summary = 0x7f120134;
        public static int settings_notif_new_detection = 0x7f120135;
        public static int settings_subscription = 0x7f120136;
        public static int title_add_child = 0x7f12013a;
        public static int title_alerts = 0x7f12013b;
        public static int title_app_management = 0x7f12013c;
        public static int title_child_profile = 0x7f12013d;
        public static int title_dashboard = 0x7f12013e;
        public static int title_history = 0x7f12013f;
        public static int title_login = 0x7f120140;
        public static int title_notifications = 0x7f120141;
        public static int title_pairing = 0x7f120142;
        public static int title_register = 0x7f120143;
        public static int title_schedule = 0x7f120144;
        public static int title_settings = 0x7f120145;
        public static int title_subscription = 0x7f120146;
        public static int wrong_pin = 0x7f120147;

        private string() {
        }
    }

    public final static class style {
        public static int TextAppearance_RenraBex_Body = 0x7f130208;
        public static int TextAppearance_RenraBex_BodySmall = 0x7f130209;
        public static int TextAppearance_RenraBex_Button = 0x7f13020a;
        public static int TextAppearance_RenraBex_Caption = 0x7f13020b;
        public static int TextAppearance_RenraBex_Display = 0x7f13020c;
        public static int TextAppearance_RenraBex_Label = 0x7f13020d;
        public static int TextAppearance_RenraBex_Subtitle = 0x7f13020e;
        public static int TextAppearance_RenraBex_Title = 0x7f13020f;
        public static int Theme_RenraBex = 0x7f130279;
        public static int Theme_RenraBex_NoActionBar = 0x7f13027a;
        public static int Theme_RenraBex_Splash = 0x7f13027b;
        public static int Widget_RenraBex_Button_Primary = 0x7f130466;
        public static int Widget_RenraBex_Button_Text = 0x7f130467;
        public static int Widget_RenraBex_Card = 0x7f130468;
        public static int Widget_RenraBex_TextInputLayout = 0x7f130469;

        private style() {
        }
    }

    private R() {
    }
}
