/*
 * Stand-in for the mobile ads SDK (not served here; an ad service is not rebuilt): a banner's size.
 */
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Holds no width or height here; the SDK's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
