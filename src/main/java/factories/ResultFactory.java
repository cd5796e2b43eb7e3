/*
 * Log factory whose create method returns a new, empty StartSessionLog on each call.
 */
package factories;

import com.microsoft.appcenter.analytics.ingestion.models.StartSessionLog;

public class ResultFactory extends com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory {

    @Override
    public StartSessionLog create() {
        return new StartSessionLog();
    }
}
