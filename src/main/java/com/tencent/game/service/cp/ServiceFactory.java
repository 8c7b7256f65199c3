/*
 * Maps a lottery type string to a CPService subclass and keeps one instance per type in a static
 * cache. get looks up or creates the service, then sets gameId and lhcTmb on it on every call.
 * Callers asking for the same type therefore share one object, and its state reflects the most
 * recent call.
 */
package com.tencent.game.service.cp;

import java.util.Map;
import java.util.WeakHashMap;

public class ServiceFactory {
    /**
     * WeakHashMap can drop an entry once its key string is no longer strongly reachable elsewhere.
     * A later get then creates a fresh service for that type.
     */
    private static Map<String, CPService> cache = new WeakHashMap<>();

    private static CPService createService(String cpType) {
        switch (cpType) {
            case "11x5":
                return new GD11X5Service();
            case "fc3d":
                return new FC3DService();
            case "gdklsf":
                return new GDKLSFService();
            case "gxklsf":
                return new GXKLSFService();
            case "k3":
                return new K3Service();
            case "pcdd":
                return new PCDDService();
            case "pk10":
                return new PK10Service();
            case "ssc":
                return new SSCService();
            case "qxc":
                return new QXCService();
            case "dwc":
                return new DWCService();
            case "lhc":
                return new LhcService();
            case "bjkl8":
                return new BJKL8Service();
            default:
                // An unknown type raises a RuntimeException instead of returning null, so nothing
                // is cached for it.
                throw new RuntimeException(String.format("没有找到游戏类型:%s", cpType));
        }
    }

    public static CPService get(String cpType, int gameId, boolean lhcTmb, String gzip) {
        CPService cpService = cache.get(cpType);
        if (cpService == null) {
            cpService = createService(cpType);
            cache.put(cpType, cpService);
        }
        cpService.setGameId(gameId);
        cpService.setLhcTmb(lhcTmb);
        return cpService;
    }
}
