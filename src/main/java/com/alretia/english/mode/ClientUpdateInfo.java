/*
 * Plain data holder for client update details, including a download URL and a force flag.
 */
package com.alretia.english.mode;

public class ClientUpdateInfo {
    public int code;
    public String descInfo;
    public int isForce;
    public String name;
    public String platform;
    public String url;
}
