// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which draws only with
// Google Play services on the device; only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Where the camera is to go: a target, and a zoom when one was given. */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        float newZoom = zoom != null ? zoom : (current != null ? current.zoom : 0f);
        // Only target and zoom are kept, so bearing and tilt are lost; in Google Maps, newLatLng
        // keeps the current bearing and tilt, and newCameraPosition applies those of its position.
        return new CameraPosition.Builder().target(target).zoom(newZoom).build();
    }
}
