/*
 * Holds two lists, category entries and week entries, as public fields with plain accessors;
 * either list is null until set.
 */
package com.gallalio.commerce.entities;

import java.util.List;

/* 陪伴统计*/
public class StatisticsEntity {
    public List<CategoryEntity> category;
    public List<WeekEntity> week;

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public List<WeekEntity> getWeek() {
        return week;
    }

    public void setCategory(List<CategoryEntity> category) {
        this.category = category;
    }

    public void setWeek(List<WeekEntity> week) {
        this.week = week;
    }
}
