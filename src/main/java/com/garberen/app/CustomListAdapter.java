package com.garberen.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Adapter over a fixed Articolo array. Rows reuse their views through a ViewHolder kept in the
 * view's tag.
 */
public class CustomListAdapter extends ArrayAdapter<Articolo> {

    //costruttore
    public CustomListAdapter(Context context, int resource, Articolo[] arrayDiArticoli){

        super(context, resource, arrayDiArticoli);
    }

    //creiamo una classe viewHolder in cui istanziamo i nuovi elementi del nostro adapter
    class ViewHolder{

        /**
         * These ids must exist in list_item; otherwise the fields stay null.
         */
        public TextView titolo;
        public TextView data_creazione;
        public ImageView immagine;

        //costruttore in cui lo riempiamo con un itemView
        public ViewHolder(View itemView){
            //abbiamo un oggetto in classe Articolo
            //riferimento ad ogni oggetto viewHolder.titolo/data/immagine
            titolo = (TextView) itemView.findViewById(R.id.titolo);
            data_creazione = (TextView) itemView.findViewById(R.id.data_creazione);
            immagine = (ImageView) itemView.findViewById(R.id.immagine);
        }
    }
    //al nostro adapter sovrascriviamo il metodo getView
    public View getView (int position, View convertView, ViewGroup parent){

        // A recycled row already carries its ViewHolder in the tag, so findViewById runs only when
        // a row is first inflated. Image, title and date are set on every call, because a reused
        // row still shows the previous article. Picasso loads the image resized to 854x480 and
        // center-cropped, so it fills the view without stretching.
        ViewHolder viewHolder;

        //se convertView e' null ancora non c'e un layout
        if(convertView == null){
            //instanziamo LayoutInflater per creare il layout
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //aggiungiamo nel layout la nostra list_item.xml
            convertView = inflater.inflate(R.layout.list_item, null);
            //applichiamo viewHolder nel convertView
            viewHolder = new ViewHolder(convertView);
            //create un tag
            convertView.setTag(viewHolder);
            //altrimenti e' gia creato quindi
        }else{
            //recuperiamo quello dal tag
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //prendiamo l'articolo in posizione del nostro listView
        Articolo articolo = this.getItem(position);
        //con Picasso usiamo un'url (dall'immagine dell'articolo) e la settiamo in un ImageView(viewHolder.immagine)
        Picasso.with(getContext()).load(articolo.getImmagine()).resize(854,480).centerCrop().into(viewHolder.immagine);
        //settiamo il titolo
        viewHolder.titolo.setText(articolo.getTitolo());
        //settiamo la data
        viewHolder.data_creazione.setText(articolo.getData_creazione());

        //in questo caso convertView e' uguale alla vista ('xml')
        return convertView;
    }
}
