/*
 * Runs the app against the live site under Robolectric and compares what it shows with the site's
 * own JSON. It covers the two pager pages, the post list with its titles, dates and images, a
 * pull-down reload, the no-connection alerts and opening a post. Network answers arrive on the
 * main looper, so every wait goes through attendi. Tests that change static settings restore them
 * in finally.
 */
package com.garberen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ArticlesFragmentTest {

    /**
     * The query asks for category 1 with _embed, which puts each post's featured media under
     * _embedded, where the image checks below read it.
     */
    static final String POSTS = "http://www.fornoesempio.example/wp-json/wp/v2/posts/?_embed&categories=1";

    /**
     * Robolectric empties every looper's queue between tests, which can leave the shared Picasso
     * waiting for a batch that never comes: each test gets a new one.
     */
    @Before
    public void nuovoPicasso() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /** Runs the main looper until the condition holds: Volley and Picasso answer on it. */
    static void attendi(Callable<Boolean> condizione) throws Exception {
        // The loop runs at most 200 rounds, each sleeping 20 ms of real time for the network
        // threads and then running 50 ms of main-looper time. A condition therefore gets about 4 s
        // of real waiting before the final assert fails.
        for (int i = 0; i < 200 && !condizione.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condizione.call());
    }

    /** The site's own answer, read past the app. */
    static Object leggi(String url) throws Exception {
        // Gson reads into Object, so JSON objects come back as Map, arrays as List and every
        // number as Double, which is why ids are cast to Double below.
        return new Gson().fromJson(new InputStreamReader(new URL(url).openStream(), "UTF-8"), Object.class);
    }

    static ListView lista(MainActivity activity) throws Exception {
        final ListView list = (ListView) activity.findViewById(R.id.list);
        attendi(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    @Test
    public void avvioMostraLeDuePagine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.third_tab), pager.getAdapter().getPageTitle(1));
        List<Fragment> pagine = activity.getSupportFragmentManager().getFragments();
        assertTrue(pagine.get(0) instanceof ArticlesFragment);
        assertTrue(pagine.get(1) instanceof AffiliaFragment);
        assertNotNull(activity.findViewById(R.id.apri_pizzeria));
    }

    @Test
    public void laListaMostraGliArticoliDelSito() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ListView list = lista(activity);
        // The first dialog shown is the progress dialog, and it must already be dismissed by the
        // time the adapter is set.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Attendere prego...", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
        List<Map<String, Object>> posts = (List<Map<String, Object>>) leggi(POSTS);
        ListAdapter adapter = list.getAdapter();
        assertEquals(posts.size(), adapter.getCount());
        assertTrue(posts.size() > 1);
        for (int i = 0; i < posts.size(); i++) {
            View riga = adapter.getView(i, null, list);
            String data = (String) posts.get(i).get("date");
            assertEquals(((Map) posts.get(i).get("title")).get("rendered"),
                    ((TextView) riga.findViewById(R.id.titolo)).getText().toString());
            // The date is cut by position: characters 8–9 are the day, 5–6 the month and 0–3 the
            // year, so a YYYY-MM-DD date shows as DD/MM/YYYY.
            assertEquals(data.substring(8, 10) + "/" + data.substring(5, 7) + "/" + data.substring(0, 4),
                    ((TextView) riga.findViewById(R.id.data_creazione)).getText().toString());
            // The expected image URL is the first featured media's source_url, and each row's
            // ImageView is then waited on until Picasso has set a drawable.
            Map media = (Map) ((List) ((Map) posts.get(i).get("_embedded")).get("wp:featuredmedia")).get(0);
            assertEquals(media.get("source_url"), ((Articolo) adapter.getItem(i)).getImmagine());
            final ImageView immagine = (ImageView) riga.findViewById(R.id.immagine);
            attendi(new Callable<Boolean>() {
                public Boolean call() {
                    return immagine.getDrawable() != null;
                }
            });
        }

        // A new load, as a swipe starts it, and the user leaves before its answer.
        ArticlesFragment articoli = (ArticlesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        final boolean[] finita = {false};
        articoli.requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            public void onRequestFinished(Request<Object> request) {
                finita[0] = true;
            }
        });
        // ContenutiWp starts a new load on the fragment's own requestQueue, and the activity is
        // destroyed at once, so the answer arrives after the fragment is gone. Waiting for the
        // finished listener makes that late delivery happen inside the test.
        articoli.ContenutiWp();
        controller.pause().stop().destroy();
        attendi(new Callable<Boolean>() {
            public Boolean call() {
                return finita[0];
            }
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trascinareInGiuRicaricaLaLista() throws Exception {
        // The spinner calls the listener when its animation ends, which needs real drawing.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final ListView list = lista(activity);
            final ListAdapter primo = list.getAdapter();
            View swipe = activity.findViewById(R.id.swipe_refresh);
            // One gesture is sent, all with the same time stamp: a down at y 10, forty moves in
            // 20-pixel steps to y 800, and an up there. The test expects this pull to start a
            // refresh.
            long t = SystemClock.uptimeMillis();
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
            for (int y = 20; y <= 800; y += 20) {
                swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
            // A reload shows up as a new adapter object replacing the first one, and its count
            // must equal that of the first load.
            attendi(new Callable<Boolean>() {
                public Boolean call() {
                    return list.getAdapter() != primo;
                }
            });
            assertEquals(primo.getCount(), list.getAdapter().getCount());
        } finally {
            // The real-drawing flags are static, so they are turned off again even when the test
            // fails.
            ShadowView.setUseRealDrawTraversals(false);
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    @Test
    public void senzaConnessioneMostraLAvviso() throws Exception {
        // Changing the proxy port makes the requests in this test fail so the error listeners run.
        // The old value is set back in finally so later tests reach the site again.
        String porta = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "9");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // After MainActivity starts, the shown dialogs are the progress dialog and then its
            // alert, so avviso(1) waits for a second dialog.
            avviso(1);
            assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());

            Robolectric.buildActivity(Post.class, new Intent().putExtra("id", "4")).setup();
            // Shown dialogs accumulate within one test, so Post's alert is the third one and
            // avviso(2) waits for more than two.
            avviso(2);
        } finally {
            System.setProperty("http.proxyPort", porta);
        }
    }

    /** Waits for the n-th dialog after the first one and checks that it is the alert. */
    static void avviso(final int n) throws Exception {
        attendi(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getShownDialogs().size() > n;
            }
        });
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Nessuna connessione a internet",
                ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void toccareUnaRigaApreIlPost() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = lista(activity);
        List<Map<String, Object>> posts = (List<Map<String, Object>>) leggi(POSTS);
        // The row view comes from the adapter, and both position and id are 1, so the click opens
        // the second post.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Post.class.getName(), intent.getComponent().getClassName());
        // Gson gave the id as a Double, so 42.0 becomes 42 and then the String "42" that Post
        // reads.
        String id = "" + ((Double) posts.get(1).get("id")).intValue();
        assertEquals(id, intent.getStringExtra("id"));

        Post post = Robolectric.buildActivity(Post.class, intent).setup().get();
        final TextView titolo = (TextView) post.findViewById(R.id.titolo_post);
        attendi(new Callable<Boolean>() {
            public Boolean call() {
                // Post sets the title only in its response listener, so a non-empty title marks
                // the answer as handled.
                return titolo.length() > 0;
            }
        });
        assertEquals(((Map) posts.get(1).get("title")).get("rendered"), titolo.getText().toString());
        Map<String, Object> contenuto = (Map<String, Object>) ((Map) leggi(
                "http://www.fornoesempio.example/wp-json/wp/v2/posts/" + id)).get("content");
        // The content is compared after the same Html.fromHtml conversion Post uses, since the
        // TextView holds styled text, not raw HTML.
        assertEquals(android.text.Html.fromHtml((String) contenuto.get("rendered")).toString(),
                ((TextView) post.findViewById(R.id.contenuto_post)).getText().toString());
    }
}
