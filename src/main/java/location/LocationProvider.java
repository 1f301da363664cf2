/*
 * Keeps one GPS listener per application context and remembers the latest fix it reports.
 * Registration happens in the constructor and fails quietly without the location permission.
 * getLastLocation then falls back to the system's last known GPS location, and returns null when
 * there is none or the permission is still missing.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

/** Follows the GPS and keeps its newest fix. */
public class LocationProvider implements LocationListener {
    private static LocationProvider instance;
    private final Context app;
    private final LocationManager manager;
    private Location fix;

    private LocationProvider(Context app) {
        this.app = app;
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        try {
            // A minimum time and distance of zero asks for every update the GPS gives.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        } catch (SecurityException e) {
            // No permission yet: getLastLocation asks again.
        }
    }

    public static LocationProvider getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt only when the application context changes, and a new instance registers its own
        // listener.
        if (instance == null || instance.app != app) {
            instance = new LocationProvider(app);
        }
        return instance;
    }

    @Override
    public void onLocationChanged(Location location) {
        fix = location;
    }

    /** The newest fix, else the GPS's last known location, or null. */
    public LatLng getLastLocation() {
        Location location = fix;
        try {
            if (location == null) {
                // Used only until the first onLocationChanged fills fix.
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException e) {
            return null;
        }
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }
}
