/*
 * Maps a draw date and a number to a Chinese zodiac sign through a per-year sign order.
 * getLhcZodiac finds the date's lunar year via getNongli. It takes the order for that year from
 * lhcSxList when the year equals the current calendar year, or otherwise from the map keyed by
 * year, and builds missing orders with createLhcSx. These caches live in instance fields without
 * locking, and clear empties only the current-year list.
 */
package com.tencent.game.util;

import com.tencent.game.cp.activity.LunarSolarConverter;
import com.tencent.game.cp.activity.Solar;
import com.tencent.game.util.stream.Stream;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存放生肖处理数据
 */
public class LhcUtil {
    private static volatile LhcUtil INSTANCE;

    private final String[] SX = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /**
     * lhcSxList是农历本年的生肖顺序，lastLhcSxList是其他年份的生肖顺序
     */
    private List<String> lhcSxList = new ArrayList<>();
    private List<String> lastLhcSxList = new ArrayList<>();
    /**
     * Cache of sign orders for years other than the current one, keyed by the lunar year as text.
     */
    private Map<String, List<String>> map = new HashMap<>();

    /**
     * 根据日期和号码获取对应的生肖
     *
     * @param value  日期，格式为yyyy-MM-dd HH:mm:ss
     * @param number 号码
     * @return 生肖属相，日期无法解析时返回"-"
     */
    public String getLhcZodiac(String value, String number) {
        // Number and order combine as order[(number - 1) % 12], so number 1 and number 13 give the
        // same sign. A number of 0 or below, or one that is not an integer, throws from the
        // lookup, because the lookup sits outside the try.
        List<String> listTemporary = new ArrayList<>();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            //1.获取查询生肖属相的年份
            String tmpStr = getNongli(value) + "";
            int year = Integer.parseInt(sdf.format(new Date()));
            // The lunar year is compared as text with the current calendar year, so a date before
            // this year's lunar new year falls in the previous lunar year and takes the map
            // branch. An unparsable date makes getNongli return 0; the map branch then runs,
            // createLhcSx throws, and the method returns "-".
            if (tmpStr.equals(year + "")) {    //如果是本年的话，直接获取生肖属相
                if (lhcSxList == null || lhcSxList.size() == 0) {
                    lhcSxList = createLhcSx(value);
                }
                listTemporary = lhcSxList;
            } else {    //如果是其他年份的生肖属相
                // lastLhcSxList is reused to hold the cached order for that year; it is rebuilt
                // and stored when absent or empty.
                lastLhcSxList = map.get(tmpStr);
                if (lastLhcSxList == null || lastLhcSxList.size() == 0) {    //查看是否已经存在其他年份的数据
                    lastLhcSxList = createLhcSx(value);
                    map.put(tmpStr, lastLhcSxList);
                }
                listTemporary = lastLhcSxList;
            }
        } catch (Exception e) {
            return "-";
        }
        //号码从1开始，每12个号码循环一次生肖
        String strTmp = listTemporary.get((Integer.parseInt(number) - 1) % 12);
        return strTmp;
    }

    /**
     * 根据日期所在的农历年份，计算出当年的生肖排列顺序
     *
     * @return 当年的生肖排序
     */
    public List<String> createLhcSx(String value) throws Exception {
        // A fresh local array is needed because reversing the Arrays.asList subLists writes
        // through to the array, which would otherwise reorder the field SX for later calls.
        String[] SX = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
        List<String> listTemporary = new ArrayList<>();

        // Parsing checks that the value has the yyyy-MM-dd HH:mm:ss form, and a ParseException
        // leaves the method before any conversion.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new LunarSolarConverter();
        Solar ldate = new Solar();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time.parse(value));

        if (value.contains(" ")) {
            String[] str1 = value.split(" ");
            if (str1[0].contains("-")) {
                ldate.solarYear = Integer.parseInt(str1[0].split("-")[0]);
                ldate.solarMonth = Integer.parseInt(str1[0].split("-")[1]);
                ldate.solarDay = Integer.parseInt(str1[0].split("-")[2]);
            }
        }
        //1.获取公历时间的农历年份
        int year = LunarSolarConverter.SolarToLunar(ldate).lunarYear;    //获取正常的农历当前年份
        int index_year = year;    //转换后的年份下标年
        //1.1计算出农历中的生肖下标符号值
        index_year = (index_year - 1924) % 12;

        //2.计算出当年的SX排列顺序,用于赋值
        List<String> list = Arrays.asList(SX);
        // Reversing both halves counts backward from the year's sign. For index 4 the order is
        // 龙兔虎牛鼠 followed by 猪狗鸡猴羊马蛇, so number 1 is the year's own sign and each next number is
        // the sign one year older.
        List<String> subList1 = list.subList(0, index_year + 1);
        Collections.reverse(subList1);//SX的前半段（下标0到index_year）进行反转
        List<String> subList2 = Arrays.asList(SX).subList(index_year + 1, 12);
        Collections.reverse(subList2);//SX的后半段（下标1+index_year到11）进行反转
        Stream.of(subList1).forEach(s -> listTemporary.add(s));
        Stream.of(subList2).forEach(s -> listTemporary.add(s));
        return listTemporary;
    }

    /**
     * 清空本年的生肖顺序缓存
     */
    public void clear() {
        // Only the current-year order is emptied in place, so the next getLhcZodiac call rebuilds
        // it; the map of other years keeps its entries.
        lhcSxList.clear();
    }

    /**
     * 获取日期对应的农历年份，日期无法解析时返回0
     */
    private int getNongli(String value) {
        // Returns 0 only for a ParseException. A NumberFormatException from the split date parts
        // propagates to the caller, and getLhcZodiac turns it into "-".
        int year = 0;
        try {
            new LunarSolarConverter();
            Solar ldate = new Solar();
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time.parse(value));

            if (value.contains(" ")) {
                String[] str1 = value.split(" ");
                if (str1[0].contains("-")) {
                    ldate.solarYear = Integer.parseInt(str1[0].split("-")[0]);
                    ldate.solarMonth = Integer.parseInt(str1[0].split("-")[1]);
                    ldate.solarDay = Integer.parseInt(str1[0].split("-")[2]);
                }
            }
            year = LunarSolarConverter.SolarToLunar(ldate).lunarYear;    //获取正常的农历当前年份
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year;
    }
}
