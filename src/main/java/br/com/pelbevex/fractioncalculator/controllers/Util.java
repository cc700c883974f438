package br.com.pelbevex.fractioncalculator.controllers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Static helpers shared by the screens: alerts, links and e-mail.
 */
public class Util {

    /**
     * Shows an alert with the given title and message, and an OK button that closes it.
     */
    public static void mostrarAlertaBuilder(String titulo, String mensagem, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titulo);
        builder.setMessage(mensagem);
        // A button with no listener closes the alert when clicked.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    /**
     * Opens the address in whatever app views it, such as the store or a browser.
     */
    public static void abrirURL(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Starts an e-mail to the given address with the given subject and text.
     */
    public static void enviarEmail(Context context, String email, String assunto, String texto) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, assunto);
        intent.putExtra(Intent.EXTRA_TEXT, texto);
        context.startActivity(intent);
    }
}
