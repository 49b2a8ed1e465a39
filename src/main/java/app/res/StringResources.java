/*
 * Integer resource IDs for string resources, used as keys when strings are looked up at run time.
 * Each constant names one string, and no two constants share a value.
 */
package app.res;

public final class StringResources {
    public static final int abc_action_bar_home_description = 0x7f110001;
    public static final int abc_action_bar_up_description = 0x7f110002;
    public static final int abc_action_menu_overflow_description = 0x7f110003;
    public static final int abc_action_mode_done = 0x7f110004;
    public static final int abc_activity_chooser_view_see_all = 0x7f110005;
    public static final int abc_activitychooserview_choose_application = 0x7f110006;
    public static final int abc_capital_off = 0x7f110007;
    public static final int abc_capital_on = 0x7f110008;
    public static final int abc_search_hint = 0x7f110013;
    public static final int abc_searchview_description_clear = 0x7f110014;
    public static final int abc_searchview_description_query = 0x7f110015;
    public static final int abc_searchview_description_search = 0x7f110016;
    public static final int abc_searchview_description_submit = 0x7f110017;
    public static final int abc_searchview_description_voice = 0x7f110018;
    public static final int abc_shareactionprovider_share_with = 0x7f110019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;
    public static final int abc_toolbar_collapse_description = 0x7f11001b;
    /**
     * These five fields get their values in the static block rather than in their declarations, so
     * they are not compile-time constants. Other classes read them at run time instead of inlining
     * them, and they cannot be used as switch case labels.
     */
    public static final int rta_dialog_cancel;
    public static final int rta_dialog_message;
    public static final int rta_dialog_no;
    public static final int rta_dialog_ok;
    public static final int rta_dialog_title;
    public static final int search_menu_title = 0x7f1100ca;
    public static final int status_bar_notification_info_overflow = 0x7f1100d4;

    static {
        // These values lie in the same range as the other constants, between
        // abc_toolbar_collapse_description and search_menu_title.
        rta_dialog_cancel = 0x7f1100be;
        rta_dialog_message = 0x7f1100bf;
        rta_dialog_no = 0x7f1100c0;
        rta_dialog_ok = 0x7f1100c1;
        rta_dialog_title = 0x7f1100c2;
    }
}
