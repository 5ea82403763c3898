package com.welvanex.inkcase.sport.util;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Keeps the latest location after start; the package-private fields are written by
 * GpsStatusListener and TrackerLocationListener.
 */
public class LocationTracker {

    Location lastLocation = null;
    LocationManager locationManager = null;
    private Context context = null;
    int gpsFixed = 0;

    /**
     * The gps status listener.
     */
    GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);

    /**
     * A listener to track last known location.
     */
    private LocationListener locationListener = new TrackerLocationListener(this);

    public LocationTracker(Context context){
        this.context = context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // Registers immediately with zero time and distance thresholds.
        this.locationManager.requestLocationUpdates(selectProvider(), 0, 0, locationListener);
        this.locationManager.addGpsStatusListener(gpsStatusListener);
    }

    private String selectProvider() {
        final Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        String provider = this.locationManager.getBestProvider(criteria, true);
        // With no provider enabled, GPS: its fixes come once it is turned on
        return provider != null ? provider : LocationManager.GPS_PROVIDER;
    }

    /**
     * @return the stored location, or null if none.
     */
    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Removes location updates and the GPS status listener and drops the manager; a repeat call
     * finds both references null and does nothing.
     */
    public void stopTracking(){
        if(this.locationManager != null){
            this.locationManager.removeGpsStatusListener(gpsStatusListener);
            if(this.locationListener != null){
                this.locationManager.removeUpdates(this.locationListener);
                this.locationListener = null;
            }
            this.locationManager = null;
        }
    }

}
