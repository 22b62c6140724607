package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad service's holder of the adaptive banner size lookup.
 */
public final class vr {
    public static final e.f_2 b = new e.f_2();
}
