/*
 * Checks three LogFactory implementations and the conversion of an event log into Common Schema
 * logs. ContentListFactory creates EventLogs, ResultFactory StartSessionLogs and StateFactory
 * PageLogs. The second test builds an EventLog with a device, a timestamp, a typed property and
 * two transmission targets. It expects one converted log per target, each carrying the event's
 * name, tag and property.
 */
package factories;

import static org.junit.Assert.*;

import com.microsoft.appcenter.analytics.ingestion.models.EventLog;
import com.microsoft.appcenter.analytics.ingestion.models.PageLog;
import com.microsoft.appcenter.analytics.ingestion.models.StartSessionLog;
import com.microsoft.appcenter.ingestion.models.Device;
import com.microsoft.appcenter.ingestion.models.json.LogFactory;
import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoriesTest {
    @Test
    public void factoriesCreateTheirLogs() {
        LogFactory factory = new ContentListFactory();
        assertTrue(factory.create() instanceof EventLog);
        // Two calls must give two distinct objects.
        assertNotSame(factory.create(), factory.create());
        assertTrue(new ResultFactory().create() instanceof StartSessionLog);
        assertTrue(new StateFactory().create() instanceof PageLog);
    }

    @Test
    public void eventLogBecomesOneCommonSchemaLogPerTargetToken() throws Exception {
        // The event is given a device, timestamp, name and tag before conversion.
        Device device = new Device();
        device.setLocale("en_US");
        device.setTimeZoneOffset(60);
        StringTypedProperty property = new StringTypedProperty();
        property.setName("color");
        property.setValue("red");
        EventLog log = new EventLog();
        log.setName("click");
        log.setTag("tag");
        log.setDevice(device);
        log.setTimestamp(new Date());
        // A single string property, color = red, which every converted log must carry in its data
        // properties.
        log.setTypedProperties(Collections.singletonList(property));
        // Two targets are added, so the conversion must yield two logs.
        log.addTransmissionTarget("tenant1-secret");
        log.addTransmissionTarget("tenant2-secret");

        LogFactory factory = new ContentListFactory();
        List<String> keys = new ArrayList<>();
        for (CommonSchemaLog item : factory.toCommonSchemaLogs(log)) {
            assertEquals("click", item.getName());
            assertEquals("tag", item.getTag());
            assertEquals("red", item.getData().getProperties().getString("color"));
            keys.add(item.getIKey());
        }
        // Each iKey is "o:" followed by the part of its target before the dash, in target order;
        // for example, the first target gives "o:tenant1".
        assertEquals(List.of("o:tenant1", "o:tenant2"), keys);
    }
}
