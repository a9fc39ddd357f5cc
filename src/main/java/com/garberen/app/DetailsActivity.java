/*
 * Displays one of two fixed HTML texts, chosen by the int extra "id" that the caller puts in the
 * starting Intent, and turns a text view into a button that opens an email composer. onCreate
 * reads the extra once, fills the text view through Html.fromHtml and wires the mail view. The
 * action bar's Home/Up item does the same as the Back key. The activity must be started with
 * extras: the bundle from getExtras() is used without a null check.
 */
package com.garberen.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * Extends AppCompatActivity, so setTitle and the Home item handled below go through the support
 * library's action bar.
 */
public class DetailsActivity extends AppCompatActivity{

    /**
     * Title and layout are set first, because the views looked up below exist only once
     * setContentView has inflated the layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.third_tab);

        setContentView(R.layout.detailed_affil_activity);

        // getExtras() is null when the Intent carries no extras, and the call on it would then
        // throw. If the bundle exists but has no "id", getInt returns 0 and the first text is
        // shown. AffiliaFragment sends 0 or 1.
        final int id = getIntent().getExtras().getInt("id");

        // The switch below writes into this view; for any other id it keeps the text the layout
        // gives it.
        TextView txt_aff = (TextView) findViewById(R.id.testo_affil);

        // This view is never filled by the switch; it only serves as the tap target for the mail
        // intent set up below.
        TextView yes_mail = (TextView) findViewById(R.id.mail3);

        // An id other than 0 or 1 matches no case, and there is no default branch, so nothing is
        // replaced.
        switch (id) {
            // First text: Html.fromHtml renders the tags it knows, such as paragraphs, line breaks
            // and font elements, and skips the others. The result is a Spanned, so the TextView
            // shows basic styling without a WebView.
            case 0:
                // Its closing sentence asks the reader to write for more details, which the mail
                // view below lets them do.
                txt_aff.setText(Html.fromHtml("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head><body><!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head><body><!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\"><HTML><HEAD><META HTTP-EQUIV=\"CONTENT-TYPE\" CONTENT=\"text/html; charset=utf-8\"><TITLE></TITLE><META NAME=\"GENERATOR\" CONTENT=\"LibreOffice 4.1.6.2 (Linux)\"><META NAME=\"CREATED\" CONTENT=\"0;0\"><META NAME=\"CHANGED\" CONTENT=\"0;0\"><STYLE TYPE=\"text/css\"></STYLE></HEAD><BODY LANG=\"en-US\" DIR=\"LTR\"><P ALIGN=CENTER STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=6 STYLE=\"font-size: 22pt\"><SPAN STYLE=\"background: #ffffff\">Aprire\nuna pizzeria Forno Esempio.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">-Costo\nfranchising:&nbsp; costo zero.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">-Assistenza\nH24.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">-Obblighi:\ntutte le nostre pizzerie dovranno avere la nostra insegna\npubblicitaria e acquistare le nostre &nbsp; &nbsp; materie prime ed i\nnostri prodotti e rispettare il nostro menu.&nbsp;</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">-Progettazione:\nsarà FORNO ESEMPIO ad occuparsi gratuitamente\ndell’eventuale progettazione.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">-Attrezzature:\nper il nostro progetto il numero di attrezzature è stato\nridimensionato e limitato. Nell’eventualità FORNO ESEMPIO\nfornirà le attrezzature.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">-Menu\npersonalizzato: il menu del gruppo FORNO ESEMPIO rimane\nuguale in tutti i nostri punti vendita non puo essere modificato. Il\nnumero limitato di pizze contraddistingue il nostro marchio che punta\nsulla qualità delle materie prime.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">-Benessere\nlavoratore: Il nostro progetto punta a salvaguardare il benessere del\nlavoratore, di conseguenza la fase di preparazione degli ingredienti\nsarà brevissima.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">-Formazione\npersonale: i soggetti interessati dovranno avere comunque\nun’esperienza maturata nel settore della pizzeria. La nostra\nformazione riguarderà in particolare la preparazione dell’impasto\ne vari accorgimenti che serviranno a rendere la nostra pizza uguale\nin tutti i nostri punti vendita.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">-Dove\nposso aprire una pizzeria FORNO ESEMPIO?</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.06in; line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">Nei\ncentri commerciali, anche in piccoli locali, non c’e’ nessun\nvincolo, ma prima è sempre meglio chiedere un sopralluogo da parte\ndei nostri tecnici esperti.&nbsp;</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">Le\npizzerie FORNO ESEMPIO hanno facoltà di scelta sul numero\ndi posti a sedere, non c’è nessun limite.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"line-height: 0.17in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">Il\nprimo cambiamento sarà la mentalità quindi l’approccio sul nuovo\nprogetto. La semplicità e il benessere del pizzaiolo e soprattutto\ndei clienti saranno le basi. Forno esempio non è in\nconcorrenza con le altre pizzerie, è un’altra cosa. I clienti che\nsceglieranno le nostre pizze non avranno problemi di digeribilità\ncome crampi addominali o la famosa sete notturna. Il nostro mix\nimpasto per pizze è composto da grani 100 % naturali come tradizione\nsenza trattamenti chimici. Mi rivolgo ai colleghi pizzaioli, il menu\nristretto, ma di alta qualità, limiterà dell’80% la fase della\npreparazione, questo importantissimo soprattutto nei week end quando\ngià si è stanchi prima di iniziare la battuta. Non ci saranno più\nliste della spesa infinite, barattoli aperti e mai finiti, verdure\nandate a male.&nbsp;</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"line-height: 0.17in\"><BR><BR></P><P ALIGN=LEFT STYLE=\"line-height: 0.17in\"><BR><BR></P><P ALIGN=LEFT STYLE=\"line-height: 0.17in\"><BR><BR></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.11in; line-height: 0.18in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">Il\nprimo cambiamento sarà la mentalità quindi l’approccio sul nuovo\nprogetto. La semplicità e il benessere del pizzaiolo e soprattutto\ndei clienti saranno le basi. Forno esempio non è in\nconcorrenza con le altre pizzerie è un’altra cosa. I clienti che\nsceglieranno le nostre pizze non avranno problemi di digeribilità\ncome crampi addominali o la famosa sete notturna. Il nostro mix\nimpasto per pizze è composto da grani 100 % naturali come tradizione\nsenza trattamenti chimici. Mi rivolgo ai colleghi pizzaioli, il menu\nristretto, ma di alta qualità, limiterà dell’80% la fase della\npreparazione, questo importantissimo soprattutto nei week end quando\ngia si è stanchi prima di iniziare la battuta. Non ci saranno più\nliste della spesa infinite, barattoli aperti e mai finiti, verdure\nandate a male.</SPAN></FONT></FONT></FONT></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.11in; line-height: 0.18in\"><BR><BR></P><P ALIGN=LEFT STYLE=\"margin-bottom: 0.11in; line-height: 0.18in\"><FONT COLOR=\"#131313\"><FONT FACE=\"Arial, serif\"><FONT SIZE=3 STYLE=\"font-size: 13pt\"><SPAN STYLE=\"background: #ffffff\">Per\nmaggiori informazioni scrivi a:"));

                // Without this break, case 0 would fall through to case 1, and the second text
                // would replace the first.
                break;
            case 1:

                // Second text, handled the same way: a shorter HTML page whose last paragraph asks
                // the reader to get in touch for an inspection, which again leads to the mail
                // view.
                txt_aff.setText(Html.fromHtml("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\"><HTML><HEAD><META HTTP-EQUIV=\"CONTENT-TYPE\" CONTENT=\"text/html; charset=utf-8\"><TITLE></TITLE><META NAME=\"GENERATOR\" CONTENT=\"LibreOffice 4.1.6.2 (Linux)\"><META NAME=\"AUTHOR\" CONTENT=\"HP\"><META NAME=\"CREATED\" CONTENT=\"20161211;124600000000000\"><META NAME=\"CHANGEDBY\" CONTENT=\"Mario Rossi\"><META NAME=\"CHANGED\" CONTENT=\"20161212;221727420000000\"><META NAME=\"AppVersion\" CONTENT=\"15.0000\"><META NAME=\"DocSecurity\" CONTENT=\"0\"><META NAME=\"HyperlinksChanged\" CONTENT=\"false\"><META NAME=\"LinksUpToDate\" CONTENT=\"false\"><META NAME=\"ScaleCrop\" CONTENT=\"false\"><META NAME=\"ShareDoc\" CONTENT=\"false\"><STYLE TYPE=\"text/css\"></STYLE></HEAD><BODY LANG=\"it-IT\" TEXT=\"131313\" DIR=\"LTR\"><P ALIGN=CENTER STYLE=\"margin-bottom: 0.11in\"><FONT SIZE=3 STYLE=\"font-size: 13pt\">Trasformare\nla tua pizzeria. </FONT></P><P STYLE=\"margin-bottom: 0.11in\"><BR><BR></P><P STYLE=\"margin-bottom: 0.11in\"><FONT SIZE=3 STYLE=\"font-size: 13pt\">Il\nprimo cambiamento sarà la mentalità quindi l’approccio sul nuovo\nprogetto. La semplicità e il benessere del pizzaiolo e soprattutto\ndei clienti saranno le basi. Forno esempio non è in\nconcorrenza con le altre pizzerie è un’altra cosa. I clienti che\nsceglieranno le nostre pizze non avranno problemi di digeribilità\ncome crampi addominali o la famosa sete notturna. Il nostro mix\nimpasto per pizze è composto da grani 100 % naturali come tradizione\nsenza trattamenti chimici. Mi rivolgo ai colleghi pizzaioli, il menu\nristretto, ma di alta qualità, limiterà dell’80% la fase della\npreparazione, questo importantissimo soprattutto nei week end quando\ngia si è stanchi prima di iniziare la battuta. Non ci saranno più\nliste della spesa infinite, barattoli aperti e mai finiti, verdure\nandate a male. </FONT></P><P STYLE=\"margin-bottom: 0.11in\"><FONT SIZE=3 STYLE=\"font-size: 13pt\">Contattaci\nper un sopralluogo</FONT></P></BODY></HTML>"));

                break;
        }

        // The listener is attached for every id, including ones the switch did not match, so the
        // mail view works whichever text is shown.
        yes_mail.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_SENDTO with a mailto URI is answered only by apps that handle mailto
                // links. Uri.fromParts puts the address in as the scheme-specific part, with no
                // fragment.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts( "mailto","affiliazioni@fornoesempio.example", null));

                // Subject and body start empty, leaving the user to fill them in within the
                // composer.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                // Wrapping the intent in a chooser with a null title makes the system show its
                // picker instead of a remembered default app. If no app handles mailto, the
                // chooser reports that none can do the action instead of throwing.
                startActivity(Intent.createChooser(emailIntent, null));
            }
        });

    }

    /**
     * The Home/Up item is handled as Back, not through parent-activity navigation. It therefore
     * returns to whatever screen started this one instead of re-creating a parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                // onBackPressed finishes this activity and returns to the previous screen.
                onBackPressed();
                // Returning true tells the framework the item was consumed, so no further handler
                // sees it.
                return true;
        }
        // Every other item goes to the superclass's default handling.
        return super.onOptionsItemSelected(item);
    }
}
