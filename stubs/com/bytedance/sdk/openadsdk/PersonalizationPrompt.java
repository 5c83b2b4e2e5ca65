/*
 * Ad SDK stand-in (the ad service cannot be had here): the personalised-ads notice that a dislike list may
 * carry; the stand-in's ads carry none.
 */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
