// Stand-in for Google Play services' map (play-services-maps), a renderer inside another app
// that is not rebuilt here; see GoogleMap. A camera move that keeps what it does (a whole
// position, a target with or without a zoom, or bounds fitted into width x height less padding)
// and works out the position it leads to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    /** The width in dp of the whole world at zoom 0. */
    static final double WORLD_DP = 256;

    public final CameraPosition cameraPosition;
    public final LatLng target;
    public final Float zoom;
    public final LatLngBounds bounds;
    public final int width;
    public final int height;
    public final int padding;

    CameraUpdate(CameraPosition cameraPosition, LatLng target, Float zoom, LatLngBounds bounds,
                 int width, int height, int padding) {
        this.cameraPosition = cameraPosition;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The position this update leads to from current, on a screen of the given density. */
    CameraPosition apply(CameraPosition current, float density) {
        if (cameraPosition != null) {
            return cameraPosition;
        }
        if (bounds == null) {
            return CameraPosition.builder().target(target)
                    .zoom(clamp(zoom != null ? zoom : current.zoom)).build();
        }
        double widthDp = (width - 2.0 * padding) / density;
        double heightDp = (height - 2.0 * padding) / density;
        if (widthDp <= 0 || heightDp <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double west = bounds.southwest.longitude;
        double lngSpan = bounds.northeast.longitude - west;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        // The largest zoom at which both spans fit, in fractions of the world's width.
        double fit = Math.min(Math.log(widthDp / (WORLD_DP * lngSpan / 360)),
                Math.log(heightDp / (WORLD_DP * (south - north)))) / Math.log(2);
        LatLng center = new LatLng(Projection.lat((north + south) / 2), west + lngSpan / 2);
        return CameraPosition.builder().target(center).zoom(clamp((float) fit)).build();
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
