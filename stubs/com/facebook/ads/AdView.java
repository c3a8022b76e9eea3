// Stand-in for the ad SDK's banner view, which no registry serves; ads are not rebuilt.
package com.facebook.ads;

public class AdView {
    /**
     * Does nothing in this stub, while the ad SDK's AdView.destroy releases the banner.
     */
    public void destroy() {
    }
}
