/*
 * Holds the full details of one album (description, covers, per-platform prices, works, category,
 * level, counters, VIP and sale information, and recommended albums) and serves as share content
 * for it. The ShareContent getters fill gaps: title, text and image fall back to the name, the
 * description and the album's covers when the share fields are empty, and the chosen image is
 * passed through ImageRequestFactory. The price getters turn the stored whole-number amounts into
 * formatted strings, while the matching setters and public fields keep the raw numbers.
 */
package com.gallalio.commerce.entities;

import android.text.TextUtils;

import com.gallalio.commerce.application.App;

import common.base.core.util.ImageRequestFactory;
import common.social.core.share.ShareContent;
import modules.app.core.utils.PriceUtils;

import java.util.List;

public class AlbumDetailsEntity implements ShareContent
{
    public long albumId;
    public String name;
    public String description;
    public String cover;
    public String squareCover;
    /**
     * The three prices are stored as whole numbers in hundredths; their getters divide by 100 and
     * format, so 1990 reaches PriceUtils.format as 19.9, while the setters and public fields take
     * and hold the raw number.
     */
    public long albumPriceIOS;
    public long albumPriceAndroid;
    public List<WorkEntity> works;
    public boolean isSelling;
    public CategoryEntity category;
    public LevelEntity level;
    public boolean collected;
    public String shareTitle;
    public String shareContent;
    public String shareImage;
    public String shareLink;
    public long commentNum;
    public long shareNum;
    public long collectionNum;
    public boolean allowNormalComment;
    public boolean selfBeVip;
    public String vipAdvertising;
    /**
     * Related albums come in the lighter AlbumEntity form, not as full details.
     */
    public List<AlbumEntity> recommend;
    public long albumPrice;
    /**试听作品*/
    public int playWork;
    /**试听章数*/
    public int playTime;
    /**专辑售卖链接*/
    public String sellUrl;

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

    public List<AlbumEntity> getRecommend()
    {
        return recommend;
    }

    @Override
    public String getShareTitle()
    {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the album name.
        return TextUtils.isEmpty(shareTitle) ? name : shareTitle;
    }

    @Override
    public String getShareText()
    {
        return TextUtils.isEmpty(shareContent) ? description : shareContent;
    }


    @Override
    public String getShareImageUrl()
    {
        // The image is picked in the order shareImage, squareCover, cover, skipping any value that
        // is null or empty. For example, with no shareImage and an empty squareCover, the cover is
        // used; the chosen value is then resolved with the application context.
        return ImageRequestFactory.getInstance().resolveUrl(App.getContext(),
                TextUtils.isEmpty(shareImage) ? (TextUtils.isEmpty(squareCover) ? cover : squareCover) : shareImage);
    }


    @Override
    public String getShareTitleUrl()
    {
        // Both link getters return shareLink unchanged, with no fallback, unlike the title, text
        // and image getters.
        return shareLink;
    }

    @Override
    public String getShareSiteUrl()
    {
        return shareLink;
    }

    @Override
    public Integer getShareImageData() {
        // No bundled image resource id is offered here, only the URL above.
        return null;
    }


    public String[] getShareImageArray() {
        return null;
    }

    public String getSquareCover()
    {
        return squareCover;
    }

    public String getAlbumPriceIOS()
    {
        // Dividing by 100f is float arithmetic, so amounts above 2^24 hundredths are no longer
        // exactly represented before formatting.
        return PriceUtils.format(albumPriceIOS / 100f);
    }

    public String getAlbumPriceAndroid()
    {
        return PriceUtils.format(albumPriceAndroid / 100f);
    }

    public List<WorkEntity> getWorks()
    {
        return works;
    }

    public boolean isSelling()
    {
        return isSelling;
    }

    public CategoryEntity getCategory()
    {
        return category;
    }

    public LevelEntity getLevel()
    {
        return level;
    }

    public boolean isCollected()
    {
        return collected;
    }

    /**
     * These share getters return the raw fields, without the fallbacks that getShareText and
     * getShareImageUrl apply.
     */
    public String getShareContent()
    {
        return shareContent;
    }

    public String getShareImage()
    {
        return shareImage;
    }

    public String getShareLink()
    {
        return shareLink;
    }

    public long getCommentNum()
    {
        return commentNum;
    }

    public long getShareNum()
    {
        return shareNum;
    }

    public long getCollectionNum()
    {
        return collectionNum;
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

    public void setAlbumPriceIOS(long albumPriceIOS)
    {
        this.albumPriceIOS = albumPriceIOS;
    }

    public void setAlbumPriceAndroid(long albumPriceAndroid)
    {
        this.albumPriceAndroid = albumPriceAndroid;
    }

    public void setWorks(List<WorkEntity> works)
    {
        this.works = works;
    }

    /**
     * The field is named isSelling while the accessors are isSelling and setSelling, so bean-style
     * tools see a property called selling.
     */
    public void setSelling(boolean selling)
    {
        isSelling = selling;
    }

    public void setCategory(CategoryEntity category)
    {
        this.category = category;
    }

    public void setLevel(LevelEntity level)
    {
        this.level = level;
    }

    public void setCollected(boolean collected)
    {
        this.collected = collected;
    }

    public void setShareContent(String shareContent)
    {
        this.shareContent = shareContent;
    }

    public void setShareImage(String shareImage)
    {
        this.shareImage = shareImage;
    }

    public void setShareLink(String shareLink)
    {
        this.shareLink = shareLink;
    }

    public void setCommentNum(long commentNum)
    {
        this.commentNum = commentNum;
    }

    public void setShareNum(long shareNum)
    {
        this.shareNum = shareNum;
    }

    public void setCollectionNum(long collectionNum)
    {
        this.collectionNum = collectionNum;
    }


    public boolean hasWork()
    {
        // Returns false both when works is null and when it is empty, so callers need no separate
        // null check.
        return works != null && works.size() > 0;
    }

    public void setShareTitle(String shareTitle)
    {
        this.shareTitle = shareTitle;
    }

    public void setRecommend(List<AlbumEntity> recommend)
    {
        this.recommend = recommend;
    }

    public boolean isAllowNormalComment() {
        return allowNormalComment;
    }

    public void setAllowNormalComment(boolean allowNormalComment) {
        this.allowNormalComment = allowNormalComment;
    }

    public boolean isSelfBeVip() {
        return selfBeVip;
    }

    public void setSelfBeVip(boolean selfBeVip) {
        this.selfBeVip = selfBeVip;
    }

    public String getVipAdvertising() {
        return vipAdvertising;
    }

    public void setVipAdvertising(String vipAdvertising) {
        this.vipAdvertising = vipAdvertising;
    }

    public String getAlbumPrice() {
        return PriceUtils.format(albumPrice / 100f);
    }

    public void setAlbumPrice(long albumPrice) {
        this.albumPrice = albumPrice;
    }

    public int getPlayWork() {
        return playWork;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayWork(int playWork) {
        this.playWork = playWork;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public String getSellUrl() {
        return sellUrl;
    }

    public void setSellUrl(String sellUrl) {
        this.sellUrl = sellUrl;
    }
}
