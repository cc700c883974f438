/*
 * Robolectric tests that drive the real screens rather than the calculation classes. abrir starts
 * a screen as its launcher entry would, and campos collects whichever of the four input fields
 * that screen has. calcular fills those fields and clicks bt_converter, and alerta reads and
 * closes the alert that results. Each calcular that should show an alert must be followed by
 * exactly one alerta, because alerta reads the most recent dialog. If no new dialog was shown,
 * alerta finds the earlier, already closed one and fails.
 */
package br.com.pelbevex.fractioncalculator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.pelbevex.fractioncalculator.R;

@RunWith(RobolectricTestRunner.class)
public class TelasTest {

    /**
     * Ids in screen order. Screens that lack some of them give fewer fields: the launcher test
     * expects two on ConverterActivity and four on the others.
     */
    private static final int[] CAMPOS = {
            R.id.txt_converter_n1, R.id.txt_converter_n2, R.id.txt_converter_n3, R.id.txt_converter_n4};

    /**
     * Launcher entries outside this list, here SobreActivity, are checked as the about screen,
     * with nos_ajude and contato instead of calculator buttons.
     */
    private static final List<Class<? extends Activity>> CALCULADORAS = Arrays.asList(
            ConverterActivity.class, SomarSubtrairActivity.class, MultiplicarActivity.class, DividirActivity.class);

