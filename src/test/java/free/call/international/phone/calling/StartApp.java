package free.call.international.phone.calling;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ApiServer;

/**
 * Starts the app in its host, Robolectric, the way Android does, with the server stand-in running:
 * the Application class from the manifest, the launcher activity, the privacy step (agreed), the
 * storage and permission steps, the guide and the main screen with its three tabs, printing what
 * every screen shows. Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * One server for every test in this class, started before the first test and stopped after the
     * last.
     */
    private static final ApiServer server = new ApiServer();

    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("Server stand-in: " + server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // Shows which Application class Robolectric built from the manifest before the walk to the
        // main screen begins.
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        new StartWalk(System.out).toMain();
    }
}
