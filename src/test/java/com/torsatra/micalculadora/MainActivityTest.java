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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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

    private String texto(int id) {
        return ((TextView) actividad.findViewById(id)).getText().toString();
    }

    @Test
    public void arrancaConBarraTextosVaciosYBotones() {
        assertNotNull(((MainActivity) actividad).getSupportActionBar());
        assertEquals("", texto(R.id.cadenaoperaciones));
        assertEquals("", texto(R.id.operacionActual));
        for (int id : BOTONES) {
            assertTrue(actividad.findViewById(id) instanceof Button);
        }
    }
}
