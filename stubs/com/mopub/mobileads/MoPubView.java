// Stand-in for MoPub's banner view.
package com.mopub.mobileads;

/**
 * Empty here; MoPub's banner view is an Android FrameLayout.
 */
public class MoPubView {
}
