/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.alretia.english.exception;

/**
 * The server refused the token; the user has to log in again.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
