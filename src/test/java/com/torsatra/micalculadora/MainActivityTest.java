/*
 * Robolectric tests for the calculator's launch activity that press its buttons and check the two
 * text views and the toasts. Each test gets a fresh activity from arrancar, types with pulsar, and
 * reads results with texto.
 */
package com.torsatra.micalculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Keys for pulsar(): the digits, then + - * / = and < for borrar.
    private static final String TECLAS = "0123456789+-*/=<";
    /**
     * The order must match TECLAS, because pulsar uses a character's position in TECLAS as the
     * index here. A character not in TECLAS gives index -1 and throws.
     */
    private static final int[] BOTONES = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9,
            R.id.sumar, R.id.restar, R.id.multi, R.id.divi, R.id.igual, R.id.borrar};

    private Activity actividad;

    // Starts the activity that the manifest's launch intent names, as a launcher does.
    @Before
    public void arrancar() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torsatra.micalculadora");
        actividad = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private void pulsar(String teclas) {
        for (char c : teclas.toCharArray()) {
            actividad.findViewById(BOTONES[TECLAS.indexOf(c)]).performClick();
        }
    }

    private String texto(int id) {
        return ((TextView) actividad.findViewById(id)).getText().toString();
    }

    @Test
    public void arrancaConBarraTextosVaciosYBotones() {
        // The cast assumes the launch activity is a MainActivity.
        assertNotNull(((MainActivity) actividad).getSupportActionBar());
        assertEquals("", texto(R.id.cadenaoperaciones));
        assertEquals("", texto(R.id.operacionActual));
        for (int id : BOTONES) {
            assertTrue(actividad.findViewById(id) instanceof Button);
        }
    }

    @Test
    public void digitos() {
        pulsar("1234567890");
        assertEquals("1234567890", texto(R.id.cadenaoperaciones));
    }

    @Test
    public void operadoresSoloTrasUnNumero() {
        pulsar("+");
        assertEquals("", texto(R.id.cadenaoperaciones));
        // The "-" right after "+" is dropped, so an operator is only accepted after a digit.
        pulsar("7+-8-2*3/5");
        assertEquals("7+8-2*3/5", texto(R.id.cadenaoperaciones));
    }

    @Test
    public void igualOperaDeIzquierdaADerecha() {
        // Evaluation runs left to right, so (2+3)*4 gives 20, not 14, and results print as
        // doubles.
        pulsar("2+3*4=");
        assertEquals("20.0", texto(R.id.operacionActual));
        // Five borrar presses remove the five characters of "2+3*4", so the next expression starts
        // empty.
        pulsar("<<<<<8-9=");
        assertEquals("-1.0", texto(R.id.operacionActual));
        // Three presses remove "8-9". Dividing by zero yields the double Infinity instead of an
        // error.
        pulsar("<<<9/0=");
        assertEquals("Infinity", texto(R.id.operacionActual));
        pulsar("<<<7=");
        assertEquals("7.0", texto(R.id.operacionActual));
    }

    @Test
    public void igualSinOperandoFinalAvisaYNoCambiaElResultado() {
        // The "=" on empty input and the "=" after "5+" each show a toast. The "=" after "5" sets
        // 5.0, which the failing "=" keeps.
        pulsar("=5=+=");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Falta parametro para operar", ShadowToast.getTextOfLatestToast());
        assertEquals("5.0", texto(R.id.operacionActual));
    }

    @Test
    public void borrarQuitaElUltimoCaracter() {
        // The first "<" acts on empty text and changes nothing. The last two remove "3" and "+"
        // from "12+3".
        pulsar("<12+3<<");
        assertEquals("12", texto(R.id.cadenaoperaciones));
    }
}
