/*
 * Content for sharing a web page, fixed at construction: a title, description text, an address and
 * an optional image address. The three-argument constructor leaves imageUrl null, which
 * WeixinShareManager treats as having no thumbnail.
 */
package com.caldebex.manager.wechat;

/**
 * 微信分享的网页内容
 */
public class ShareContentWebpage {
    private String title;
    private String content;
    private String url;
    private String imageUrl;

    public ShareContentWebpage(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public ShareContentWebpage(String title, String content, String url, String imageUrl) {
        this(title, content, url);
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
