/*
 * Single-field holder for a verification code string.
 */
package com.alretia.english.mode;

public class VerifyCode {
    public String code;
}
