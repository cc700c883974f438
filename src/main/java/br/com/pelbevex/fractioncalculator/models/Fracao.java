package br.com.pelbevex.fractioncalculator.models;

/**
 * A fraction a/b with its decimal valor. A nonzero erro marks a failed calculation.
 */
public class Fracao {

    private double a;
    private double b;
    private double valor;
    private int erro = 0;

    public double getA() {
        return a;
    }

    public void setA(double a) {
        this.a = a;
    }

    public double getB() {
        return b;
    }

    public void setB(double b) {
        this.b = b;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public int getErro() {
        return erro;
    }

    public void setErro(int erro) {
        this.erro = erro;
    }
}
