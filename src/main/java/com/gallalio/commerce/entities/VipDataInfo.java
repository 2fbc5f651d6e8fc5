/*
 * Bundles one VipInfoEntity with a list of AlbumEntity so both travel as a single value.
 */
package com.gallalio.commerce.entities;

import java.util.List;

public class VipDataInfo {


    public VipInfoEntity vipInfoEntity;//会员信息
    public List<AlbumEntity> albumEntityPageListEntity;
     /**
      * Stores both references as given, without copying, so later changes to the caller's list
      * show through getAlbumEntityPageListEntity; nulls are accepted.
      */
     public VipDataInfo(VipInfoEntity vipInfoEntity, List<AlbumEntity> albumEntityPageListEntity) {
        this.vipInfoEntity = vipInfoEntity;
        this.albumEntityPageListEntity = albumEntityPageListEntity;
     }

    public List<AlbumEntity> getAlbumEntityPageListEntity() {
        return albumEntityPageListEntity;
    }

    public VipInfoEntity getVipInfoEntity() {
        return vipInfoEntity;
    }

    public void setAlbumEntityPageListEntity(List<AlbumEntity> albumEntityPageListEntity) {
        this.albumEntityPageListEntity = albumEntityPageListEntity;
    }

    public void setVipInfoEntity(VipInfoEntity vipInfoEntity) {
        this.vipInfoEntity = vipInfoEntity;
    }
}
