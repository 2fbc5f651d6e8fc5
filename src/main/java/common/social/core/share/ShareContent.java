/*
 * Describes what a share needs from a shareable item; getShareImageData is a boxed Integer, so it
 * can be null.
 */
package common.social.core.share;

/** What a share shows: title, text, image and links. */
public interface ShareContent {
    String getShareTitle();

    String getShareText();

    String getShareImageUrl();

    String getShareTitleUrl();

    String getShareSiteUrl();

    Integer getShareImageData();
}
