/*
 * Checks that each of the three FractionOperation calculations reports a zero denominator in its
 * first operand by returning a Fracao whose erro is 1. The helper fracao builds the operands.
 */
package br.com.pelbevex.fractioncalculator.controllers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import br.com.pelbevex.fractioncalculator.models.Fracao;

/**
 * The error rules under the screens; the results themselves are checked through the screens.
 */
public class FractionOperationTest {

    private static Fracao fracao(double a, double b) {
        Fracao f = new Fracao();
        f.setA(a);
        f.setB(b);
        return f;
    }

    @Test
    public void aZeroDenominatorInTheFirstInputSetsErro() {
        // The second operand 1/2 is valid, so only the first operand's zero denominator is in
        // play.
        assertEquals(1, FractionOperation.calcularAdicaoSubtracao(fracao(1, 0), fracao(1, 2)).getErro());
        assertEquals(1, FractionOperation.calcularMultiplicacao(fracao(1, 0), fracao(1, 2)).getErro());
        assertEquals(1, FractionOperation.calcularDivisao(fracao(1, 0), fracao(1, 2)).getErro());
    }
}
