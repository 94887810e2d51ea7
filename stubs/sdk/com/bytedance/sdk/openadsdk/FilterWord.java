package com.bytedance.sdk.openadsdk;

/** Stand-in for a Pangle dislike reason (see TTNativeExpressAd). */
public class FilterWord {
    private String id;
    private String name;
    private boolean isSelected;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
