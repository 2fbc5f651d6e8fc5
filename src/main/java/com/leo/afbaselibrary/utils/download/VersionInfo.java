/*
 * getVersionCode returns a whole number as a string, which the update check parses and compares
 * with the installed code.
 */
package com.leo.afbaselibrary.utils.download;

/** A published version of the app, as the update check reads it. */
public interface VersionInfo {
    String getContent();

    long getObjectId();

    long getUpdateTime();

    String getUrl();

    String getVersionCode();

    String getVersionName();

    boolean isMandatory();
}
