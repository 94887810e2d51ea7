package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle dislike types (see TTNativeExpressAd). */
public interface TTAdDislike {
    /**
     * Callers implement one of two generations of the choice method: onSelected(int, String) with
     * onRefuse(), or onSelected(int, String, boolean). A choice is reported through the latter,
     * which hands on to the former unless overridden.
     */
    interface DislikeInteractionCallback {
        void onShow();

        default void onSelected(int position, String value) {
        }

        default void onSelected(int position, String value, boolean enforce) {
            onSelected(position, value);
        }

        default void onRefuse() {
        }

        void onCancel();
    }
}
