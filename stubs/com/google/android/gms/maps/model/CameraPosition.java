// Stand-in for Google Play services' map (play-services-maps), a renderer inside another app
// that is not rebuilt here; see com.google.android.gms.maps.GoogleMap.
package com.google.android.gms.maps.model;

/**
 * Only target and zoom are kept. Unlike the real class, there is no tilt or bearing, and equals is
 * not overridden.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }

    public static final class Builder {

        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            if (target == null) {
                throw new NullPointerException("null camera target");
            }
            return new CameraPosition(target, zoom);
        }
    }
}
