// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which draws only with
// Google Play services on the device; only the members this app calls.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean zoomControlsEnabled;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        // Only stored; Google Maps shows or hides zoom buttons.
        zoomControlsEnabled = enabled;
    }
}
