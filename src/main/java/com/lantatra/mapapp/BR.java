/*
 * Integer ids for the bindable variables; DataBinderMapperImpl's BR_NAMES array is indexed by
 * these values.
 */
package com.lantatra.mapapp;

public class BR {
    public static final int _all = 0;

    public static final int listener = 1;

    public static final int loginListener = 2;
}
