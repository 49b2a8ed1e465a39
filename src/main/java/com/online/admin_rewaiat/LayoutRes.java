/*
 * Declares ten compile-time int constants that rise by one from activity_app_policy to
 * tanky_nasher_splashy_33. As static final primitives, their values are inlined into every class
 * that reads them, so a change needs those classes recompiled.
 */
package com.online.admin_rewaiat;

public final class LayoutRes {
    public static final int activity_app_policy = 2131558400;

    public static final int ad_unified = 2131558401;

    public static final int tanky_nasher_activity_ful_screen = 2131558402;

    public static final int tanky_nasher_gallery_oal_layout = 2131558403;

    public static final int tanky_nasher_layout_oa_version_featured_news = 2131558404;

    public static final int tanky_nasher_newgallery33_layout = 2131558405;

    public static final int tanky_nasher_nol_temp_card_klmj = 2131558406;

    public static final int tanky_nasher_nolk_layout_posts_klmn = 2131558407;

    public static final int tanky_nasher_profile1_layout_klom = 2131558408;

    public static final int tanky_nasher_splashy_33 = 2131558409;
}
