package com.garberen.app;

/**
 * Data for one list row: the image URL, the rendered title, and the date already formatted as
 * dd/MM/yyyy.
 */
public class Articolo {

    //Tre attributi per la classe Articolo

    String immagine;
    String titolo;
    String data_creazione;

    //costruttore della classe
    public Articolo(String immagine, String titolo, String data_creazione){

        this.immagine = immagine;
        this.titolo = titolo;
        this.data_creazione = data_creazione;

    }

    //ora creiamo i getter

    public String getImmagine() {
        return immagine;
    }

    public String getTitolo() {
        return titolo;
    }

    public String getData_creazione(){
        return  data_creazione;
    }
}
