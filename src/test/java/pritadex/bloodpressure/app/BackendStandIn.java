package pritadex.bloodpressure.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the backend stand-in (stubs/backend/server.py) on the port the app's base URL names (backend.port). */
public final class BackendStandIn {
    /**
     * Read from the backend.port system property, falling back to 8090.
     */
    private static final int PORT = Integer.parseInt(System.getProperty("backend.port", "8090"));

    public static Process start(String script, String... options) throws Exception {
        // A server left over on the port would otherwise let start succeed against the wrong
        // process.
        assertTrue("something already answers on port " + PORT, !answers());
        List<String> command = new ArrayList<>(Arrays.asList("python3", script, "--port", String.valueOf(PORT)));
        command.addAll(Arrays.asList(options));
        // inheritIO sends the server's output to the test console.
        Process process = new ProcessBuilder(command).inheritIO().start();
        // Polls up to 200 times at 50 ms, about 10 s, and stops early if the process exits or the
        // port answers.
        for (int i = 0; i < 200 && process.isAlive() && !answers(); i++) Thread.sleep(50);
        assertTrue("the stand-in did not start", process.isAlive() && answers());
        return process;
    }

    public static void stop(Process process) throws InterruptedException {
        if (process != null) {
            process.destroy();
            // Waiting for exit keeps the next start's port check from seeing this process.
            process.waitFor();
        }
    }

    private static boolean answers() {
        // Only a successful connect is checked; the socket closes again at once.
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper, where replies are posted, until the state is reached (10 s at most). */
    public static void await(BooleanSupplier reached) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // The looper is idled before each check, so replies posted to the main thread are
            // delivered before the state is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (reached.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
