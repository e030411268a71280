/*
 * Checks that HostManager's fetchDomain, run under MarketApplication, returns the base URL of the
 * shared MarketStubServer.
 */
package statistics.report;

import static org.junit.Assert.assertEquals;

import com.talvono.appstore.app.MarketApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MarketStubServer;

/** The statistics host's domain call (StatisticApiFactory, StatisticService) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MarketApplication.class)
public class HostManagerTest {

    private static MarketStubServer server;

    /**
     * Starts the server once for the whole class, before any test asks for the domain.
     */
    @BeforeClass
    public static void startServer() {
        server = MarketStubServer.shared();
    }

    @Test
    public void theReportDomainComesFromTheStatisticsHost() {
        assertEquals(server.baseUrl(), HostManager.Companion.fetchDomain(RuntimeEnvironment.getApplication()));
    }
}
