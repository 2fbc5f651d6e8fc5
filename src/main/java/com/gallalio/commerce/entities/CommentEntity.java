/*
 * A comment with its author, text, time, an optional media attachment and a list of replies. Both
 * the comment and each reply classify their media by exact comparison of mediaType with "TEXT",
 * "PICTURE" or "AUDIO", derive a display weight from the media length, and resolve a media
 * location through ImageRequestFactory. The comment keeps its media address in mediaUrl, while a
 * reply reuses content as the media address whenever it is not a text reply.
 */
package com.gallalio.commerce.entities;

import android.content.Context;

import common.base.core.util.ImageRequestFactory;

import java.io.Serializable;
import java.util.List;

public class CommentEntity
{

    /**评论作者*/
    public UserEntity author;
    /**评论内容*/
    public String details;
    /**评论时间*/
    public long time;
    /**媒体类型*/
    public String mediaType;
    /**媒体长度*/
    public Long mediaLength;
    /**媒体地址*/
    public String mediaUrl;
    /**回复列表*/
    public List<CommentFeedback> feedbackList;

    public UserEntity getAuthor()
    {
        return author;
    }

    public String getDetails()
    {
        return details;
    }

    public long getTime()
    {
        return time;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    public int getMediaLength()
    {
        // mediaLength must be non-null, since the comparison unboxes it; a zero or negative length
        // gives 0.
        return mediaLength > 0 ? mediaLength.intValue() : 0;
    }

    public String getMediaUrl()
    {
        return mediaUrl;
    }

    public List<CommentFeedback> getFeedbackList()
    {
        return feedbackList;
    }

    public String getSignedMediaUrl(Context context)
    {
        // A null or empty mediaUrl gives null without calling the resolver.
        if (mediaUrl != null && mediaUrl.length() > 0)
        {
            return ImageRequestFactory.getInstance().resolveUrl(context, this.mediaUrl);
        }
        else
        {
            return null;
        }
    }

    /**
     * 增加评论权重
     */
    public int getTimeWeight()
    {
        // The weight is the length plus 5, capped at 20: length 0 gives 5, 10 gives 15, and 15 or
        // more gives 20, so the result always lies between 5 and 20.
        return getMediaLength() > 15 ? 20 : getMediaLength() + 5;
    }

    public boolean isTextComment()
    {
        // The check is case-sensitive and does no trimming; null or any other value makes all
        // three type checks false.
        return mediaType != null && mediaType.equals("TEXT");
    }

    public boolean isPictureComment()
    {
        return mediaType != null && mediaType.equals("PICTURE");
    }

    public boolean isAudioComment()
    {
        return mediaType != null && mediaType.equals("AUDIO");
    }

    public void setAuthor(UserEntity author)
    {
        this.author = author;
    }

    public void setDetails(String details)
    {
        this.details = details;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    /**
     * Stored as given, unlike the reply setter, which trims, so a padded value fails the exact
     * type checks.
     */
    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }

    public void setMediaLength(Long mediaLength)
    {
        this.mediaLength = mediaLength;
    }

    public void setMediaUrl(String mediaUrl)
    {
        this.mediaUrl = mediaUrl;
    }

    public void setFeedbackList(List<CommentFeedback> feedbackList)
    {
        this.feedbackList = feedbackList;
    }

    /**
     * A non-static inner class, so each reply holds a reference to an enclosing CommentEntity and
     * can't be created without one.
     */
    public class CommentFeedback implements Serializable
    {

        /**评论ID*/
        public Long id;
        /**回复日期*/
        public Long feedbackTime;
        /**媒体类型*/
        public String mediaType;
        /**媒体长度*/
        public Long mediaLength;
        /**媒体内容*/
        public String content;
        /**评论人账号*/
        public String createAccount;
        /**评论人头像*/
        public String avatar;
        /**目标回复ID*/
        public Long targetId;

        public Long getId()
        {
            return id;
        }

        public long getFeedbackTime()
        {
            // feedbackTime must be non-null, since returning it as a long unboxes it.
            return feedbackTime;
        }

        public String getMediaType()
        {
            return mediaType;
        }

        public int getMediaLength()
        {
            // Same rule as the comment's getter: the value must be non-null, and a non-positive
            // length gives 0.
            return mediaLength > 0 ? mediaLength.intValue() : 0;
        }

        public String getContent()
        {
            return content;
        }

        public String getCreateAccount()
        {
            return createAccount;
        }

        public String getAvatar()
        {
            return avatar;
        }

        public Long getTargetId()
        {
            return targetId;
        }

        public String getSignedMediaUrl(Context context)
        {
            // For a reply, content holds the text of a TEXT reply and the media location
            // otherwise. Text replies and empty content give null, and anything else is resolved;
            // a reply with a null mediaType does not count as text, so its non-empty content is
            // resolved.
            if (!isTextComment() && content != null && content.length() > 0)
            {
                return ImageRequestFactory.getInstance().resolveUrl(context, this.content);
            }
            else
            {
                return null;
            }
        }

        /**
         * 增加评论权重
         */
        public int getTimeWeight()
        {
            // Same 5-to-20 weighting as the comment's getTimeWeight.
            return getMediaLength() > 15 ? 20 : getMediaLength() + 5;
        }

        public boolean isTextComment()
        {
            return mediaType != null && mediaType.equals("TEXT");
        }

        public boolean isPictureComment()
        {
            return mediaType != null && mediaType.equals("PICTURE");
        }

        public boolean isAudioComment()
        {
            return mediaType != null && mediaType.equals("AUDIO");
        }

        public void setId(Long id)
        {
            this.id = id;
        }

        public void setFeedbackTime(long feedbackTime)
        {
            this.feedbackTime = feedbackTime;
        }

        public void setMediaType(String mediaType)
        {
            // Trimmed so that a padded value such as " AUDIO " still matches the exact type
            // checks; null stays null.
            this.mediaType = mediaType == null ? null : mediaType.trim();
        }

        public void setMediaLength(Long mediaLength)
        {
            this.mediaLength = mediaLength;
        }

        public void setContent(String content)
        {
            this.content = content == null ? null : content.trim();
        }

        public void setCreateAccount(String createAccount)
        {
            this.createAccount = createAccount == null ? null : createAccount.trim();
        }

        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }

        public void setTargetId(Long targetId)
        {
            this.targetId = targetId;
        }
    }
}
