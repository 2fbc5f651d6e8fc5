/*
 * A field-only holder for the four credential parts. With no methods, callers read the public
 * fields directly.
 */
package com.gallalio.commerce.entities;

/** Temporary OSS credentials from the server (Aliyun STS); expiration is in ms. */
public class StsTokenEntity {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public long expiration;
}
