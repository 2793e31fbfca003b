/*
 * Unchecked exception for device connection and serial-number failures, built from a message, a
 * cause, or both.
 */
package com.ralvalor.vhsm.exception;

/**
 * <p>自定义异常 </p>
 */
public class VhsmkException extends RuntimeException {

    public VhsmkException(String message) {
        super(message);
    }

    public VhsmkException(Throwable cause) {
        super(cause);
    }

    public VhsmkException(String message, Throwable cause) {
        super(message, cause);
    }
}
