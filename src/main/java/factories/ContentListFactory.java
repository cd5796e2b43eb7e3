/*
 * Log factory for event logs: create yields an empty EventLog, and toCommonSchemaLogs turns one
 * event into one Common Schema event log per transmission target token. Each of those logs carries
 * the event's name, the Part A fields for its token, the typed properties as data, and the source
 * tag.
 */
package factories;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;

import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.one.CommonSchemaDataUtils;
import com.microsoft.appcenter.ingestion.models.one.PartAUtils;

public class ContentListFactory extends com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory {

    @Override
    public com.microsoft.appcenter.analytics.ingestion.models.EventLog create() {
        return new com.microsoft.appcenter.analytics.ingestion.models.EventLog();
    }

    @Override
    public Collection toCommonSchemaLogs(Log source) {
        Collection<com.microsoft.appcenter.analytics.ingestion.models.one.CommonSchemaEventLog> items = new LinkedList<>();
        // An empty token set yields an empty collection; two tokens yield two separate items built
        // from the same source.
        for (String key : (Set<String>) source.getTransmissionTargetTokens()) {
            com.microsoft.appcenter.analytics.ingestion.models.one.CommonSchemaEventLog item = new com.microsoft.appcenter.analytics.ingestion.models.one.CommonSchemaEventLog();

            // The source must be an EventLog, or the cast throws on the first key.
            com.microsoft.appcenter.analytics.ingestion.models.EventLog contentSource = (com.microsoft.appcenter.analytics.ingestion.models.EventLog) source;
            PartAUtils.setName(item, contentSource.getName());
            PartAUtils.addPartAFromLog(source, item, key);
            CommonSchemaDataUtils.addCommonSchemaData(contentSource.getTypedProperties(), item);

            items.add(item);
            // Setting the tag after add still reaches the stored item, because the collection
            // holds the same reference.
            item.setTag(source.getTag());
        }
        return items;
    }
}
