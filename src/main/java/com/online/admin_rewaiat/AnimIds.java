/*
 * Declares one compile-time int constant, milkshake, for other code.
 */
package com.online.admin_rewaiat;

public final class AnimIds {
    public static final int milkshake = 2130837504;
}