    /** Starts the screen as its launcher entry does. */
    private static Activity abrir(Class<? extends Activity> tela) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), tela.getName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before any click.
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    private static List<EditText> campos(Activity activity) {
        List<EditText> campos = new ArrayList<>();
        // Walking CAMPOS in order keeps the field order, so the i-th value in calcular lands in
        // the i-th field that exists.
        for (int id : CAMPOS) {
            EditText campo = activity.findViewById(id);
            if (campo != null) {
                campos.add(campo);
            }
        }
        return campos;
    }

    /** Types the values into the fields in order and clicks bt_converter. */
    private static void calcular(Activity activity, String... valores) {
        List<EditText> campos = campos(activity);
        // The value count must match the field count exactly, so two values go to the converter
        // and four to the others.
        assertEquals(campos.size(), valores.length);
        for (int i = 0; i < valores.length; i++) {
            campos.get(i).setText(valores[i]);
        }
        activity.findViewById(R.id.bt_converter).performClick();
    }

    /** Reads the alert on screen as "title: message", then closes it with its OK button. */
    private static String alerta() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title comes from the appcompat alertTitle view and the message from
        // android.R.id.message. For example, title "Resultado" and message "Resultado = 0.75" give
        // "Resultado: Resultado = 0.75".
        String texto = ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText()
                + ": " + ((TextView) dialog.findViewById(android.R.id.message)).getText();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking the button posts the dismissal to the main looper, and idle runs it before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return texto;
    }

    @Test
    public void eachLauncherEntryStartsItsScreenWithWordsOnItsButtons() throws Exception {
        // Asks for every launcher activity in the app's own package, so a new entry also has to
        // appear in the expected list below.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entradas = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        List<String> telas = new ArrayList<>();
        for (ResolveInfo entrada : entradas) {
            Activity activity = abrir(Class.forName(entrada.activityInfo.name).asSubclass(Activity.class));
            telas.add(activity.getClass().getSimpleName());
            boolean calculadora = CALCULADORAS.contains(activity.getClass());
            // Each of these buttons is a ViewGroup whose first child is the TextView holding its
            // label.
            for (int id : calculadora ? new int[] {R.id.bt_converter, R.id.bt_sair} : new int[] {R.id.nos_ajude, R.id.contato}) {
                TextView palavra = (TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
                assertFalse(palavra.getText().toString().isEmpty());
            }
            if (calculadora) {
                assertEquals(activity instanceof ConverterActivity ? 2 : 4, campos(activity).size());
            }
            // The menus live in the action bar.
            assertNotNull(((AppCompatActivity) activity).getSupportActionBar());
        }
        // Sorting makes the comparison independent of the order the package manager returns
        // entries in.
        Collections.sort(telas);
        assertEquals(Arrays.asList("ConverterActivity", "DividirActivity", "MultiplicarActivity",
                "SobreActivity", "SomarSubtrairActivity"), telas);
    }

    @Test
    public void converterShowsTheDecimalValue() {
        calcular(abrir(ConverterActivity.class), "3", "4");
        assertEquals("Resultado: Resultado = 0.75", alerta());
    }

    @Test
    public void aMinusSignOnANumeratorSubtracts() {
        calcular(abrir(SomarSubtrairActivity.class), "1", "2", "-1", "3");
        // 1/2 + (-1/3) = 3/6 - 2/6 = 1/6. The message puts the numerator, a dash line and the
        // decimal, then the denominator, each on its own line. The decimal is built as 1.0 / 6 so
        // its double text matches exactly.
        assertEquals("Resultado: 1.0\n-------- = " + (1.0 / 6) + "\n6.0\n", alerta());
    }

    @Test
    public void multiplicarShowsTheReducedProduct() {
        calcular(abrir(MultiplicarActivity.class), "2", "3", "3", "4");
        // 2/3 × 3/4 = 6/12, shown reduced to 1/2, with 0.5 between the two lines.
        assertEquals("Resultado: 1.0\n-------- = 0.5\n2.0\n", alerta());
    }

    @Test
    public void dividirShowsTheReducedQuotient() {
        Activity activity = abrir(DividirActivity.class);
        calcular(activity, "1", "2", "3", "4");
        // 1/2 ÷ 3/4 = 4/6, shown reduced to 2/3.
        assertEquals("Resultado: 2.0\n-------- = " + (2.0 / 3) + "\n3.0\n", alerta());
        // A zero divisor is an error, not Infinity.
        calcular(activity, "1", "2", "0", "3");
        assertEquals("Erro: Expressão inválida", alerta());
    }

    @Test
    public void blankFieldsGetTheirHintAndNoAlert() {
        // Each screen is opened twice, so marks from the all-blank click cannot carry over into
        // the partly filled case.
        for (Class<? extends Activity> tela : CALCULADORAS) {
            // All blank: every field is marked.
            Activity activity = abrir(tela);
            activity.findViewById(R.id.bt_converter).performClick();
            for (EditText campo : campos(activity)) {
                assertNotNull(tela.getSimpleName(), campo.getError());
            }
            // Only the last blank: just that one is marked.
            activity = abrir(tela);
            List<EditText> campos = campos(activity);
            // Fills every field but the last: three on a four-field screen, one on the converter.
            for (EditText campo : campos.subList(0, campos.size() - 1)) {
                campo.setText("1");
            }
            activity.findViewById(R.id.bt_converter).performClick();
            for (EditText campo : campos) {
                // The screen name is the failure message. The check holds only when exactly the
                // last field carries an error.
                assertEquals(tela.getSimpleName(), campo == campos.get(campos.size() - 1), campo.getError() != null);
            }
        }
        // Not one of the blank-field clicks on any screen showed a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aZeroDenominatorOrTextThatIsNoNumberShowsErro() {
        for (Class<? extends Activity> tela : CALCULADORAS) {
            Activity activity = abrir(tela);
            // Four fields mean two fractions; the converter has two fields and one fraction.
            boolean duas = campos(activity).size() == 4;
            // The zero sits in the last denominator, giving 1/2 with 1/0 on the four-field screens
            // and 3/0 on the converter.
            calcular(activity, duas ? new String[] {"1", "2", "1", "0"} : new String[] {"3", "0"});
            assertEquals(tela.getSimpleName(), "Erro: Expressão inválida", alerta());
            // A lone "-" in a numerator is text that parses as no number.
            calcular(activity, duas ? new String[] {"1", "2", "-", "3"} : new String[] {"-", "4"});
            assertEquals(tela.getSimpleName(), "Erro: Expressão inválida", alerta());
        }
    }

    @Test
    public void menuClearsTheFieldsAndOpensTheProVersionAndSairFinishes() {
        String link = RuntimeEnvironment.getApplication().getString(R.string.link_google_play_pro);
        for (Class<? extends Activity> tela : CALCULADORAS) {
            Activity activity = abrir(tela);
            List<EditText> campos = campos(activity);
            for (EditText campo : campos) {
                campo.setText("7");
            }
            // Focus is moved to the second field so the check below shows that limpar moves it
            // back to the first.
            campos.get(1).requestFocus();
            // clickMenuItem returns true only when the screen handled the item.
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_limpar));
            for (EditText campo : campos) {
                assertEquals(tela.getSimpleName(), "", campo.getText().toString());
            }
            assertTrue(tela.getSimpleName(), campos.get(0).isFocused());

            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_remover_ads));
            // Returns the intent the menu item tried to start, without launching anything.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());

            activity.findViewById(R.id.bt_sair).performClick();
            // bt_sair finishes the screen, which Robolectric reports through isFinishing.
            assertTrue(tela.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void sobreOpensTheProVersionAndWritesToSupport() {
        Activity activity = abrir(SobreActivity.class);
        activity.findViewById(R.id.nos_ajude).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.link_google_play_pro), intent.getDataString());

        activity.findViewById(R.id.contato).performClick();
        // The contato button starts a mailto intent with an empty subject and "Hello, " as the
        // text.
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:support@app.example", intent.getDataString());
        assertEquals("", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello, ", intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
