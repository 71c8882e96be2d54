/*
 * Opens Samples and Deals from Home's drawer as the seed user and checks each one's action bar
 * title. It also checks that each list holds a single row: its empty placeholder text.
 */
package fr.mivaro.quoty.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Samples and Deals as the drawer opens them: their code loads nothing and shows the placeholder. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderSectionsTest {

    @Test
    public void samplesShowTheirEmptyPlaceholder() throws Exception {
        AppDriver.logIn("demo@quoty.test");
        Activity samples = Start.drawer(Start.launcher(), R.id.nav_samples);

        assertEquals("Échantillons", ((AppCompatActivity) samples).getSupportActionBar().getTitle());
        // The expected list has one entry, so the placeholder is the only row and no sample is
        // listed.
        assertEquals(List.of("Aucun échantillon pour le moment"), Start.rows(samples.findViewById(R.id.recyclerView)));
    }

    @Test
    public void dealsShowTheirEmptyPlaceholder() throws Exception {
        AppDriver.logIn("demo@quoty.test");
        Activity deals = Start.drawer(Start.launcher(), R.id.nav_deals);

        assertEquals("Bons plans", ((AppCompatActivity) deals).getSupportActionBar().getTitle());
        // As with samples, the one row is the placeholder message.
        assertEquals(List.of("Aucun bon plan pour le moment"), Start.rows(deals.findViewById(R.id.recyclerView)));
    }
}
