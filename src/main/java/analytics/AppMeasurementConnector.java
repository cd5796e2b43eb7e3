/*
 * Exposes one process-wide analytics connector that passes events and user properties to an
 * AppMeasurementSdk client. getInstance builds the client once, under double-checked locking, from
 * the context given on that first call. logEvent and setUserProperty run their arguments through
 * zzc checks and forward them only when every check returns true.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzc;

import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.events.Subscriber;

import com.google.android.gms.common.internal.Preconditions;

public class AppMeasurementConnector implements AnalyticsConnector {
    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully built connector
     * that another thread published.
     */
    private static volatile AnalyticsConnector instance;
    private final AppMeasurementSdk client;
    final Map listeners;

    private AppMeasurementConnector(AppMeasurementSdk client2) {
        Preconditions.checkNotNull(client2);
        this.client = client2;
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * The arguments are checked on every call, but only the first successful call uses them; later
     * calls, even for another FirebaseApp, get the same connector.
     */
    public static AnalyticsConnector getInstance(FirebaseApp app, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AppMeasurementConnector.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (app.isDefaultApp()) {
                        subscriber.subscribe(com.google.firebase.DataCollectionDefaultChange.class, Runnable::run, event -> {
                            throw null;
                        });
                        // The flag is only put in the bundle for the default app; otherwise the
                        // client gets an empty bundle.
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    instance = new AppMeasurementConnector(AppMeasurementSdk.getInstance(context, null, null, null, bundle));
                }
            }
        }
        return instance;
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        // A null bundle becomes an empty one, so the zzc calls and the client get a bundle in
        // every case.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The checks short-circuit: if zzc.zzl rejects the origin, the later checks never run and
        // the event is dropped without an error. zzc.zze is applied to the bundle just before it
        // is forwarded.
        if (zzc.zzl(origin) && zzc.zzj(name, bundle) && zzc.zzh(origin, name, bundle)) {
            zzc.zze(origin, name, bundle);
            this.client.logEvent(origin, name, bundle);
        }
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // Same gate as logEvent but without the bundle steps; a rejected origin or name drops the
        // property without an error.
        if (zzc.zzl(origin) && zzc.zzm(origin, name)) {
            this.client.setUserProperty(origin, name, value);
        }
    }
}
