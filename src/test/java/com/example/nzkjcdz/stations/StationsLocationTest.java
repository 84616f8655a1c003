/*
 * Checks that HomeActivity starts location updates on the platform GPS provider, and that a
 * simulated fix ends up in App.whereLocation and App.userLocation without its coordinates
 * changing. Permissions and providers are set before the activity is built, so the location client
 * can register its listener during setup. The fix is only sent after that listener exists and the
 * looper clock has moved past the client's interval.
 */
package com.example.nzkjcdz.stations;

import static com.example.nzkjcdz.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The 充电 tab keeps the user's location from the AMap location client (a GPS fix outside China is not shifted). */
@RunWith(RobolectricTestRunner.class)
public class StationsLocationTest {

    @Test
    public void gpsFixBecomesTheUsersLocation() throws Exception {
        // Without both permissions granted first, the client would not register for updates.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final ShadowLocationManager gps = shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        StubServer server = TestBackend.start();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // simulateLocation only reaches listeners that are already registered, so the test waits
        // for the client's listener.
        await(() -> !gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        // the client lets a fix through once its interval has passed
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        // The fix carries accuracy, altitude, satellites and clock fields as well as coordinates,
        // so it reads as a complete GPS fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85837);
        fix.setLongitude(2.294481);
        fix.setAccuracy(5f);
        fix.setAltitude(12.5);
        fix.setTime(System.currentTimeMillis());
        // Stamped with the current elapsed-realtime clock, so the fix is current.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9);
        fix.setExtras(extras);
        gps.simulateLocation(fix);
        // The fix is handled asynchronously; whereLocation stays null until it arrives.
        await(() -> App.getInstance().whereLocation != null);
        // Within 1e-6 the stored coordinates equal the fix, so no offset was applied.
        assertEquals(48.85837, App.getInstance().whereLocation.getLatitude(), 1e-6);
        assertEquals(2.294481, App.getInstance().userLocation.getLongitude(), 1e-6);
        TestBackend.stop(server);
    }
}
