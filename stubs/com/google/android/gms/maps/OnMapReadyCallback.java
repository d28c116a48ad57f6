// Stand-in for Google Play services' map (play-services-maps), a renderer inside another app
// that is not rebuilt here; see GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
