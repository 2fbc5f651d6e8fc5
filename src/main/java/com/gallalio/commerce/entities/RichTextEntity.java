/*
 * Wraps one rich text string behind a getter and setter.
 */
package com.gallalio.commerce.entities;

public class RichTextEntity {
    public String richText;

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }
}
