/*
 * Describes one album the user has bought: name, description, category, level and two cover
 * images, with plain accessors apart from the level pair.
 */
package com.gallalio.commerce.entities;

/**
 * 已购专辑
 *
 */

public class AlbumBoughtEntity {
    /**专辑ID*/
    public Long id;
    /**专辑名称*/
    public String name;
    /**专辑描述*/
    public String desc;
    /**分类ID*/
    public Long categoryId;
    /**难度等级*/
    public Long level;
    /**封面*/
    public String coverImage;
    /**方形封面*/
    public String squareCover;
    /**等级*/
    public LevelEntity levelEntity;

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDesc() {
        return desc;
    }

    public Long getId() {
        return id;
    }

    public LevelEntity getLevel() {
        return levelEntity;
    }

    public String getName() {
        return name;
    }

    public String getSquareCover() {
        return squareCover;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The level is kept twice: the raw id in level, and a new LevelEntity wrapping it in
     * levelEntity, which getLevel returns. For example, setLevel(3L) leaves level at 3 and makes
     * getLevel() return a LevelEntity whose id is 3. Each call replaces the wrapper, and unless
     * levelEntity is assigned directly, getLevel() returns null before the first call.
     */
    public void setLevel(Long level) {
        levelEntity = new LevelEntity();
        levelEntity.setLevelId(level);
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSquareCover(String squareCover) {
        this.squareCover = squareCover;
    }



}
