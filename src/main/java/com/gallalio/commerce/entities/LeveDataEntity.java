/*
 * Pairs one LevelEntity with the list of albums that goes with it; fields are public and the
 * accessors only read or assign them.
 */
package com.gallalio.commerce.entities;

import java.util.List;

public class LeveDataEntity {
    public List<AlbumEntity> albums;
    public LevelEntity level;

    public List<AlbumEntity> getAlbums() {
        return albums;
    }

    public LevelEntity getLevel() {
        return level;
    }

    public void setAlbums(List<AlbumEntity> albums) {
        this.albums = albums;
    }

    public void setLevel(LevelEntity level) {
        this.level = level;
    }
}
