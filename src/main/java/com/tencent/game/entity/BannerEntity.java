package com.tencent.game.entity;

import java.io.Serializable;

/**
 * One slide of the home banner, parsed from the slider HTML: its image and its link.
 */
public class BannerEntity implements Serializable {
    private String bannerUrl;
    private String bannerHerf;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBannerHerf(String bannerHerf) {
        this.bannerHerf = bannerHerf;
    }

    /**
     * Equal when image and link are equal, so a re-parsed slider list equals the one cached
     * before.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BannerEntity that = (BannerEntity) o;
        return (bannerUrl == null ? that.bannerUrl == null : bannerUrl.equals(that.bannerUrl))
                && (bannerHerf == null ? that.bannerHerf == null : bannerHerf.equals(that.bannerHerf));
    }

    @Override
    public int hashCode() {
        int result = bannerUrl == null ? 0 : bannerUrl.hashCode();
        return 31 * result + (bannerHerf == null ? 0 : bannerHerf.hashCode());
    }
}
