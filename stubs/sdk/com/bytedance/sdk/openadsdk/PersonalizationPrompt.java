package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle personalisation hint of the dislike UI (see TTNativeExpressAd). */
public class PersonalizationPrompt {
    private final String name;

    PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
