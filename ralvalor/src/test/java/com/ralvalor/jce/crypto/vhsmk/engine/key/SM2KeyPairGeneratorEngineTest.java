/*
 * Checks that a generated SM2 private scalar d and public point Q satisfy Q = d·G on the sm2p256v1
 * curve, and that two consecutive generateKeyPair calls give different d.
 */
package com.ralvalor.jce.crypto.vhsmk.engine.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;
import java.security.KeyPair;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.junit.Test;

public class SM2KeyPairGeneratorEngineTest
{
    @Test
    public void publicPointIsDTimesGOnSm2p256v1AndEachCallGivesANewKey()
    {
        ECParameterSpec spec = ECNamedCurveTable.getParameterSpec("sm2p256v1");
        SM2KeyPairGeneratorEngine generator = new SM2KeyPairGeneratorEngine();

        KeyPair first = generator.generateKeyPair();
        KeyPair second = generator.generateKeyPair();

        BigInteger d = ((ECPrivateKey) first.getPrivate()).getD();
        ECPublicKey publicKey = (ECPublicKey) first.getPublic();
        assertEquals(spec.getCurve(), publicKey.getParameters().getCurve());
        // Both points are normalised, so their affine coordinates are compared rather than
        // projective forms.
        assertEquals(spec.getG().multiply(d).normalize(), publicKey.getQ().normalize());
        assertNotEquals(d, ((ECPrivateKey) second.getPrivate()).getD());
    }
}
