/*
 * Declares the custom permission string used for push message delivery.
 */
package com.fy.xqwk;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.fy.xqwk.permission.JPUSH_MESSAGE";
    }
}
