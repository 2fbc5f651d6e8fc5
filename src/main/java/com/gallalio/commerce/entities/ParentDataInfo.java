/*
 * Groups a StatisticsEntity with a page of ArticleEntity items so both reach callers as one
 * object; the constructor sets both and the setters can replace either one.
 */
package com.gallalio.commerce.entities;

import com.leo.afbaselibrary.nets.entities.PageListEntity;

public class ParentDataInfo {
    /**
     * Either field may be null, since the constructor stores what it is given without checks.
     */
    public StatisticsEntity statisticsEntity;
    public PageListEntity<ArticleEntity> articleEntities;

    public ParentDataInfo(StatisticsEntity statisticsEntity, PageListEntity<ArticleEntity> articleEntities) {
        this.statisticsEntity = statisticsEntity;
        this.articleEntities = articleEntities;
    }

    public PageListEntity<ArticleEntity> getArticleEntities() {
        return articleEntities;
    }

    public StatisticsEntity getStatisticsEntity() {
        return statisticsEntity;
    }

    public void setArticleEntities(PageListEntity<ArticleEntity> articleEntities) {
        this.articleEntities = articleEntities;
    }

    public void setStatisticsEntity(StatisticsEntity statisticsEntity) {
        this.statisticsEntity = statisticsEntity;
    }
}
