/*
 * A plain data holder for a title, a content text and a nested MessageEntity. All three are public
 * and also readable through getters.
 */
package com.gallalio.commerce.entities;

/*推送下来的自定义消息*/
public class PushMessageEntity {
    public String title;
    public String content;
    public MessageEntity message;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public MessageEntity getMessage() {
        return message;
    }
}
