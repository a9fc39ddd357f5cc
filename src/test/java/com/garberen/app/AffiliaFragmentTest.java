/*
 * Checks under Robolectric the path from the affiliation page to its detail screen. Each choice
 * starts DetailsActivity with an int "id" of 0 or 1, and the detail screen shows the title and
 * text for that id. Its contact button offers an email through a chooser, and the up button
 * finishes it.
 */
package com.garberen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AffiliaFragmentTest {

    /**
     * Builds a DetailsActivity through create, start and resume with the given int extra, the same
     * way a click on the affiliation page starts it.
     */
    private DetailsActivity details(int id) {
        Intent intent = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void ogniSceltaApreIDettagliConIlSuoId() {
        // The affiliation views can be found from the activity because the pager builds page 1
        // during setup as the neighbour of page 0.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] views = {R.id.apri_pizzeria, R.id.label_open, R.id.converti_pizzeria, R.id.label_convert};
        // Each choice has a button and a label that lead to the same id, so views[i] pairs with
        // ids[i].
        int[] ids = {0, 0, 1, 1};
        for (int i = 0; i < views.length; i++) {
            main.findViewById(views[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round reads only the
            // intent started by its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(ids[i], started.getIntExtra("id", -1));
        }
    }

    @Test
    public void iDettagliMostranoIlTestoDellaScelta() {
        DetailsActivity apri = details(0);
        assertEquals(apri.getString(R.string.third_tab), apri.getTitle().toString());
        assertTrue(((TextView) apri.findViewById(R.id.testo_affil)).getText().toString()
                .startsWith("Aprire una pizzeria Forno Esempio."));
        assertTrue(((TextView) details(1).findViewById(R.id.testo_affil)).getText().toString()
                .startsWith("Trasformare la tua pizzeria."));
    }

    @Test
    public void ilContattoOffreUnaMailAdAffiliazioni() {
        DetailsActivity activity = details(1);
        activity.findViewById(R.id.mail3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mailto intent in EXTRA_INTENT, and the subject and text must be
        // present as empty strings rather than missing.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("affiliazioni@fornoesempio.example", email.getData().getSchemeSpecificPart());
        assertEquals("", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void suTornaAllaSchermataPrecedente() {
        DetailsActivity activity = details(0);
        ActionBar bar = activity.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
