/*
 * A mutable holder with public fields and matching accessors. The two-argument constructor sets
 * type and path and leaves url null, while the empty constructor leaves all three null.
 */
package com.gallalio.commerce.entities;

/** An attachment of an event entry: "IMAGE" or "VIDEO", its URL once uploaded, its local path before. */
public class AccessoryEntity {
    public String type;
    public String url;
    public String path;

    public AccessoryEntity() {
    }

    public AccessoryEntity(String type, String path) {
        this.type = type;
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Setting url leaves path as it was, so both can be set at the same time.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
