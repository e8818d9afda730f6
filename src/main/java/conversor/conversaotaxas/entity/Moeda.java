/*
 * Currency record that MoedaDataAccess stores and reads back: a code, a decimal value and a
 * favourite flag, with plain getters and setters and no checks.
 */
package conversor.conversaotaxas.entity;

import java.math.BigDecimal;

public class Moeda {
    private String codigo;
    /**
     * May be null; MoedaDataAccessTest stores a currency without a value and reads null back.
     */
    private BigDecimal valor;
    private boolean favorita;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public boolean isFavorita() {
        return favorita;
    }

    public void setFavorita(boolean favorita) {
        this.favorita = favorita;
    }
}
