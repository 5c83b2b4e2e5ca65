/*
 * Ad SDK stand-in (the ad service cannot be had here): constants.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
