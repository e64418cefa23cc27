// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which draws only with
// Google Play services on the device; only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        // Only the position's target and zoom are taken; Google Maps' newCameraPosition also moves
        // to its bearing and tilt.
        return new CameraUpdate(position.target, position.zoom);
    }
}
