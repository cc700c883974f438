/*
 * Static helpers that turn fractions held in Fracao objects into results. converter fills in the
 * decimal value of the fraction it is given, in place. The add, divide and multiply methods each
 * build a new Fracao, reduce it by the common divisor from mdc and store its decimal value.
 * Failure is reported through the erro field rather than by throwing: 0 means success, and 1 means
 * a zero denominator or a failed reduction.
 */
package br.com.pelbevex.fractioncalculator.controllers;

import br.com.pelbevex.fractioncalculator.models.Fracao;

public class FractionOperation {

    /**
     * Mutates and returns the same object it was given, so a caller that reassigns the result
     * keeps the same instance.
     */
    public static Fracao converter(Fracao f) {

        try {
            f.setValor(f.getA()/f.getB());
            // Dividing doubles by zero gives Infinity or NaN instead of throwing, so b is checked.
            f.setErro(f.getB() == 0 ? 1 : 0);
        } catch (Exception e)
        {
            f.setErro(1);
        }

        return f;
    }

    public static Fracao calcularAdicaoSubtracao(Fracao f1, Fracao f2) {

        Fracao mFracao = new Fracao();

        if (f1.getB() == 0 || f2.getB() == 0)
        {
            mFracao.setErro(1);
        } else {
            // Cross-multiplies a1*b2 + a2*b1 over b1*b2. For example, 1/2 + 1/3 gives 5/6, mdc is
            // 1, and the value is about 0.833. There is no minus, so a difference comes only from
            // a negative numerator in an input.
            mFracao.setA((f1.getA()*f2.getB())+(f2.getA()*f1.getB()));
            mFracao.setB(f1.getB()*f2.getB());
            // The casts to int drop any fractional part before reduction, so only whole-number
            // terms reduce exactly.
            int a = (int) mFracao.getA();
            int b = (int) mFracao.getB();
            int mdc_ab = mdc(a, b);
            try {
                mFracao.setA(a / mdc_ab);
                mFracao.setB(b / mdc_ab);
                mFracao.setValor(mFracao.getA() / mFracao.getB());
            } catch (Exception e)
            {
                mFracao.setErro(1);
            }
        }
        return mFracao;
    }

    public static Fracao calcularDivisao(Fracao f1, Fracao f2) {

        Fracao mFracao = new Fracao();

        // A zero numerator in the divisor would make the result's denominator zero.
        if (f1.getB() == 0 || f2.getB() == 0 || f2.getA() == 0)
        {
            mFracao.setErro(1);
        } else {
            mFracao.setA(f1.getA()*f2.getB());
            // Multiplies by the reciprocal: 1/2 ÷ 3/4 gives 4/6, which mdc 2 reduces to 2/3.
            mFracao.setB(f1.getB()*f2.getA());
            int a = (int) mFracao.getA();
            int b = (int) mFracao.getB();
            int mdc_ab = mdc(a, b);
            try {
                mFracao.setA(a / mdc_ab);
                mFracao.setB(b / mdc_ab);
                mFracao.setValor(mFracao.getA() / mFracao.getB());
            } catch (Exception e) {
                mFracao.setErro(1);
            }
        }

        return mFracao;
    }

    public static Fracao calcularMultiplicacao(Fracao f1, Fracao f2) {
        Fracao mFracao = new Fracao();

        if (f1.getB() == 0 || f2.getB() == 0)
        {
            mFracao.setErro(1);
        } else {
            // For 2/3 × 3/4 this gives 6/12; mdc(6, 12) is 6, so the stored result is 1/2 with
            // value 0.5.
            mFracao.setA(f1.getA()*f2.getA());
            mFracao.setB(f1.getB()*f2.getB());
            int a = (int) mFracao.getA();
            int b = (int) mFracao.getB();
            int mdc_ab = mdc(a, b);
            try {
                mFracao.setA(a / mdc_ab);
                mFracao.setB(b / mdc_ab);
                mFracao.setValor(mFracao.getA() / mFracao.getB());
            } catch (Exception e)
            {
                mFracao.setErro(1);
            }
        }

        return mFracao;
    }

    /**
     * Recurses on the remainder until it reaches zero: mdc(6, 12) calls mdc(12, 6), then mdc(6,
     * 0), and returns 6. mdc(0, 5) becomes mdc(5, 0), which is 5.
     */
    static int mdc(int a, int b) { // Método Euclides
        return (b != 0) ? mdc(b, a%b) : a;
    }

    /**
     * Least common multiple as product over mdc, e.g. mmc(4, 6) is 24 / 2 = 12.
     */
    int mmc(int a, int b) {
        return (a*b) / mdc(a,b);
    }

}
