/*
 * Describes membership state together with a list of meal entries, a list of rights, and notice
 * and service text. The two nested classes each hold one meal entry or one right, and the outer
 * lists simply reference them. Lists are null until set and are returned as stored, so a caller
 * that changes a returned list changes this object too.
 */
package com.gallalio.commerce.entities;

import java.util.List;

public class VipInfoEntity {

    public boolean beVip;
    public long expireTime;
    /**
     * Each MealBean carries its own select flag; nothing here limits that flag to one entry, so
     * any number of meals can be marked at once.
     */
    public List<MealBean> meal;
    public String noticeText;
    public boolean opened;
    public String serviceDes;
    public List<RightsBean> rights;


    public long getExpireTime() {
        return expireTime;
    }

    public List<MealBean> getMeal() {
        return meal;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public List<RightsBean> getRights() {
        return rights;
    }

    public String getServiceDes() {
        return serviceDes;
    }

    public boolean isBeVip() {
        return beVip;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setBeVip(boolean beVip) {
        this.beVip = beVip;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setMeal(List<MealBean> meal) {
        this.meal = meal;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setRights(List<RightsBean> rights) {
        this.rights = rights;
    }

    public void setServiceDes(String serviceDes) {
        this.serviceDes = serviceDes;
    }

    /**
     * One meal entry with an id, a name, gift days and two int prices; the prices are plain ints
     * with no unit or rounding applied here.
     */
    public static class MealBean {

        public int giftDays;
        public long mealId;
        public String name;
        public int originalPrice;
        public int realPrice;
        /**
         * False by default; it changes only through setSelect or the public field.
         */
        public boolean select;

        public int getGiftDays() {
            return giftDays;
        }

        public long getMealId() {
            return mealId;
        }

        public String getName() {
            return name;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getRealPrice() {
            return realPrice;
        }

        public boolean isSelect() {
            return select;
        }

        public void setGiftDays(int giftDays) {
            this.giftDays = giftDays;
        }

        public void setMealId(long mealId) {
            this.mealId = mealId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setRealPrice(int realPrice) {
            this.realPrice = realPrice;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Pairs an icon string with a name.
     */
    public static class RightsBean {

        public String icon;
        public String name;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
