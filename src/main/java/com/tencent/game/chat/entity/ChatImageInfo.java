/*
 * Carries one image in two versions: a full one (img with its width and height) and a small one
 * (sm with its width and height). Each field has a plain getter and setter.
 */
package com.tencent.game.chat.entity;

public class ChatImageInfo {
    private String img;

    private int img_width;
    private int img_height;
    private int sm_width;
    private String sm;
    private int sm_height;

    /**
     * Argument order differs from field order: the small width and height come before the small
     * image string. For example, (img, 640, 480, 160, 120, smUrl) yields a 640 by 480 full image
     * and a 160 by 120 small one.
     */
    public ChatImageInfo(String img, int img_width, int img_height, int sm_width, int sm_height, String sm) {
        this.img = img;
        this.img_width = img_width;
        this.img_height = img_height;
        this.sm_width = sm_width;
        this.sm = sm;
        this.sm_height = sm_height;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public int getSm_width() {
        return sm_width;
    }

    public void setSm_width(int sm_width) {
        this.sm_width = sm_width;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public int getSm_height() {
        return sm_height;
    }

    public void setSm_height(int sm_height) {
        this.sm_height = sm_height;
    }
}
