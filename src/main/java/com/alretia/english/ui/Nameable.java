/*
 * Marks entity objects that can report a name through getName.
 */
package com.alretia.english.ui;

/**
 * 用于区分具有名字的实体对象.
 */
public interface Nameable {

    String getName();
}
