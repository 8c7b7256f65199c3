package com.tencent.game.entity.cp;

import com.google.gson.JsonArray;

import java.util.Map;

public class GameOfficialConfig {
    public Map<String, OfficialPlayConfig> configMap;//具体玩法配置
    public String defaultPlayCode;//默认玩法编码
    public String inputTip;//投注输入提示
    public int numberLen;//投注号码个数

    /**
     * posLen and count start at -1 so that an unset value differs from a real zero.
     */
    public static class OfficialPlayConfig {
        public String name; //名字
        public String tpl;  //模板
        /**
         * algorithm and sub stay as raw Gson arrays and are not interpreted here.
         */
        public JsonArray algorithm; //算法
        public JsonArray sub; //子项
        public int posLen = -1;//位置包含计算个数
        public String[] posNames;//位置名字
        public boolean isGroupInput;//是否是分组输入
        public int count = -1;  //不包含位置的总计算个数
        public String format;   //格式
        public String rule; //算法串
        public String description; //描述
        public String example; //例子
    }
}
