/*
 * A generic envelope with private fields and getters only. T is the payload type, for example
 * Boolean or UserToken in the callbacks.
 */
package com.alretia.english.mode;

/**
 * Envelope of every server answer: status 200 is success, msg the server's message.
 */
public class BaseResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
