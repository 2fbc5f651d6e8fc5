/*
 * A checked exception that pairs a message with an int code, kept in a public final field.
 */
package com.alretia.english.exception;

/**
 * A failed request with the server's status, or -1 when the answer was no BaseResult.
 */
public class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
