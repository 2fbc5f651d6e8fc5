/*
 * Generic page of results with paging metadata; by default the public fields start at page 1 with
 * a page size of 10.
 */
package com.alretia.english.mode;

import java.util.List;

public class PagerResult<T> {
    public Integer currentPage = 1;
    public boolean hasMore;
    public List<T> items;
    public Integer pageSize = 10;
    public Integer startIndex;
    public Integer totalNum;
    public Integer totalPage;

    public PagerResult() {
    }

    private PagerResult(Integer currentPage, Integer pageSize, Integer totalNum) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.totalNum = totalNum;
        // Ceiling division: with totalNum 25 and pageSize 10, (25+9)/10 gives 3 pages. Page 2 then
        // has startIndex 10, and hasMore stays true until currentPage reaches 3.
        this.totalPage = (this.totalNum + this.pageSize - 1) / this.pageSize;
        this.startIndex = (this.currentPage - 1) * this.pageSize;
        this.hasMore = this.currentPage < this.totalPage;
    }
}
