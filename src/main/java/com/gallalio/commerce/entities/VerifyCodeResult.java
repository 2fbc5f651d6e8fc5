/*
 * Carries a numeric code and a message string as public fields with no accessors.
 */
package com.gallalio.commerce.entities;

public class VerifyCodeResult {

    public int code;
    public String msg;
}
