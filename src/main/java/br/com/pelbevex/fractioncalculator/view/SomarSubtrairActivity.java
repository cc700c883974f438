/*
 * Reads two fractions from four text fields, combines them through
 * FractionOperation.calcularAdicaoSubtracao and shows the result in an alert dialog. The click
 * handler first calls isValid, which requires every field to be non-empty. It then parses each
 * field as a double into the two Fracao fields before calling the operation. A nonzero error code
 * in the result, or any exception while parsing or computing, leads to the same invalid-expression
 * alert. The options menu either clears all four fields or opens a store link.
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

public class SomarSubtrairActivity extends AppCompatActivity {

    private EditText mTxtN1;
    private EditText mTxtN2;
    private EditText mTxtN3;
    private EditText mTxtN4;
    private LinearLayout mBtnConverter;
    private LinearLayout mBtnSair;

    /**
     * The two operand objects are reused across clicks rather than recreated; a successful parse
     * overwrites both A and B of each before the operation runs.
     */
    private Fracao fracao1 = new Fracao();
    private Fracao fracao2 = new Fracao();
    /**
     * Replaced by the operation's return value on each computation, so the initial instance only
     * serves until the first click.
     */
    private Fracao fracao_resultado = new Fracao();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_somar_subtrair);

        mTxtN1 = findViewById(R.id.txt_converter_n1);
        mTxtN2 = findViewById(R.id.txt_converter_n2);
        mTxtN3 = findViewById(R.id.txt_converter_n3);
        mTxtN4 = findViewById(R.id.txt_converter_n4);

        mBtnConverter = findViewById(R.id.bt_converter);
        mBtnConverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When isValid fails it has already set error hints on the empty fields, so
                // nothing else is shown here.
                if (isValid()) {

                    // Text such as "abc" or "1/2" makes Double.parseDouble throw
                    // NumberFormatException, which the catch below turns into the
                    // invalid-expression alert.
                    try {
                        fracao1.setA(Double.parseDouble(mTxtN1.getText().toString()));
                        fracao1.setB(Double.parseDouble(mTxtN2.getText().toString()));

                        fracao2.setA(Double.parseDouble(mTxtN3.getText().toString()));
                        fracao2.setB(Double.parseDouble(mTxtN4.getText().toString()));

                        fracao_resultado = FractionOperation.calcularAdicaoSubtracao(fracao1, fracao2);

                        // Only an error code of exactly 0 is treated as success; any other value
                        // gets the generic invalid-expression message.
                        if (fracao_resultado.getErro() == 0) {
                            // Lays the fraction out over three lines: numerator, a dash line
                            // followed by getValor, then denominator. Since A and B are doubles
                            // they print with a decimal point, e.g. 5.0 rather than 5.
                            String resultado = fracao_resultado.getA() + "\n"
                                    + "-------- = " + fracao_resultado.getValor() + "\n"
                                    + fracao_resultado.getB() + "\n";

                            Util.mostrarAlertaBuilder(getResources().getString(R.string.resultado),
                                    resultado, SomarSubtrairActivity.this);
                        } else {
                            Util.mostrarAlertaBuilder(getResources().getString(R.string.erro),
                                    getResources().getString(R.string.expressao_invalida),
                                    SomarSubtrairActivity.this);
                        }
                    } catch (Exception e) {
                        Util.mostrarAlertaBuilder(getResources().getString(R.string.erro),
                                getResources().getString(R.string.expressao_invalida),
                                SomarSubtrairActivity.this);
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


    private boolean isValid() {
        // Stays false unless every one of the four fields holds text.
        boolean retorno = false;

        // If all four fields are empty, each gets its hint. Otherwise only the first empty field
        // in order N1 to N4 is marked, so later empty fields are flagged on the next tap.
        // Whitespace-only text passes this check and then fails at parsing.
        if (mTxtN1.getText().toString().isEmpty()
                && mTxtN2.getText().toString().isEmpty()
                && mTxtN3.getText().toString().isEmpty()
                && mTxtN4.getText().toString().isEmpty()) {

            mTxtN1.setError(getResources().getString(R.string.d_numero_1_numerador));
            mTxtN2.setError(getResources().getString(R.string.d_numero_1_denominador));
            mTxtN3.setError(getResources().getString(R.string.d_numero_2_numerador));
            mTxtN4.setError(getResources().getString(R.string.d_numero_2_denominador));

        } else if (mTxtN1.getText().toString().isEmpty()) {
            mTxtN1.setError(getResources().getString(R.string.d_numero_1_numerador));

        } else if (mTxtN2.getText().toString().isEmpty()) {
            mTxtN2.setError(getResources().getString(R.string.d_numero_1_denominador));

        } else if (mTxtN3.getText().toString().isEmpty()) {
            mTxtN3.setError(getResources().getString(R.string.d_numero_2_numerador));

        } else if (mTxtN4.getText().toString().isEmpty()) {
            mTxtN4.setError(getResources().getString(R.string.d_numero_2_denominador));

        } else retorno = true;

        return retorno;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_limpar, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_limpar) {

            mTxtN1.setText("");
            mTxtN2.setText("");
            mTxtN3.setText("");
            mTxtN4.setText("");
            // Returns the cursor to the first numerator so a new entry can start immediately.
            mTxtN1.requestFocus();

            return true;
        } else if (id == R.id.action_remover_ads) {

            comprar();
            return true;
        }

        // Items other than the two handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Comprar versão pro do app
     */
    private void comprar() {
        // The target URL comes from a string resource, so it can be changed without touching this
        // code.
        Util.abrirURL(SomarSubtrairActivity.this, getResources().getString(R.string.link_google_play_pro));
    }

}
