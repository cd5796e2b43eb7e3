package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzc;

import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.events.Subscriber;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Hands out one process-wide connector; only the arguments of the first successful call are used,
 * later calls get the existing instance.
 */
public class AppMeasurementConnector implements AnalyticsConnector {
    private static volatile AnalyticsConnector instance;
    private final AppMeasurementSdk client;
    final Map listeners;

    private AppMeasurementConnector(AppMeasurementSdk client2) {
        Preconditions.checkNotNull(client2);
        this.client = client2;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(FirebaseApp collectionSettings, Context context, Subscriber componentRegistry) {
        Preconditions.checkNotNull(collectionSettings);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(componentRegistry);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the field is volatile, so a thread that sees it non-null also
        // sees a fully built connector.
        if (instance == null) {
            synchronized (AppMeasurementConnector.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (collectionSettings.isDefaultApp()) {
                        componentRegistry.subscribe(com.google.firebase.DataCollectionDefaultChange.class, Runnable::run, event -> {
                            throw null;
                        });
                        // The flag is only put in the bundle for the default app; otherwise the
                        // client gets an empty bundle.
                        bundle.putBoolean("dataCollectionDefaultEnabled", collectionSettings.isDataCollectionDefaultEnabled());
                    }
                    instance = new AppMeasurementConnector(zzee.zzg(context, null, null, null, bundle).zzd());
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
        if (zzc.zzl(str) && zzc.zzj(str2, bundle) && zzc.zzh(str, str2, bundle)) {
            zzc.zze(str, str2, bundle);
            this.client.logEvent(str, str2, bundle);
        }
    }

    @Override
    public void setUserProperty(String str, String str2, Object obj) {
        if (zzc.zzl(str) && zzc.zzm(str, str2)) {
            this.client.setUserProperty(str, str2, obj);
        }
    }
}
