/*
 * Summary of one album as shown in lists: id, name, description, two covers, category, level, and
 * the play and newest-work figures. It is the element type of CategoryDataEntity.albums and
 * AlbumDetailsEntity.recommend; every member is a plain field with a getter and setter and no
 * logic.
 */
package com.gallalio.commerce.entities;

public class AlbumEntity
{


    public long albumId;
    public String name;
    public String description;
    public String cover;
    public String squareCover;
    public CategoryEntity category;
    public LevelEntity level;
    /**
     * Held as a String here, while AlbumDetailsEntity keeps its playWork as an int, so the value
     * can't be copied across without conversion.
     */
    public String playWork;
    public int newestWork;
    /**
     * A long here but an int in AlbumDetailsEntity, so copying it into the latter needs a
     * narrowing cast.
     */
    public long playTime;

    public long getAlbumId()
    {
        return albumId;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getCover()
    {
        return cover;
    }

    public String getSquareCover()
    {
        return squareCover;
    }


    public CategoryEntity getCategory()
    {
        return category;
    }

    public LevelEntity getLevel()
    {
        return level;
    }

    public String getPlayWork() {
        return playWork;
    }

    public int getNewestWork() {
        return newestWork;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setAlbumId(long albumId)
    {
        this.albumId = albumId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setCover(String cover)
    {
        this.cover = cover;
    }

    public void setSquareCover(String squareCover)
    {
        this.squareCover = squareCover;
    }

    public void setCategory(CategoryEntity category)
    {
        this.category = category;
    }

    public void setLevel(LevelEntity level)
    {
        this.level = level;
    }

    public void setPlayWork(String playWork) {
        this.playWork = playWork;
    }

    public void setNewestWork(int newestWork) {
        this.newestWork = newestWork;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
