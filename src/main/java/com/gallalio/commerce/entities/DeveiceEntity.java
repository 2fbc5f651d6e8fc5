/*
 * Plain record for one device: its type, id and name, an object id and a time value, held in
 * public fields with getters and setters and no logic.
 */
package com.gallalio.commerce.entities;

/**
 *
 *
 *设备实体类
 */
public class DeveiceEntity {

    /**
     * Spelled deveceType in the field, getter and setter alike, so renaming only one of them
     * breaks their match.
     */
    public String deveceType;

    public String deviceId;

    public String deviceName;

    public long objectId;

    public long time;

    public String getDeveceType() {
        return deveceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getObjectId() {
        return objectId;
    }

    public long getTime() {
        return time;
    }

    public void setDeveceType(String deveceType) {
        this.deveceType = deveceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
