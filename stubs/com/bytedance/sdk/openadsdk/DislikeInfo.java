/*
 * Ad SDK stand-in (the ad service cannot be had here): the dislike reasons of an ad.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {

    private final List<FilterWord> filterWords;

    DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    /** The placeholder ads carry no personalisation notice. */
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
