// Stand-in for Google Play services' map (play-services-maps), a renderer inside another app
// that is not rebuilt here; see com.google.android.gms.maps.GoogleMap.
// Holds what it was made from: a drawable resource or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    /** The drawable resource id, or 0. */
    public final int resourceId;
    /** The bitmap, or null. */
    public final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
