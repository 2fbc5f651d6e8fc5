/*
 * Gathers the lists for a recommendation view: banner entries and three album lists named played,
 * recommend and updates. Each list is a plain public field, null until assigned, with accessors
 * that only read or store that reference.
 */
package com.gallalio.commerce.entities;

import java.util.List;

public class RecommendDataEntity {
    public List<BannerEntity> banner;
    public List<AlbumEntity> played;
    public List<AlbumEntity> recommend;
    public List<AlbumEntity> updates;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<AlbumEntity> getPlayed() {
        return played;
    }

    public List<AlbumEntity> getRecommend() {
        return recommend;
    }

    public List<AlbumEntity> getUpdates() {
        return updates;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public void setPlayed(List<AlbumEntity> played) {
        this.played = played;
    }

    public void setRecommend(List<AlbumEntity> recommend) {
        this.recommend = recommend;
    }

    public void setUpdates(List<AlbumEntity> updates) {
        this.updates = updates;
    }
}
