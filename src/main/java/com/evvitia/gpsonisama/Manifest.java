/*
 * Declares two custom permission name strings under this package as constants, so code can refer
 * to them instead of repeating the literals.
 */
package com.evvitia.gpsonisama;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.evvitia.gpsonisama.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.evvitia.gpsonisama.MAPS_RECEIVE";
    }
}
