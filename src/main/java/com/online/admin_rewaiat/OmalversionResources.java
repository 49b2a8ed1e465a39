/*
 * Holds two fixed int constants, readable without creating an instance.
 */
package com.online.admin_rewaiat;

public final class OmalversionResources {
    public static final int omalversion_bottom_navigation = 2131623936;

    public static final int omalversion_menu_more_centers = 2131623937;
}
