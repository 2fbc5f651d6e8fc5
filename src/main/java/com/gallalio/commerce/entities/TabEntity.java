/*
 * Holds a tab position and an exit flag.
 */
package com.gallalio.commerce.entities;

/*主页配置
* */
public class TabEntity {
    public int pos;
    public boolean isExit;

    public TabEntity(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Sets only isExit, leaving pos at 0; the int constructor likewise leaves isExit false.
     */
    public TabEntity(boolean isExit) {
        this.isExit = isExit;
    }
}
