/*
 * Bundles an album's details with one page of its comments so the two travel as a single value;
 * the constructor takes both, and either part can later be replaced through its setter or public
 * field without touching the other.
 */
package com.gallalio.commerce.entities;

import com.leo.afbaselibrary.nets.entities.PageListEntity;

public class AlbumDetailsCache
{
    public AlbumDetailsEntity albumDetails;
    public PageListEntity<CommentEntity> commentPageData;

    public AlbumDetailsCache(AlbumDetailsEntity albumDetails, PageListEntity<CommentEntity> commentPageData)
    {
        this.albumDetails = albumDetails;
        this.commentPageData = commentPageData;
    }

    public AlbumDetailsEntity getAlbumDetails()
    {
        return albumDetails;
    }

    public PageListEntity<CommentEntity> getCommentPageData()
    {
        return commentPageData;
    }

    public void setAlbumDetails(AlbumDetailsEntity albumDetails)
    {
        this.albumDetails = albumDetails;
    }

    public void setCommentPageData(PageListEntity<CommentEntity> commentPageData)
    {
        this.commentPageData = commentPageData;
    }
}
