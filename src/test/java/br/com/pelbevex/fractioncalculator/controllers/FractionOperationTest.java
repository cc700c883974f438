package br.com.pelbevex.fractioncalculator.controllers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import br.com.pelbevex.fractioncalculator.models.Fracao;

public class FractionOperationTest {

    private static Fracao fracao(double a, double b) {
        Fracao f = new Fracao();
        f.setA(a);
        f.setB(b);
        return f;
    }

    private static void assertFracao(double a, double b, double valor, Fracao f) {
        assertEquals(0, f.getErro());
        assertEquals(a, f.getA(), 0);
        assertEquals(b, f.getB(), 0);
        assertEquals(valor, f.getValor(), 1e-12);
    }

    @Test
    public void resultsComeBackReducedWithTheirDecimalValue() {
        assertFracao(5, 6, 5.0 / 6, FractionOperation.calcularAdicaoSubtracao(fracao(1, 2), fracao(1, 3)));
        assertFracao(1, 2, 0.5, FractionOperation.calcularMultiplicacao(fracao(2, 3), fracao(3, 4)));
        assertFracao(2, 3, 2.0 / 3, FractionOperation.calcularDivisao(fracao(1, 2), fracao(3, 4)));
    }

    @Test
    public void aNegativeNumeratorSubtracts() {
        assertFracao(1, 4, 0.25, FractionOperation.calcularAdicaoSubtracao(fracao(3, 4), fracao(-1, 2)));
    }

    @Test
    public void aZeroDenominatorInEitherInputSetsErro() {
        assertEquals(1, FractionOperation.calcularAdicaoSubtracao(fracao(1, 0), fracao(1, 2)).getErro());
        assertEquals(1, FractionOperation.calcularMultiplicacao(fracao(1, 2), fracao(1, 0)).getErro());
        assertEquals(1, FractionOperation.calcularDivisao(fracao(1, 0), fracao(1, 2)).getErro());
        assertEquals(1, FractionOperation.converter(fracao(3, 0)).getErro());
    }

    @Test
    public void aZeroResultOverZeroSetsErroThroughTheCatch() {
        // 0/2 divided by 0/3 gives 0/0, whose mdc is 0.
        assertEquals(1, FractionOperation.calcularDivisao(fracao(0, 2), fracao(0, 3)).getErro());
    }

    @Test
    public void converterGivesTheDecimalValueOnTheSameInstance() {
        Fracao f = fracao(3, 4);
        assertEquals(f, FractionOperation.converter(f));
        assertEquals(0.75, f.getValor(), 0);
        assertEquals(0, f.getErro());
    }
}
