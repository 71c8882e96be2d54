/*
 * Wraps the fused location client as one shared object that asks for high-accuracy updates every
 * 2000 ms and keeps the latest fix in currentLocation. A connectAndStopOnLocation overload sets
 * autoStop and picks the callback, connect registers that callback, and stopLocationUpdates
 * removes it. The built-in callback stores each fix and, with autoStop set, unregisters after the
 * first result; getLat, getLon and getDistance then read the stored fix.
 */
package fr.mivaro.quoty.utils;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

public class LocationHelper {

    protected static final String TAG = "LocationHelper";
    private static LocationHelper instance;
    private FusedLocationProviderClient mFusedLocationClient;
    private Location currentLocation;
    private long lastUpdate = -3600000000000L;
    private LocationCallback locationCallback;
    private boolean autoStop;
    /**
     * Static, so every instance shares it, including ones built with the public constructor rather
     * than getInstance.
     */
    private static boolean isStarted = false;

    /**
     * The instance is created on the first call; later calls ignore their context and return the
     * same object.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public LocationHelper(Context context) {
        // location
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        Log.d(TAG, "created, lastUpdate is " + lastUpdate);
    }

    public void connectAndStopOnLocation() {
        autoStop = true;
        locationCallback = mLocationCallback;
        connect();
    }

    /**
     * With a caller's callback, fixes go only to that callback: currentLocation stays unchanged
     * and autoStop has no effect, because only mLocationCallback reads them.
     */
    public void connectAndStopOnLocation(LocationCallback callback) {
        autoStop = true;
        locationCallback = callback;
        connect();
    }

    public void connect() {
        isStarted = true;
        LocationRequest locationRequest =  LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both intervals are 2000 ms and there is no minimum displacement, so updates keep
        // arriving while the device is still.
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(2000);
        locationRequest.setSmallestDisplacement(0);
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    public void stopLocationUpdates() {
        if (isStarted()) {
            // remove the callback that was actually registered
            mFusedLocationClient.removeLocationUpdates(locationCallback != null ? locationCallback : mLocationCallback);
            isStarted = false;
        }
    }

    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            // With autoStop, the first location unregisters the callback and clears isStarted, but
            // the rest of the same batch is still read, so currentLocation ends as the batch's
            // last fix.
            for (Location location : locationResult.getLocations()) {
                Log.i(TAG, "location received");
                Log.i(TAG, location.toString());
                currentLocation = location;
                if (autoStop) {
                    stopLocationUpdates();
                }
            }
        }
    };

    public float getDistance(String latProd, String lonProd) {
        Location pinLocation = new Location("DB");
        pinLocation.setLatitude(Double.parseDouble(latProd));
        pinLocation.setLongitude(Double.parseDouble(lonProd));
        return currentLocation.distanceTo(pinLocation);
    }

    public float getLat() {
        // Returns -1 when no fix has been stored yet.
        return currentLocation != null ? (float)currentLocation.getLatitude() : -1;
    }

    public float getLon() {
        return currentLocation != null ? (float)currentLocation.getLongitude() : -1;
    }

    public static float getLat(Location location) {
        return location != null ? (float)location.getLatitude() : -1;
    }

    public static float getLon(Location location) {
        return location != null ? (float)location.getLongitude() : -1;
    }

    public static boolean isStarted() {
        return isStarted;
    }

}
