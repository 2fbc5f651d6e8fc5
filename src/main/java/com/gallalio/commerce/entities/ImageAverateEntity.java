/*
 * Wraps a single string field named RGB with a getter and setter.
 */
package com.gallalio.commerce.entities;

public class ImageAverateEntity {
    public String RGB;

    public String getRGB() {
        return RGB;
    }

    public void setRGB(String RGB) {
        this.RGB = RGB;
    }

}
