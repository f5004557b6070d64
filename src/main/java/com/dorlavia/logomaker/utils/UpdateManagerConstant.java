/*
 * Integer flags for the two update modes, plus a package-private request code.
 */
package com.dorlavia.logomaker.utils;

public class UpdateManagerConstant {
    public static final int IMMEDIATE = 1;
    public static final int FLEXIBLE = 0;
    static final int REQUEST_CODE = 781;
}
