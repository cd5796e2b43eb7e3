/*
 * Checks that AppMeasurementConnector.getInstance gives one shared connector per app and passes on
 * to the measurement SDK only the calls that pass its origin and name checks. A RecordingSdk
 * subclass writes each call it receives into a list as a string. Reflection puts that SDK into the
 * measurement object, so the calls that get through can be read back from the list in order.
 */
package analytics;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.events.Subscriber;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementConnectorTest {
    /**
     * Records each received call as a string, in call order, so a whole sequence can be checked
     * with one list comparison.
     */
    static class RecordingSdk extends AppMeasurementSdk {
        final List<String> calls = new ArrayList<>();

        RecordingSdk(zzee measurement) { super(measurement); }

        @Override
        public void logEvent(String origin, String name, Bundle params) {
            calls.add(origin + ":" + name + (params == null ? " null" : ""));
        }

        @Override
        public void setUserProperty(String origin, String name, Object value) {
            calls.add(origin + ":" + name + "=" + value);
        }
    }

    @Test
    public void singleConnectorForwardsOnlyWhatPassesTheChecks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Stands in for the measurement service, which can't run here.
        zzee measurement = zzee.zzg(context, null, null, null, new Bundle());
        RecordingSdk sdk = new RecordingSdk(measurement);
        // The recording SDK replaces the value of the measurement object's private field "zze".
        // setAccessible is needed because the field isn't public.
        Field client = zzee.class.getDeclaredField("zze");
        client.setAccessible(true);
        client.set(measurement, sdk);
        // Minimal options let the default FirebaseApp start, and the app then supplies the
        // Subscriber the connector is given.
        FirebaseApp app = FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("key").setProjectId("project").build());
        Subscriber subscriber = app.get(Subscriber.class);

        AnalyticsConnector connector = AppMeasurementConnector.getInstance(app, context, subscriber);
        // A second getInstance call with the same arguments must return the very same object.
        assertSame(connector, AppMeasurementConnector.getInstance(app, context, subscriber));

        connector.logEvent("fcm", "opened", null);
        connector.logEvent("app", "opened", new Bundle()); // blocked origin
        connector.logEvent("fcm", "_e", new Bundle()); // reserved event name
        connector.setUserProperty("fcm", "level", 5);
        connector.setUserProperty("am", "level", 5); // blocked origin
        connector.setUserProperty("fiam", "_ce1", 5); // reserved property name
        // Six calls are made, but only the first event and the first user property may arrive, and
        // in that order.
        assertEquals(List.of("fcm:opened", "fcm:level=5"), sdk.calls);
    }
}
