/*
 * Screen that reads a numerator and a denominator and checks that neither field is empty. It
 * parses both as decimals into one reused Fracao and passes it to FractionOperation.converter. A
 * dialog from Util.mostrarAlertaBuilder then shows either the decimal value or an error message.
 * An options menu clears both fields or opens a link from a string resource, and a second button
 * closes the screen.
 */
package br.com.pelbevex.fractioncalculator.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.pelbevex.fractioncalculator.R;
import br.com.pelbevex.fractioncalculator.controllers.FractionOperation;
import br.com.pelbevex.fractioncalculator.controllers.Util;
import br.com.pelbevex.fractioncalculator.models.Fracao;

public class ConverterActivity extends AppCompatActivity {

    private EditText mTxtN1;
    private EditText mTxtN2;
    private LinearLayout mBtnConverter, mBtnSair;
    /**
     * Kept across clicks; each calculation overwrites both parts before converting, so no earlier
     * input leaks into a new result.
     */
    private Fracao fracao = new Fracao();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converter);

        mTxtN1 = findViewById(R.id.txt_converter_n1);
        mTxtN2 = findViewById(R.id.txt_converter_n2);

        mBtnConverter = findViewById(R.id.bt_converter);
        mBtnConverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isValid fails, the empty fields already carry error marks, so nothing else
                // runs.
                if(isValid()) {
                    try {
                        // Text such as "-" or "." passes the emptiness check but makes parseDouble
                        // throw, which the catch below turns into the invalid-expression dialog.
                        fracao.setA(Double.parseDouble(mTxtN1.getText().toString()));
                        fracao.setB(Double.parseDouble(mTxtN2.getText().toString()));

                        fracao = FractionOperation.converter(fracao);
                        // converter sets erro to 1 for a zero denominator. For example, 3 over 0
                        // ends in the error dialog instead of showing a value.
                        if (fracao.getErro() == 0) {
                            Util.mostrarAlertaBuilder(getResources().getString(R.string.resultado),
                                    getResources().getString(R.string.resultado) + " = " + fracao.getValor(),
                                    ConverterActivity.this);
                        } else
                        {
                            Util.mostrarAlertaBuilder(getResources().getString(R.string.erro),
                                    getResources().getString(R.string.expressao_invalida),
                                    ConverterActivity.this);
                        }
                    } catch (Exception e)
                    {
                        Util.mostrarAlertaBuilder(getResources().getString(R.string.erro),
                                getResources().getString(R.string.expressao_invalida)
                                , ConverterActivity.this);
                    }
                }
            }
        });

        mBtnSair = findViewById(R.id.bt_sair);
        mBtnSair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns true only when both fields hold text. If both are empty, both get an error message;
     * otherwise only the first empty one does, checking the numerator first.
     */
    private boolean isValid() {
        boolean isvalid = false;
        if (mTxtN1.getText().toString().isEmpty() && mTxtN2.getText().toString().isEmpty())
        {
            mTxtN1.setError(getResources().getString(R.string.d_numero_numerador));
            mTxtN2.setError(getResources().getString(R.string.d_numero_denominador));
        } else
        if (mTxtN1.getText().toString().isEmpty())
        {
            mTxtN1.setError(getResources().getString(R.string.d_numero_numerador));
        } else
        if(mTxtN2.getText().toString().isEmpty())
        {
            mTxtN2.setError(getResources().getString(R.string.d_numero_denominador));
        }else
        {
            isvalid = true;
        }
        return isvalid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_limpar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as handled, so both custom items return true; any other item takes the superclass
        // answer.
        boolean handled = true;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_limpar) {
            // Empties both inputs and puts focus back on the numerator for a new entry.
            mTxtN1.setText("");
            mTxtN2.setText("");
            mTxtN1.requestFocus();
        } else if(id == R.id.action_remover_ads)
        {
            comprar();
        } else
        {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Passes the link held in a string resource to Util.abrirURL, with this activity as context.
     */
    private void comprar(){
        Util.abrirURL(this, getResources().getString(R.string.link_google_play_pro));
    }
}
