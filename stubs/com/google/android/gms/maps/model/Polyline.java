// Stand-in for Google Play services' map (play-services-maps), a renderer inside another app
// that is not rebuilt here; see com.google.android.gms.maps.GoogleMap.
// A polyline keeps its options.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final String id;
    private List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean clickable;
    private final boolean geodesic;

    /** Made by GoogleMap.addPolyline. */
    public Polyline(String id, PolylineOptions options) {
        this.id = id;
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        clickable = options.isClickable();
        geodesic = options.isGeodesic();
    }

    public String getId() { return id; }

    /** A copy of the points. */
    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public boolean isClickable() { return clickable; }
    public boolean isGeodesic() { return geodesic; }
}
