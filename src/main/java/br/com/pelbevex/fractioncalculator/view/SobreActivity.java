/*
 * About screen with two tappable layouts. One opens a link from a string resource through
 * Util.abrirURL. The other passes Util.enviarEmail a fixed address, an empty string and a short
 * greeting.
 */
package br.com.pelbevex.fractioncalculator.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import br.com.pelbevex.fractioncalculator.R;
import br.com.pelbevex.fractioncalculator.controllers.Util;

public class SobreActivity extends AppCompatActivity {

    private LinearLayout mBtnAjudeNos, mBtnEmailMario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobre);

        mBtnAjudeNos = findViewById(R.id.nos_ajude);
        mBtnEmailMario = findViewById(R.id.contato);

        mBtnAjudeNos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comprar();
            }
        });

        mBtnEmailMario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email();
            }
        });
    }

    private void email(){
        // The empty second argument and the greeting are passed as they are; what each parameter
        // means is decided inside Util.enviarEmail.
        Util.enviarEmail(this, "support@app.example", "", "Hello, ");
    }

    private void comprar(){
        Util.abrirURL(this, getResources().getString(R.string.link_google_play_pro));
    }
}
