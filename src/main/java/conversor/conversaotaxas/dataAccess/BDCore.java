package conversor.conversaotaxas.dataAccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BDCore extends SQLiteOpenHelper {
    private static final String NOME_BD = "conversor";
    private static final int VERSAO_BD = 1;

    public BDCore(Context context) {
        // With a null factory, queries return the default cursor.
        super(context, NOME_BD, null, VERSAO_BD);
    }

    //as colunas ficam nesta ordem: MoedaDataAccess.buscarPorCodigo as lê por posição
    @Override
    public void onCreate(SQLiteDatabase bd) {
        // valor is stored as text so a BigDecimal keeps every digit; the test reads back
        // 4012.345678901234567890 exactly.
        bd.execSQL("create table moeda(codigo text primary key, valor text, favorita integer);");
    }

    //só existe a versão 1 do banco
    @Override
    public void onUpgrade(SQLiteDatabase bd, int versaoAntiga, int versaoNova) {
    }
}
