/*
 * Builds the 快三 betting screen from CPService: only one category, "dxtb" (大小骰宝), is offered. That
 * page is assembled from several base play codes through the superclass, renamed, and given hidden
 * titles where needed. getShowPlayItemType picks special dice layouts for the codes used there.
 */
package com.tencent.game.service.cp;

import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemType;
import com.tencent.game.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 快三
 */
public class K3Service extends CPService {
    public K3Service() {
        // Inherited mapping that files base codes 106 and 108 under the synthetic "dxtb" category.
        lmclPlayCodePlayCateCode = "{\n" + "      'dxtb': ['106', '108']\n" + "    }";
    }

    @Override
    public List<PlayCate> getShowPlayCateInfo(PlayCate[] playCateList) {
        // The server-supplied categories are ignored, so "dxtb" is the only category shown.
        List<PlayCate> showCateList = new ArrayList<>();
        showCateList.add(new PlayCate("dxtb", "大小骰宝"));
        return showCateList;
    }

    @Override
    protected ShowPlayItemType getShowPlayItemType(String playCode) {
        String playBaseCode = getPlayBaseCode(playCode);
        if (ArrayUtil.isContain(new String[] {"101", "102", "104", "105"}, playBaseCode)) {
            //特殊处理，三军、围骰、长牌、短牌
            return ShowPlayItemType.K3_SZ;
        } else if (ArrayUtil.isContain(new String[] {"106", "108"}, playBaseCode)) {
            //特殊处理，大小、单双
            return ShowPlayItemType.K3_FZ;
        }
        return ShowPlayItemType.NORMAL;
    }

    @Override
    public ShowPlayItem[] getShowPlayMap(PlayCate playCate, Map<String, Play[]> playMap) {
        if ("dxtb".equals(playCate.code)) {
            //特殊处理大小骰宝
            ShowPlayItem fxd = super.getShowPlayMap(new PlayCate(getPlayCode("103"), "点数"), playMap)[0];
            //不显示标题
            fxd.hideTitle = true;
            ShowPlayItem sbth = super.getShowPlayMap(new PlayCate(getPlayCode("101"), "三军"), playMap)[0];
            //修改标题为 三军
            sbth.name = "三军";
            // Sizes and parity are merged into one item titled 点数. It is placed directly before
            // fxd, whose own title is hidden.
            ShowPlayItem dxds = combinePlayItem("", new PlayCate[] {
                    new PlayCate(getPlayCode("106"), "大小"),
                    new PlayCate(getPlayCode("108"), "单双")
            }, playMap);
            //修改标题为 点数
            dxds.name = "点数";
            ShowPlayItem wlsw = super.getShowPlayMap(new PlayCate(getPlayCode("102"), "围骰"), playMap)[0];
            //修改标题为 围骰/全骰
            wlsw.name = "围骰/全骰";
            ShowPlayItem qs = super.getShowPlayMap(new PlayCate(getPlayCode("107"), "全骰"), playMap)[0];
            //不显示标题
            qs.hideTitle = true;
            //拼装自定义投注项
            return new ShowPlayItem[] {
                    dxds,
                    fxd,
                    sbth,
                    wlsw,
                    qs,
                    super.getShowPlayMap(new PlayCate(getPlayCode("104"), "长牌"), playMap)[0],
                    super.getShowPlayMap(new PlayCate(getPlayCode("105"), "短牌"), playMap)[0],
            };
        } else {
            // Any code other than "dxtb" gets the default layout from the base class.
            return super.getShowPlayMap(playCate, playMap);
        }
    }
}
