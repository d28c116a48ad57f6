// Stand-in for Google Play services' map (play-services-maps), a renderer inside another app
// that is not rebuilt here; see GoogleMap. Works out the visible region from the camera and the
// map's size with the Web Mercator projection.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private static final double MAX_LAT = 85.05112878;

    private final VisibleRegion visibleRegion;

    Projection(CameraPosition camera, double widthDp, double heightDp) {
        double world = CameraUpdate.WORLD_DP * Math.pow(2, camera.zoom);
        double halfWidth = widthDp / 2 / world;
        double halfHeight = heightDp / 2 / world;
        double x = (camera.target.longitude + 180) / 360;
        double y = y(camera.target.latitude);
        double west = -180;
        double east = 180 - 1e-9;
        if (halfWidth < 0.5) {
            west = (x - halfWidth) * 360 - 180;
            east = (x + halfWidth) * 360 - 180;
        }
        visibleRegion = new VisibleRegion(new LatLngBounds(
                new LatLng(lat(Math.min(1, y + halfHeight)), west),
                new LatLng(lat(Math.max(0, y - halfHeight)), east)));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    /** The latitude's distance from the top of the world, as a fraction of its width. */
    static double y(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
