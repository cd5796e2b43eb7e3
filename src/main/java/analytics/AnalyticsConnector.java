package analytics;

import android.os.Bundle;

/**
 * Forwards analytics events and user properties to the measurement client.
 */
public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Object value);
}
