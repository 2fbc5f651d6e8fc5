/*
 * Carries text content plus a list of accessories, with a size field and an allow flag beside
 * them, as plain fields without logic.
 */
package com.gallalio.commerce.entities;

import java.util.List;

public class JoinEventInfo {

  public String content;
  public List<AccessoryEntity> accessory;
  /**
   * Stored separately from accessory, so nothing here keeps it equal to that list's size.
   */
  public int accessorySize;
  public boolean allowAccessory;

  public List<AccessoryEntity> getAccessory() {
    return accessory;
  }

  public int getAccessorySize() {
    return accessorySize;
  }

  public String getContent() {
    return content;
  }

  public boolean isAllowAccessory() {
    return allowAccessory;
  }

  public void setAccessory(List<AccessoryEntity> accessory) {
    this.accessory = accessory;
  }

  public void setAccessorySize(int accessorySize) {
    this.accessorySize = accessorySize;
  }

  public void setAllowAccessory(boolean allowAccessory) {
    this.allowAccessory = allowAccessory;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
