/*
 * Checks that Robolectric's application is the app's own instance, and that activity lifecycle
 * events reach Crashlytics' user log on disk. It also checks that the client gets a successful
 * country list from the replacement backend. The log is written on another thread, so the test
 * polls for up to about ten seconds (100 tries of 100 ms) before asserting.
 */
package fr.mivaro.quoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.model.Country;
import fr.mivaro.quoty.data.remoting.response.RestResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class QuotyAppTest {

    @Test
    public void appProcessStarts() throws Exception {
        // QuotyApp.get() must return the very application Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), QuotyApp.get());

        // Lifecycle breadcrumbs land in Crashlytics' user log, written on its own thread.
        Robolectric.buildActivity(Activity.class).setup();
        String log = "";
        // The loop waits for the resumed line, which comes after created, and stops as soon as it
        // appears; after 100 tries the asserts fail and print the log read so far.
        for (int i = 0; i < 100 && !log.contains("3 android.app.Activity resumed"); i++) {
            Thread.sleep(100);
            log = crashlyticsUserLog();
        }
        assertTrue(log, log.contains("3 android.app.Activity created"));
        assertTrue(log, log.contains("3 android.app.Activity resumed"));

        // The backend is started before the call, so the client has something to reach.
        QuotyBackend.shared();
        Response<RestResponse<Country[]>> response = QuotyApp.client.countries(1).execute();
        assertTrue(response.body().isSuccess());
        assertEquals("fr", response.body().getData()[0].getCountryCode());
    }

    private static String crashlyticsUserLog() throws IOException {
        try (Stream<Path> files = Files.walk(RuntimeEnvironment.getApplication().getFilesDir().toPath())) {
            StringBuilder log = new StringBuilder();
            // Every file named userlog anywhere under the files directory is appended; ISO-8859-1
            // maps each byte to one character, so decoding never fails.
            for (Path file : (Iterable<Path>) files.filter(p -> p.endsWith("userlog"))::iterator) {
                log.append(new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1));
            }
            return log.toString();
        }
    }
}
