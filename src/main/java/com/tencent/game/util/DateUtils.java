/*
 * Builds month-day labels for recent days and picks a greeting from the device clock. getOld7Date
 * calls getOldDate with offsets -7 through -1, so it returns seven "MM-dd" strings, oldest first
 * and ending with yesterday. getDayOrNight maps the current hour to one of five greeting strings.
 */
package com.tencent.game.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 获取最近七天的时间
     */
    public static ArrayList getOld7Date() {
        ArrayList dates = new ArrayList();
        for (int i = -7; i < 0; i++) {
            String oldDate = getOldDate(i);
            dates.add(oldDate);
        }
        return dates;
    }
    /**
     * 获取过去第几天的日期
     */
    public static String getOldDate(int past) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd",Locale.US);
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // Calendar's lenient normalization handles a day that goes below 1: on March 3 with past
        // -5 the day becomes -2, which rolls back into late February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + past);
        Date today2 = null;
        try {
            // Formatting and then parsing with "MM-dd" keeps only the month and day, so formatting
            // today2 again gives the same text, for example "02-26".
            today2 = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String result = simpleDateFormat.format(today2);
        return result;
    }

    public static String getDayOrNight() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.CHINA);
        Date date = new Date();
        String curHour = sdf.format(date);
        String earlyMorning = "上午好!";
        String morning = "中午好!";
        String afterNoon = "下午好!";
        String evening = "晚上好!";
        String midnight = "深夜了!";
        Integer hour = Integer.parseInt(curHour);
        // Each range excludes its lower bound and includes its upper bound: hour 8 gets the first
        // greeting, hour 9 the second, and hours 0 through 6 fall through to the last one.
        if (6 < hour && hour <= 8) {
            return earlyMorning;
        } else if (8 < hour && hour <= 11) {
            return morning;
        } else if (11 < hour && hour <= 17) {
            return afterNoon;
        } else if (17 < hour && hour <= 23) {
            return evening;
        } else {
            return midnight;
        }
    }

}
