/*
 * Holds static helpers for random integers, index combinations and decimal formatting. The generic
 * combine overloads map the index combinations built by combine(int, int) onto list or array
 * elements. The odds and money helpers are built on two formatters: doubleTrans rounds half up,
 * while formatDecimal rounds down.
 */
package com.tencent.game.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MathUtil {

    /**
     * Both ends are inclusive. For min 1 and max 6, nextInt(6) gives 0 to 5, plus 1 gives 1 to 6.
     * max must be at least min, or nextInt gets a bound that is not positive and throws.
     */
    public static int random(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * 从列表中取出n个元素的所有组合
     *
     * @param a 元素列表
     * @param n 每个组合的元素个数
     */
    public static <T> List<List<T>> combine(List<T> a, int n) {
        // Each index array becomes a list of the elements at those positions. Equal elements at
        // different positions still count as different picks.
        List<int[]> result = combine(a.size(), n);
        List<List<T>> contents = new ArrayList<>();
        for (int[] aResult : result) {
            List<T> content = new ArrayList<>();

            for (int anAResult : aResult) {
                content.add(a.get(anAResult));
            }

            contents.add(content);
        }
        return contents;
    }

    /**
     * 从数组中取出n个元素的所有组合
     *
     * @param a 元素数组
     * @param n 每个组合的元素个数
     */
    public static <T> List<List<T>> combine(T[] a, int n) {
        return combine(Arrays.asList(a), n);
    }

    /**
     * 从下标0到n-1中取出k个下标的所有组合
     *
     * @param n 下标总数
     * @param k 每个组合取的下标个数
     */
    public static List<int[]> combine(int n, int k) {
        //当k>n时
        if (k > n) {
            return new ArrayList<>();
        }

        // arr maps each position to itself, so the recorded combinations are position indexes.
        int[] arr = new int[n];

        for (int i = 0; i < n; i++)
            arr[i] = i;    //下标数组

        List<int[]> list = new ArrayList<>();

        // select is a 0/1 mask that starts with k ones on the left. Each step turns the first "10"
        // into "01", then packs the ones before it to the left. Trace for n=3, k=2: 110 records
        // [0,1], 101 records [0,2], then 011 is reached.
        int[] select = new int[n];
        for (int m = 0; m < n; m++) {
            select[m] = 0;
        }

        for (int m = 0; m < k; m++) {
            select[m] = 1;
        }

        while (true) {
            //记录当前组合
            list.add(combinePrint(select, arr, k));

            //此for循环控制移位，已经控制到相应的位置所接下来的所有位置均是1 或者是0，然后用break跳出循环
            int i;
            for (i = 0; i < n - 1; i++) {
                if (select[i] == 1 && select[i + 1] == 0) {//找到了第1个“10”组合，把它改为“01”
                    select[i] = 0;
                    select[i + 1] = 1;
                    break;
                }
            }
            //经过上面的for循环后，可能已经移位了最大有效位“1”，一直到了最右边，后面的已经循环了一轮回到了最左边，
            //此处for循环就负责控制把“1”移到它应该到的位置上
            int count = 0;
            for (int j = 0; j < i; j++) {
                if (select[j] == 1) {
                    count++;
                }
            }
            for (int j = 0; j < i; j++) {
                if (j < count) {
                    select[j] = 1;
                } else {
                    select[j] = 0;
                }
            }

            //判断是否后面的已经都是1了
            boolean findEnd = true;
            // The loop ends when the last k positions are all ones, which is the final pattern in
            // this order.
            for (int j = n - k; j < n; j++) {
                if (select[j] != 1) {
                    findEnd = false;
                    break;
                }
            }
            if (findEnd) {
                break;
            }
        }
        // The final pattern is reached inside the loop but not yet recorded, so it is added here.
        // When k equals n the first record already was that pattern, so adding it again would
        // duplicate it.
        if (k != n)
            list.add(combinePrint(select, arr, k));
        return list;
    }

    /**
     * Collects the positions marked 1 from left to right. k must equal the number of ones in
     * select.
     */
    private static int[] combinePrint(int[] select, int[] arr, int k) {
        //取出选中位置对应的数字
        int[] bool = new int[k];
        int index = 0;
        for (int m = 0; m < select.length; m++) {
            if (select[m] == 1) {
                bool[index++] = arr[m];
            }
        }
        return bool;
    }

    /**
     * BigDecimal.valueOf uses the shortest decimal text of the double, so 2.675 with p=2 rounds
     * half up to 2.68. The "#.####" pattern then drops trailing zeros, and 2.50 prints as "2.5".
     * The US symbols keep the dot as the separator.
     */
    public static String doubleTrans(double d, int p) {
        //设置保留位数
        BigDecimal bigDecimal = BigDecimal.valueOf(d);
        bigDecimal = bigDecimal.setScale(p, BigDecimal.ROUND_HALF_UP);//表示四舍五入,p表示 保留几位小数

        java.text.DecimalFormat df = new java.text.DecimalFormat("#.####", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
        return df.format(bigDecimal);
    }

    /**
     * Cuts to at most scale fraction digits, toward negative infinity. 1.23459 with scale 4 gives
     * "1.2345", and -1.23459 gives "-1.2346". The separator follows the default locale.
     */
    public static String formatDecimal(double source, int scale) {
        java.text.DecimalFormat df = new java.text.DecimalFormat();
        df.setMaximumFractionDigits(scale);
        // 可以设置精确几位小数
        df.setGroupingSize(0);
        // 分组大小设为0,数字不用逗号隔开
        df.setRoundingMode(RoundingMode.FLOOR);//这里我向下取整
        return df.format(source);
    }

    /**
     * Computes C(m, n) as m·(m-1)…(m-n+1) divided by n!. For m=5, n=2 the loop gives z=20 and
     * z1=2, so the result is 10. The result is right only while the full product fits in int.
     */
    public static int cNxN(int m, int n) {
        if (m < n)
            return 0;
        int z = 1;
        int z1 = 1;
        for (int i = n; i > 0; i--) {
            z *= (m - i + 1);
            z1 *= i;
        }
        return z / z1;
    }

    /**
     * Rounds in two stages: first down to 5 digits, then half up to 4. 1.234567 becomes "1.23456"
     * and then "1.2346".
     */
    public static String oddFix(double odd) {
        DecimalFormat df = new DecimalFormat("#.####");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(Double.valueOf(formatDecimal(odd, 5)));
    }

    /**
     * Rounds half up to 4 places and parses back. 1.23455 gives 1.2346.
     */
    public static double oddDoubleFix(double odd) {
        return Double.parseDouble(doubleTrans(odd, 4));
    }

    /**
     * Rounds half up to 2 places and drops trailing zeros: 3.005 gives "3.01" and 3.10 gives
     * "3.1".
     */
    public static String moneyFix(double money) {
        return doubleTrans(money, 2);
    }

}
