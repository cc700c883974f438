/*
 * Screen that multiplies two fractions entered as four numbers. After isValid confirms that none
 * is empty, the texts are parsed into fracao1 and fracao2. FractionOperation.calcularMultiplicacao
 * then builds a new reduced Fracao, and a dialog shows its numerator and denominator stacked
 * around a dashed line with the decimal value. A parse failure or a result with nonzero erro leads
 * to one invalid-expression message instead. The menu clears the inputs or opens a link, and the
 * sair button finishes the activity.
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

public class MultiplicarActivity extends AppCompatActivity {

    private EditText mTxtN1;
    private EditText mTxtN2;
    private EditText mTxtN3;
    private EditText mTxtN4;
    private LinearLayout mBtnConverter, mBtnSair;
    /**
     * Both operand objects are created once and overwritten on every click, so between
     * calculations they hold the last parsed input.
     */
    private Fracao fracao1 = new Fracao();
    private Fracao fracao2 = new Fracao();
    /**
     * Replaced on each click by the new object calcularMultiplicacao returns, so this first
     * instance is never read.
     */
    private Fracao fracao_resultado = new Fracao();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicar);

        mTxtN1 = findViewById(R.id.txt_converter_n1);
        mTxtN2 = findViewById(R.id.txt_converter_n2);
        mTxtN3 = findViewById(R.id.txt_converter_n3);
        mTxtN4 = findViewById(R.id.txt_converter_n4);

        mBtnConverter = findViewById(R.id.bt_converter);
        mBtnConverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isValid()) {
                    try {
                        fracao1.setA(Double.parseDouble(mTxtN1.getText().toString()));
                        fracao1.setB(Double.parseDouble(mTxtN2.getText().toString()));
                        fracao2.setA(Double.parseDouble(mTxtN3.getText().toString()));
                        fracao2.setB(Double.parseDouble(mTxtN4.getText().toString()));

                        // Only a zero denominator in either operand is rejected. A zero numerator
                        // is allowed and gives a zero result: 0/3 × 2/5 is 0/15, which mdc 15
                        // reduces to 0/1.
                        fracao_resultado = FractionOperation.calcularMultiplicacao(fracao1, fracao2);

                        if (fracao_resultado.getErro() == 0) {
                            // For 2/3 × 3/4 the text shows 1 above 2, with 0.5 after the equals
                            // sign on the dashed line.
                            String resultado = fracao_resultado.getA() + "\n-------- = "
                                    + fracao_resultado.getValor() + "\n"
                                    + fracao_resultado.getB() + "\n";
                            Util.mostrarAlertaBuilder(getResources().getString(R.string.resultado), resultado, MultiplicarActivity.this);
                        } else {
                            Util.mostrarAlertaBuilder(getResources().getString(R.string.erro),
                                    getResources().getString(R.string.expressao_invalida), MultiplicarActivity.this);
                        }
                    }catch(Exception e)
                    {
                        Util.mostrarAlertaBuilder(getResources().getString(R.string.erro),
                                getResources().getString(R.string.expressao_invalida)
                                , MultiplicarActivity.this);
                    }
                }
            }
        });

        // finish() closes this screen; no result is passed back to the caller.
        mBtnSair = findViewById(R.id.bt_sair);
        mBtnSair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The first matching branch wins. If all four fields are empty, every field is flagged;
     * otherwise only the earliest empty one is, so several taps may be needed to reveal each
     * missing entry.
     */
    private boolean isValid() {
        boolean isValid = false;
        if(mTxtN1.getText().toString().isEmpty() &&
                mTxtN2.getText().toString().isEmpty() &&
                mTxtN3.getText().toString().isEmpty() &&
                mTxtN4.getText().toString().isEmpty()
                )
        {
            mTxtN1.setError(getResources().getString(R.string.d_numero_1_numerador));
            mTxtN2.setError(getResources().getString(R.string.d_numero_1_denominador));
            mTxtN3.setError(getResources().getString(R.string.d_numero_2_numerador));
            mTxtN4.setError(getResources().getString(R.string.d_numero_2_denominador));
        }else
        if(mTxtN1.getText().toString().isEmpty())
        {
            mTxtN1.setError(getResources().getString(R.string.d_numero_1_numerador));
        }else
        if(mTxtN2.getText().toString().isEmpty())
        {
            mTxtN2.setError(getResources().getString(R.string.d_numero_1_denominador));
        }else
        if(mTxtN3.getText().toString().isEmpty())
        {
            mTxtN3.setError(getResources().getString(R.string.d_numero_2_numerador));
        }else
        if(mTxtN4.getText().toString().isEmpty())
        {
            mTxtN4.setError(getResources().getString(R.string.d_numero_2_denominador));
        } else
        {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_limpar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as handled so both custom items return true; anything else takes the superclass
        // answer.
        boolean handled = true;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_limpar) {
            // Empties all four inputs and moves focus to the first numerator; the operand objects
            // keep their last values until the next click.
            mTxtN1.setText("");
            mTxtN2.setText("");
            mTxtN3.setText("");
            mTxtN4.setText("");
            mTxtN1.requestFocus();
        } else if(id == R.id.action_remover_ads) {
            comprar();
        }else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Hands the link string resource to Util.abrirURL with this activity as context.
     */
    private void comprar(){
        Util.abrirURL(this, getResources().getString(R.string.link_google_play_pro));
    }
}
