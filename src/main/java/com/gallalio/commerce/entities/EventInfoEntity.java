/*
 * Bundles one event with a page of its comments so both travel as a single value; the constructor
 * takes both and the setters can replace either later.
 */
package com.gallalio.commerce.entities;

import com.leo.afbaselibrary.nets.entities.PageListEntity;

public class EventInfoEntity {
  public EventEntity event;
  /*评论*/
  public PageListEntity<CommentEntity> pageData;

  public EventInfoEntity(EventEntity event, PageListEntity<CommentEntity> pageData) {
    this.event = event;
    this.pageData = pageData;
  }

  public EventEntity getEvent() {
    return event;
  }

  public PageListEntity<CommentEntity> getPageData() {
    return pageData;
  }

  public void setEvent(EventEntity event) {
    this.event = event;
  }

  public void setPageData(PageListEntity<CommentEntity> pageData) {
    this.pageData = pageData;
  }
}
