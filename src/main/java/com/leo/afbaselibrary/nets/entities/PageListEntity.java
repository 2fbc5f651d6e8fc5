/*
 * Holds the items of one page together with the total counts, read through getters over public
 * fields.
 */
package com.leo.afbaselibrary.nets.entities;

import java.util.List;

/** One page of a server list; pages count from 1. */
public class PageListEntity<T> {
    public List<T> content;
    public int totalPages;
    public int totalElements;

    public List<T> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
