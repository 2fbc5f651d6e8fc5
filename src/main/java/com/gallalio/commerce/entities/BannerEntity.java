/*
 * One banner item: a colour, a cover image, and a link target given by type, related id and web
 * address, with plain accessors.
 */
package com.gallalio.commerce.entities;

public class BannerEntity
{
    /**
     * Boxed, so it can be null rather than 0 when unset.
     */
    public Integer color;
    public String cover;
    public long relatedId;
    public String type;
    public String web;
    

    public Integer getColor()
    {
        return color;
    }

    public void setColor(Integer color)
    {
        this.color = color;
    }

    public String getCover()
    {
        return cover;
    }

    public void setCover(String cover)
    {
        this.cover = cover;
    }

    public long getRelatedId()
    {
        return relatedId;
    }

    public void setRelatedId(long relatedId)
    {
        this.relatedId = relatedId;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getWeb()
    {
        return web;
    }

    public void setWeb(String web)
    {
        this.web = web;
    }

    /**
     * Returns only the cover, so a banner printed or concatenated as text shows its image value;
     * with no cover it returns null.
     */
    @Override
    public String toString()
    {
        return cover;
    }
}
