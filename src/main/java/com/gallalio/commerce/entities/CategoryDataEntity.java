/*
 * Groups one category with its albums in summary form; nothing checks that each album's own
 * category matches this one.
 */
package com.gallalio.commerce.entities;

import java.util.List;

public class CategoryDataEntity
{
    public CategoryEntity category;
    public List<AlbumEntity> albums;

    public List<AlbumEntity> getAlbums()
    {
        return albums;
    }

    public CategoryEntity getCategory()
    {
        return category;
    }

    public void setAlbums(List<AlbumEntity> albums)
    {
        this.albums = albums;
    }

    public void setCategory(CategoryEntity category)
    {
        this.category = category;
    }
}
