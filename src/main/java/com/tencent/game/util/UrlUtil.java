/*
 * Prefixes relative paths with App.getBaseUrl(); strings already starting with "http", and empty
 * ones, are returned unchanged.
 */
package com.tencent.game.util;

import com.tencent.game.App;

public class UrlUtil {
    public static String fixBaseUrl(String url){
        if(!StringUtil.isEmpty(url)){
            if(!url.startsWith("http")) {
               return String.format("%s%s", App.getBaseUrl(),url);
            }
            return url;
        }
        return url;
    }
}
