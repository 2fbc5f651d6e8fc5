/*
 * Keeps a user together with a list of LeveDataEntity entries and derives the user's own level id.
 */
package com.gallalio.commerce.entities;

import java.util.List;

public class LevelDataCache {
    public UserEntity user;
    public List<LeveDataEntity> leveDatas;

    public LevelDataCache(UserEntity user, List<LeveDataEntity> leveDatas) {
        this.user = user;
        this.leveDatas = leveDatas;
    }

    public List<LeveDataEntity> getLeveDatas() {
        return leveDatas;
    }
    //获取自己等级的id，没有时为0
    public long getSelfLevelId(){
        // Checks the user first and then its level, so neither null throws; a level with id 7
        // returns 7, and a real id of 0 cannot be told from no level.
        if (user!=null&&user.getLevel()!=null){
            return user.getLevel().getLevelId();
        }else {
            return 0;
        }
    }

    public UserEntity getUser() {
        return user;
    }

    public void setLeveDatas(List<LeveDataEntity> leveDatas) {
        this.leveDatas = leveDatas;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
