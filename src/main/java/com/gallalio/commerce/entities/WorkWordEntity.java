/*
 * Pairs a word string with an info string; both are null until set and neither is checked.
 */
package com.gallalio.commerce.entities;

public class WorkWordEntity {

    public String info;
    public String word;

    public String getInfo() {
        return info;
    }

    public String getWord() {
        return word;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
