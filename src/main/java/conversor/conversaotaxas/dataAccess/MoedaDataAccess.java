/*
 * Stores and loads Moeda rows in the SQLite table "moeda", keyed by the codigo column. The Context
 * constructor opens a writable database through BDCore and keeps it in bd, which every method then
 * uses. A BigDecimal valor is written as its toString text, with null written as an empty string.
 * The two read methods turn empty text back into null and parse the rest with new BigDecimal.
 * favorita is put as a boolean and read back as an int, where only 1 counts as true.
 */
package conversor.conversaotaxas.dataAccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import conversor.conversaotaxas.entity.Moeda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MoedaDataAccess {
    private SQLiteDatabase bd;

    /**
     * The database is opened once here and the same handle serves every later call on this
     * instance.
     */
    public MoedaDataAccess(Context context) {
        BDCore auxBd = new BDCore(context);
        bd = auxBd.getWritableDatabase();
    }

    /**
     * bd is left null here, since nothing assigns it.
     */
    public MoedaDataAccess() {

    }

    public void inserir(Moeda m) {

        // A missing valor becomes "" rather than SQL NULL, which is the empty-text case the read
        // methods map back to null. For example, 4.50 is stored as "4.50" because
        // BigDecimal.toString keeps the scale.
        String strValor = "";
        BigDecimal valorBigDecimal = m.getValor();
        if (valorBigDecimal != null) strValor = valorBigDecimal.toString();

        ContentValues cv = new ContentValues();
        cv.put("codigo", m.getCodigo());
        cv.put("valor", strValor);
        // SQLite keeps the boolean as 1 or 0, which is why the readers compare the column against
        // 1.
        cv.put("favorita", m.isFavorita());

        bd.insert("moeda", null, cv);
    }

    public void atualizar(Moeda m) {

        ContentValues cv = new ContentValues();

        String strValor = "";
        BigDecimal valorBigDecimal = m.getValor();
        if (valorBigDecimal != null) strValor = valorBigDecimal.toString();

        cv.put("valor", strValor);
        cv.put("favorita", m.isFavorita());

        // Rows are matched by codigo only, and codigo is not in cv, so an update never changes the
        // key. If no row matches, nothing is written and no row is added.
        String colunaWhere = "codigo = ?";
        String[] argsWhere = new String[1];
        argsWhere[0] = "" + m.getCodigo();
        bd.update("moeda", cv, colunaWhere, argsWhere);
    }

    public void deletar(Moeda m) {

        String whereClause = "codigo = ?";
        // Only m's codigo is used, so every row with that codigo is removed whatever its other
        // fields hold.
        String[] argsWhere = new String[]{"" + m.getCodigo()};

        bd.delete("moeda", whereClause, argsWhere);
    }

    public List<Moeda> buscaTodasOrdenadasPorCodigo() {

        List<Moeda> lista = new ArrayList<Moeda>();
        String[] colunas = new String[]{
                "codigo",
                "valor",
                "favorita"

        };

        // All rows are read, with no filter, sorted ascending on the codigo text.
        Cursor cursor = bd.query("moeda",
                colunas,
                null,
                null,
                null,
                null,
                "codigo ASC");

        // An empty table yields an empty list; moveToFirst is required before the first getString.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Moeda m = new Moeda();
                m.setCodigo(cursor.getString(0));

                String strValor = cursor.getString(1);
                // An empty string gives a null valor, while text such as "3.8" is parsed back into
                // BigDecimal 3.8.
                if (!strValor.isEmpty())
                    m.setValor(new BigDecimal(strValor));
                else
                    m.setValor(null);

                int favorita = cursor.getInt(2);

                boolean isFavorita = false;
                if (favorita == 1) isFavorita = true;

                m.setFavorita(isFavorita);

                lista.add(m);

            } while (cursor.moveToNext());
        }

        return lista;
    }

    /**
     * "select *" is read by index, so this relies on the table's column order being codigo, valor,
     * favorita at positions 0, 1 and 2. Each row overwrites m, so the last matching row is
     * returned, and null is returned when none match.
     */
    public Moeda buscarPorCodigo(String codigo) {
        Moeda m = null;
        String query;
        Cursor cursor = null;

        try {

            //utilizando rawQuery
            query = "select * from moeda where codigo = ?";
            //bd aberto no construtor desta classe
            cursor = this.bd.rawQuery(query, new String[]{"" + codigo});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    m = new Moeda();
                    m.setCodigo(cursor.getString(0));

                    String strValor = cursor.getString(1);
                    if (!strValor.isEmpty())
                        m.setValor(new BigDecimal(strValor));
                    else
                        m.setValor(null);

                    int favorita = cursor.getInt(2);

                    boolean isFavorita = false;
                    if (favorita == 1) isFavorita = true;

                    m.setFavorita(isFavorita);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // The error is logged under the "DataAdapter" tag and then rethrown, so the caller
            // still sees the failure.
            Log.e("DataAdapter", "buscaPorCodigo >>" + e.toString());
            throw e;
        }

        return m;
    }


}
