package com.garberen.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Lists blog posts from a WordPress REST endpoint with embedded media. Each row shows an image, a
 * title and a date. Tapping a row opens Post with that post's id.
 */
public class ArticlesFragment extends Fragment {

    Gson gson;
    Map<String, Object> mapTitolo;
    Map<String, Object> mapImmagine;
    Map<String, Object> mapPost;
    Map<String, Object> mapEmbedded;
    Articolo[] articoli_wp;
    ListView listView;
    ProgressDialog progressDialog;
    List<Object> lista_articoli;
    RequestQueue requestQueue;

    public ArticlesFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().setTitle(R.string.app_name);

        View rootView = inflater.inflate(R.layout.activity_tab1, container, false);

        listView = (ListView) rootView.findViewById(R.id.list);

        final SwipeRefreshLayout myrefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);

        // Loads once when the view is created; a swipe loads again.
        ContenutiWp();

        myrefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ContenutiWp();
                // The swipe indicator is cleared at once, since the request runs in the background
                // and the progress dialog shows the loading state.
                myrefresh.setRefreshing(false);
            }
        });

        return rootView;
    }

    /**
     * Shows a spinner dialog, then queues a GET for the posts. On success it builds a new adapter
     * from the whole response. The dialog is closed on both success and error, unless the user has
     * left the screen by then, and the answer is dropped.
     */
    public void ContenutiWp(){

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Attendere prego...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        //Useremo questa libreria StringRequest di Volley per recuperare in background gli articoli da wordpress
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.fornoesempio.example/wp-json/wp/v2/posts/?_embed&categories=1",new Response.Listener<String>() {
            // Each entry must have title.rendered, a date, and _embedded.wp:featuredmedia with at
            // least one element holding source_url. Rows keep the order the server returns them
            // in. Gson's untyped parse gives maps, lists, strings and Doubles.
            @Override
            public void onResponse(String response) {
                // The user may have left the screen before the answer came: nothing to show.
                if (getActivity() == null) return;

                //re-instanziamo classe GSON
                gson = new Gson();

                //passiamo a GSON la stringa response e gli forniamo il tipo List.class
                lista_articoli = gson.fromJson(response, List.class);

                //creiamo un array di tipo Articolo chiamato articoli_wp e gli diamo dimensione = a numero oggetti lista_articoli
                articoli_wp = new Articolo[lista_articoli.size()];
                //instanziamo SimpleDateFormat
                SimpleDateFormat old_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat new_format = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;

                //iniziamo ciclo di ogni oggetto nella lista
                for (int i = 0; i < lista_articoli.size(); i++) {
                    //con mapPost accediamo ad ogni post (titolo, data e informazioni immagini)
                    mapPost = (Map<String, Object>) lista_articoli.get(i);

                    //mapTitolo ci da l'accesso all'hashmap title _post.title.rendered
                    mapTitolo = (Map<String, Object>) mapPost.get("title");

                    //stessa cosa per _embedded
                    mapEmbedded = (Map<String, Object>) mapPost.get("_embedded");

                    //Da mapEmbedded recuperiamo l'array dove stanno le info sulle immagini
                    ArrayList<Object> mediaArray = (ArrayList<Object>) mapEmbedded.get("wp:featuredmedia");

                    //abbiamo un array quindi l'oggetto lo indichiamo a 0
                    mapImmagine = (Map<String, Object>) mediaArray.get(0);

                    //convertiamo string in Date _post.date
                    try {
                        // Both formats use the device's default time zone, so the printed day
                        // matches the day in the string. The time of day is dropped and
                        // year-month-day becomes day/month/year.
                        date = old_format.parse((String) mapPost.get("date"));
                    } catch (ParseException e) {

                    }

                    //inseriamo i dati in ogni oggetto Articolo
                    articoli_wp[i] = new Articolo(mapImmagine.get("source_url").toString(), (String) mapTitolo.get("rendered"), new_format.format(date));

                }
                //create un adapter per entrare in list_item.xml
                CustomListAdapter articoliAdapter = new CustomListAdapter(getActivity().getApplicationContext(), R.layout.list_item, articoli_wp);

                //al nostro listView applichiamo l'adapter, mostrando i dati sull'activity
                listView.setAdapter(articoliAdapter);

                // The dialog is dismissed only after the adapter is set, so the list is filled
                // when the spinner goes away.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;

                // Every Volley error lands here, whether it is a timeout, a server error or no
                // network, and each one shows the same alert.
                progressDialog.dismiss();

                AlertDialog.Builder alert;
                alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Nessuna connessione a internet");
                alert.setMessage("");
                alert.setCancelable(true);

                alert.show();
            }
        });

        // One queue for every load of this fragment, so that each refresh adds no new threads.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

        //azione su ogni post della listView
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position indexes lista_articoli, which lines up with the rows because
            // articoli_wp was filled in the same order. In untyped maps Gson reads JSON numbers as
            // Double, so an id of 42 arrives as 42.0 and goes out as "42". Post therefore gets a
            // String extra, not an int.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //ci riferiamo alla posizione in lista del post cliccato
                //cosi' mapPost apre il post nella lista
                mapPost = (Map<String, Object>) lista_articoli.get(position);
                //prendiamo l'id, che presenta "."
                //e trasformiamo in int "posto.id"
                int posto_id = ((Double) mapPost.get("id")).intValue();
                //creiamo un intent per aprire l'avtivity Post, e gli passiamo l'id
                Intent post = new Intent(getActivity(), Post.class);
                //putExtra chiave valore
                post.putExtra("id", "" + posto_id);
                startActivity(post);
            }
        });
    }
}
