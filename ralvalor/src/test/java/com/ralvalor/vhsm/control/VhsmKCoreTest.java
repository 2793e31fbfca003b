/*
 * Exercises VhsmKCore's static calls: reading the device serial for a host and port, building the
 * string to be signed, and connecting with a VhsmkConnectBean. Failures surface in two ways:
 * getDeviceSerialNumber throws VhsmkException when the server cannot be set, while
 * connectAndInitVhsmk returns false for a missing field or a port out of range.
 */
package com.ralvalor.vhsm.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvalor.vhsm.control.bean.VhsmkConnectBean;
import com.ralvalor.vhsm.exception.VhsmkException;

import java.util.function.Consumer;

import org.junit.Test;

/**
 * Runs against the stand-in libvhsmbase, with VHSM_SERIAL_NUMBER set by the build (ralvalor/pom.xml).
 */
public class VhsmKCoreTest {

    /**
     * Both the serial test and the sign-source test compare against this value, so it must match
     * what the device reports.
     */
    private static final String SERIAL = "VHSM-TEST-0001";
    private static final String IP = "127.0.0.1";
    private static final int PORT = 6000;

    /**
     * Sets every field that aMissingFieldGivesFalse clears, so removing any single one isolates
     * that field; the 64 zero bytes of signature are accepted in the full-bean test.
     */
    private static VhsmkConnectBean fullBean() {
        VhsmkConnectBean bean = new VhsmkConnectBean();
        bean.setIp(IP);
        bean.setPort(PORT);
        bean.setUserName("张三");
        bean.setPhoneNumber("13800000000");
        bean.setDept("研发部");
        bean.setCertSN("0123456789ABCDEF");
        bean.setSignature(new byte[64]);
        return bean;
    }

    @Test
    public void readsTheDeviceSerialNumber() {
        assertEquals(SERIAL, VhsmKCore.getDeviceSerialNumber(IP, PORT));
    }

    @Test(expected = VhsmkException.class)
    public void serverThatCannotBeSetThrows() {
        // Port 0 cannot be set as the server, so the serial lookup throws instead of returning a
        // value.
        VhsmKCore.getDeviceSerialNumber(IP, 0);
    }

    @Test
    public void signSourceDataEndsWithTheSerialNumber() {
        // The sign source is name, phone and department joined with '#', followed by the serial.
        assertEquals("张三#13800000000#研发部#" + SERIAL,
                VhsmKCore.getSignSourceData(IP, PORT, "张三", "13800000000", "研发部"));
    }

    @Test
    public void connectsAndInitialisesWithAFullBean() {
        assertTrue(VhsmKCore.connectAndInitVhsmk(fullBean()));
    }

    @Test
    public void aMissingFieldGivesFalse() {
        // Each consumer nulls one field of a fresh bean; the index in the assertion message tells
        // which field was not rejected.
        @SuppressWarnings("unchecked")
        Consumer<VhsmkConnectBean>[] clear = new Consumer[] {
            (Consumer<VhsmkConnectBean>) b -> b.setIp(null),
            (Consumer<VhsmkConnectBean>) b -> b.setPort(null),
            (Consumer<VhsmkConnectBean>) b -> b.setUserName(null),
            (Consumer<VhsmkConnectBean>) b -> b.setPhoneNumber(null),
            (Consumer<VhsmkConnectBean>) b -> b.setDept(null),
            (Consumer<VhsmkConnectBean>) b -> b.setCertSN(null),
            (Consumer<VhsmkConnectBean>) b -> b.setSignature(null),
        };
        for (int i = 0; i < clear.length; i++) {
            VhsmkConnectBean bean = fullBean();
            clear[i].accept(bean);
            assertFalse("field " + i, VhsmKCore.connectAndInitVhsmk(bean));
        }
    }

    @Test
    public void aBadPortGivesFalse() {
        VhsmkConnectBean bean = fullBean();
        // 65536 is one past the largest TCP port, so connecting reports false.
        bean.setPort(65536);
        assertFalse(VhsmKCore.connectAndInitVhsmk(bean));
    }
}
