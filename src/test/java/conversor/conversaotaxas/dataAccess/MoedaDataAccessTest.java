/*
 * Runs MoedaDataAccess against a real SQLite database under Robolectric, checking insert, ordered
 * listing, lookup by code, update and delete in one sequence.
 */
package conversor.conversaotaxas.dataAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import conversor.conversaotaxas.entity.Moeda;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoedaDataAccessTest {

    private static Moeda moeda(String codigo, String valor, boolean favorita) {
        Moeda m = new Moeda();
        m.setCodigo(codigo);
        // A null value stays null, so the null case can be checked after a round trip.
        m.setValor(valor == null ? null : new BigDecimal(valor));
        m.setFavorita(favorita);
        return m;
    }

    @Test
    public void insereListaAtualizaBuscaEDeleta() {
        MoedaDataAccess dataAccess = new MoedaDataAccess(RuntimeEnvironment.getApplication());
        // Twenty-two significant digits, more than a double can hold, so this only passes if the
        // value is stored exactly.
        dataAccess.inserir(moeda("USD", "4012.345678901234567890", true));
        dataAccess.inserir(moeda("COP", null, false));
        dataAccess.inserir(moeda("EUR", "1.1", false));

        // The inserts go USD, COP, EUR, so the expected COP, EUR, USD order shows that sorting by
        // code is at work.
        List<Moeda> todas = dataAccess.buscaTodasOrdenadasPorCodigo();
        assertEquals("COP", todas.get(0).getCodigo());
        assertEquals("EUR", todas.get(1).getCodigo());
        assertEquals("USD", todas.get(2).getCodigo());
        assertNull(todas.get(0).getValor());
        assertFalse(todas.get(0).isFavorita());
        // BigDecimal.equals also compares scale, so the trailing zero must survive the round trip
        // as well.
        assertEquals(new BigDecimal("4012.345678901234567890"), todas.get(2).getValor());
        assertTrue(todas.get(2).isFavorita());

        // Replaces both the value and the favourite flag of the row with the same code.
        dataAccess.atualizar(moeda("EUR", "1.25", true));
        Moeda eur = dataAccess.buscarPorCodigo("EUR");
        assertEquals(new BigDecimal("1.25"), eur.getValor());
        assertTrue(eur.isFavorita());
        // The update of EUR must leave COP, and its null value, unchanged.
        assertNull(dataAccess.buscarPorCodigo("COP").getValor());

        dataAccess.deletar(eur);
        // A missing code gives null, not an exception.
        assertNull(dataAccess.buscarPorCodigo("EUR"));
        // Three rows inserted minus one deleted gives 2.
        assertEquals(2, dataAccess.buscaTodasOrdenadasPorCodigo().size());
    }
}
