package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.g2_2;
import com.google.firebase.analytics.connector.internal.a_2;

import g5.e_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import r5.d_2;

import z2.n_2;

/**
 * Hands out one process-wide connector; only the arguments of the first successful call are used,
 * later calls get the existing instance.
 */
public class AppMeasurementConnector implements AnalyticsConnector {
    private static volatile AnalyticsConnector instance;
    private final p3.a_2 client;
    final Map listeners;

    private AppMeasurementConnector(p3.a_2 client2) {
        n_2.i(client2);
        this.client = client2;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(e_2 collectionSettings, Context context, d_2 componentRegistry) {
        n_2.i(collectionSettings);
        n_2.i(context);
        n_2.i(componentRegistry);
        n_2.i(context.getApplicationContext());
        // Double-checked locking: the field is volatile, so a thread that sees it non-null also
        // sees a fully built connector.
        if (instance == null) {
            synchronized (AppMeasurementConnector.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (collectionSettings.t()) {
                        componentRegistry.a(g5.b_2.class, Runnable::run, event -> {
                            throw null;
                        });
                        // The flag is only put in the bundle when t() is true; otherwise the
                        // client gets an empty bundle.
                        bundle.putBoolean("dataCollectionDefaultEnabled", collectionSettings.s());
                    }
                    instance = new AppMeasurementConnector(g2_2.g(context, null, null, null, bundle).w());
                }
            }
        }
        return instance;
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        // Replaced with an empty bundle so the checks and the client never receive null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The event is forwarded only if all three checks pass; otherwise it is dropped with no
        // error.
        if (a_2.e(str) && a_2.b(str2, bundle) && a_2.d(str, str2, bundle)) {
            a_2.a(str, str2, bundle);
            this.client.n(str, str2, bundle);
        }
    }

    @Override
    public void setUserProperty(String str, String str2, Object obj) {
        if (a_2.e(str) && a_2.c(str, str2)) {
            this.client.t(str, str2, obj);
        }
    }
}
