/*
 * Log factory whose create method returns a new PageLog on each call.
 */
package factories;

import com.microsoft.appcenter.analytics.ingestion.models.PageLog;

public class StateFactory extends com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory {

    @Override
    public PageLog create() {
        return new PageLog();
    }
}
