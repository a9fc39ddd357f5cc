/*
 * Loads one post and shows its title and content. onCreate sends a GET for that post's JSON on a
 * new Volley queue. The response listener parses the JSON with Gson and writes the rendered HTML
 * into the two TextViews, and the error listener shows a no-connection alert. Volley runs both
 * callbacks on the main thread, so they can touch the views directly.
 */
package com.garberen.app;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Shows one post, whose id comes as the String extra "id": its rendered title and content.
 */
public class Post extends AppCompatActivity {

    TextView titolo;
    TextView contenuto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_activity);

        titolo = (TextView) findViewById(R.id.titolo_post);
        contenuto = (TextView) findViewById(R.id.contenuto_post);

        // The id must be a String extra and is appended to the path as text, so id "42" fetches
        // the post at the path ending in /42.
        String id = getIntent().getStringExtra("id");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.fornoesempio.example/wp-json/wp/v2/posts/" + id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //il post e' un oggetto con title.rendered e content.rendered
                Map<String, Object> mapPost = new Gson().fromJson(response, Map.class);
                // Gson maps JSON objects to Map and JSON strings to String, which these casts and
                // the ones below rely on.
                Map<String, Object> mapTitolo = (Map<String, Object>) mapPost.get("title");
                Map<String, Object> mapContenuto = (Map<String, Object>) mapPost.get("content");

                // Html.fromHtml turns the rendered HTML into styled text with its entities
                // decoded, so tags never show as plain text.
                titolo.setText(Html.fromHtml((String) mapTitolo.get("rendered")));
                contenuto.setText(Html.fromHtml((String) mapContenuto.get("rendered")));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No alert once the user has left the post.
                if (isFinishing()) return;
                AlertDialog.Builder alert = new AlertDialog.Builder(Post.this);
                alert.setTitle("Nessuna connessione a internet");
                alert.setMessage("");
                alert.setCancelable(true);
                alert.show();
            }
        });

        Volley.newRequestQueue(this).add(stringRequest);
    }
}
