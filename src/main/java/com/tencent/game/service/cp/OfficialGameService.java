package com.tencent.game.service.cp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.exception.BetException;
import com.tencent.game.util.GsonUtil;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * Rules of the official (官方) plays: how many bets a selection makes, and the random pick.
 * <p>
 * A play's config names its rule in algorithm: the first string element is the rule's name, and
 * the numeric elements are its arguments. The selection comes from the play's template as betInfo,
 * rows split by "|" and the numbers of a row by ",". The rules:
 * <ul>
 * <li>R1 直选: the product of the row sizes, so every row needs a number.</li>
 * <li>R2 定位: the sum of the row sizes.</li>
 * <li>R3 组选: C(n, k) of the n chosen numbers, k the first argument.</li>
 * <li>R4 组三: n × (n − 1), each pair once with either number doubled.</li>
 * <li>R5 和值: for each chosen sum, how many k-digit tuples (k the first argument, digits from the
 * second to the third argument, 0 to 9 by default) add up to it.</li>
 * <li>R6 定位胆 by position: the sum of the row sizes; betInfo keeps the chosen rows only and
 * poschoose names them, so each position becomes its own order.</li>
 * <li>R7 任选直选: over every combination of k chosen rows (k the first argument), the product of
 * their sizes, summed; betInfo and poschoose as for R6.</li>
 * <li>R8 单式: the typed bets, each of k numbers (k the first argument), counted once each.</li>
 * <li>R10 and R11: every chosen value is one bet with the odds of its own play; R11 also marks a
 * selection holding 和 (a draw), which is then sent as one order per value.</li>
 * </ul>
 * The templates with position check boxes (hezhi2, renxuan1, danshi2) repeat the bet for every
 * combination of posLen chosen positions, so their count is multiplied by C(positions, posLen).
 */
public class OfficialGameService {

    private static volatile OfficialGameService instance;

    private static final Random RANDOM = new Random();

    /**
     * Templates whose selection is repeated over combinations of the chosen positions.
     */
    private static final String[] POSITION_TEMPLATES = {"hezhi2", "renxuan1", "danshi2"};

    /**
     * How many times a random pick is redrawn when it makes no valid bet.
     */
    private static final int RANDOM_TRIES = 50;

    private OfficialGameService() {
    }

    public static OfficialGameService getInstance() {
        if (instance == null) {
            synchronized (OfficialGameService.class) {
                if (instance == null) {
                    instance = new OfficialGameService();
                }
            }
        }
        return instance;
    }

    /**
     * The first string element of algorithm, or "" when it has none.
     */
    public String getAlgorithmName(GameOfficialConfig.OfficialPlayConfig config) {
        if (config == null || config.algorithm == null) {
            return "";
        }
        for (JsonElement element : config.algorithm) {
            if (GsonUtil.isStringJsonElement(element)) {
                return element.getAsString();
            }
        }
        return "";
    }

    /**
     * Counts the bets of content into totalNums by the play's rule, and rewrites betInfo and
     * poschoose where the rule sends one order per position. A selection that makes no bet gets
     * totalNums 0; an entry that cannot be a bet (单式) throws with the reason.
     */
    public void algorithmResolve(OfficialBetContent content, GameOfficialConfig.OfficialPlayConfig config, int numberLen) throws BetException {
        if (content == null || config == null) {
            return;
        }
        String name = getAlgorithmName(config);
        List<List<String>> rows = parseRows(content.betInfo);
        int nums;
        switch (name) {
            case "R1":
                nums = rows.size() < getTitleCount(config) ? 0 : product(rows);
                break;
            case "R2":
            case "R10":
                nums = sum(rows);
                break;
            case "R3":
                nums = MathUtil.cNxN(distinct(rows).size(), getArgument(config, 0, getDefaultCount(config)));
                break;
            case "R4": {
                int n = distinct(rows).size();
                nums = n * (n - 1);
                break;
            }
            case "R5":
                nums = countSums(distinct(rows), getArgument(config, 0, getDefaultCount(config)),
                        getArgument(config, 1, 0), getArgument(config, 2, 9));
                break;
            case "R6":
                nums = sum(rows);
                keepChosenRows(content, rows);
                break;
            case "R7":
                nums = countPositionCombinations(rows, getArgument(config, 0, 2));
                keepChosenRows(content, rows);
                break;
            case "R8":
                nums = resolveEntries(content, getArgument(config, 0, getDefaultCount(config)), numberLen);
                break;
            case "R11":
                nums = sum(rows);
                content.isIncludeDraw = distinct(rows).contains("和");
                break;
            default:
                throw new BetException(String.format("未知的玩法规则:%s", name));
        }
        if (isPositionTemplate(config)) {
            int posLen = content.posLen > 0 ? content.posLen : getPosLen(config);
            nums *= MathUtil.cNxN(StringUtil.split(content.poschoose, ",").length, posLen);
        }
        content.totalNums = nums;
    }

    /**
     * A random selection in the play's format, with its bet count. Plays without a format (such as
     * the typed 单式 plays) cannot be picked at random.
     */
    public OfficialBetContent makeRandomBetContent(GameOfficialConfig.OfficialPlayConfig config, int numberLen) throws BetException {
        if (config == null || StringUtil.isEmpty(config.format)) {
            throw new BetException("该玩法不支持机选");
        }
        for (int i = 0; i < RANDOM_TRIES; i++) {
            OfficialBetContent content = makeRandomBetInfo(config, numberLen);
            algorithmResolve(content, config, numberLen);
            if (content.totalNums > 0) {
                return content;
            }
        }
        throw new BetException("机选失败,请手动选择号码");
    }

    private OfficialBetContent makeRandomBetInfo(GameOfficialConfig.OfficialPlayConfig config, int numberLen) {
        String name = getAlgorithmName(config);
        int rowCount = getTitleCount(config);
        boolean ownRows = config.sub.size() - 1 == rowCount;
        String[] titles = getPosNames(config);
        OfficialBetContent content = new OfficialBetContent();
        if ("R6".equals(name) || "R7".equals(name)) {
            // one number in each of randomly chosen rows; algorithmResolve then keeps those rows
            // and names them in poschoose
            int k = "R6".equals(name) ? 1 : getArgument(config, 0, 2);
            List<Integer> chosenRows = pickPositions(rowCount, k);
            String[] rows = new String[rowCount];
            List<String> posNames = new ArrayList<>();
            for (int row = 0; row < rowCount; row++) {
                rows[row] = "";
                if (chosenRows.contains(row)) {
                    String[] rowNumbers = getRowNumbers(config, ownRows ? 1 + row : 1, numberLen > 1);
                    rows[row] = rowNumbers[RANDOM.nextInt(rowNumbers.length)];
                    posNames.add(titles[row]);
                }
            }
            content.betInfo = StringUtil.join(rows, "|");
            content.poschooseName = StringUtil.join(posNames, ",");
            return content;
        }
        // Each "n" of the format becomes a number: the k-th of a "|" format comes from row k, and
        // the numbers of a one-row format are all different.
        boolean multiRow = config.format.contains("|") && rowCount > 1;
        List<String> picked = new ArrayList<>();
        content.betInfo = StringUtil.replace(config.format, "n",
                new MakeRandomBetInfoReplaceAction(1, rowCount, picked, multiRow, numberLen, !multiRow, config, ownRows));
        if (isPositionTemplate(config)) {
            int posLen = getPosLen(config);
            String[] posNames = config.posNames != null ? config.posNames : titles;
            List<Integer> positions = pickPositions(posNames.length, posLen);
            List<String> pos = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (int p : positions) {
                pos.add(String.valueOf(p));
                names.add(posNames[p]);
            }
            content.poschoose = StringUtil.join(pos, ",");
            content.poschooseName = StringUtil.join(names, ",");
            content.posLen = posLen;
        }
        return content;
    }

    /**
     * One number for the i-th "n" of a random pick (see MakeRandomBetInfoReplaceAction).
     *
     * @param index   the sub entry holding the first row's numbers
     * @param count   the number of rows
     * @param betList the numbers picked so far; the new one is added
     * @param flagA   whether the i-th "n" takes its number from row i rather than row 0
     * @param limit   the number width (numberLen); above 1 numbers are zero-padded to two digits
     * @param flagB   whether the number must differ from those picked so far
     * @param config  the play
     * @param flagC   whether every row has its own sub entry, rather than all sharing the first
     * @param source  the whole format
     * @param matched the matched "n"
     * @param i       the match index, from 0
     */
    @SuppressWarnings("unchecked")
    public static String _lambda$makeRandomBetInfo$0(int index, int count, List betList, boolean flagA, int limit, boolean flagB,
                                                     GameOfficialConfig.OfficialPlayConfig config, boolean flagC,
                                                     String source, String matched, int i) {
        int row = flagA ? Math.min(i, count - 1) : 0;
        String[] numbers = getRowNumbers(config, flagC ? index + row : index, limit > 1);
        List<String> candidates = new ArrayList<>();
        for (String number : numbers) {
            if (!flagB || !betList.contains(number)) {
                candidates.add(number);
            }
        }
        if (candidates.isEmpty()) {
            Collections.addAll(candidates, numbers);
        }
        String choice = candidates.get(RANDOM.nextInt(candidates.size()));
        betList.add(choice);
        return choice;
    }

    /**
     * The numbers of a sub entry: a [start, end] range, zero-padded when align, or a list of
     * labels (the same reading as the number templates).
     */
    private static String[] getRowNumbers(GameOfficialConfig.OfficialPlayConfig config, int subIndex, boolean align) {
        JsonArray entry = config.sub.get(Math.min(subIndex, config.sub.size() - 1)).getAsJsonArray();
        if (GsonUtil.isNumberJsonElement(entry.get(0))) {
            int start = entry.get(0).getAsInt();
            int end = entry.get(1).getAsInt();
            String[] numbers = new String[end - start + 1];
            for (int n = start; n <= end; n++) {
                numbers[n - start] = align ? String.format(Locale.CHINA, "%02d", n) : String.valueOf(n);
            }
            return numbers;
        }
        return GsonUtil.jsonArray2StringArray(entry);
    }

    private static List<List<String>> parseRows(String betInfo) {
        List<List<String>> rows = new ArrayList<>();
        for (String row : StringUtil.split(betInfo, "|")) {
            List<String> numbers = new ArrayList<>();
            for (String number : StringUtil.split(row, ",")) {
                if (!StringUtil.isEmpty(number.trim())) {
                    numbers.add(number.trim());
                }
            }
            rows.add(numbers);
        }
        return rows;
    }

    private static int product(List<List<String>> rows) {
        if (rows.isEmpty()) {
            return 0;
        }
        int nums = 1;
        for (List<String> row : rows) {
            nums *= row.size();
        }
        return nums;
    }

    private static int sum(List<List<String>> rows) {
        int nums = 0;
        for (List<String> row : rows) {
            nums += row.size();
        }
        return nums;
    }

    private static List<String> distinct(List<List<String>> rows) {
        Set<String> set = new LinkedHashSet<>();
        for (List<String> row : rows) {
            set.addAll(row);
        }
        return new ArrayList<>(set);
    }

    /**
     * For each chosen sum, the count of k-tuples of digits in [lo, hi] adding up to it.
     */
    private static int countSums(List<String> sums, int k, int lo, int hi) {
        if (k < 1) {
            return 0;
        }
        int max = k * hi;
        // ways[s]: tuples of the digits so far with sum s
        long[] ways = new long[max + 1];
        ways[0] = 1;
        for (int d = 0; d < k; d++) {
            long[] next = new long[max + 1];
            for (int s = 0; s <= max; s++) {
                if (ways[s] == 0) {
                    continue;
                }
                for (int digit = lo; digit <= hi && s + digit <= max; digit++) {
                    next[s + digit] += ways[s];
                }
            }
            ways = next;
        }
        int nums = 0;
        for (String sum : sums) {
            if (sum.matches("\\d+")) {
                int s = Integer.parseInt(sum);
                if (s <= max) {
                    nums += ways[s];
                }
            }
        }
        return nums;
    }

    private static int countPositionCombinations(List<List<String>> rows, int k) {
        List<List<String>> chosen = new ArrayList<>();
        for (List<String> row : rows) {
            if (!row.isEmpty()) {
                chosen.add(row);
            }
        }
        int nums = 0;
        for (List<List<String>> combination : MathUtil.combine(chosen, k)) {
            nums += product(combination);
        }
        return nums;
    }

    /**
     * Keeps the rows that hold numbers, in order, and names their indexes in poschoose.
     */
    private static void keepChosenRows(OfficialBetContent content, List<List<String>> rows) {
        List<String> groups = new ArrayList<>();
        List<String> pos = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isEmpty()) {
                groups.add(StringUtil.join(rows.get(i), ","));
                pos.add(String.valueOf(i));
            }
        }
        content.betInfo = StringUtil.join(groups, "|");
        content.poschoose = StringUtil.join(pos, ",");
    }

    /**
     * Reads the typed bets as the 单式 template writes them, bets parted by "|" and the numbers of
     * a bet by ",". Each bet needs k numbers of numberLen digits; repeated bets count once, and
     * betInfo keeps them in order without the repeats.
     */
    private static int resolveEntries(OfficialBetContent content, int k, int numberLen) throws BetException {
        int width = Math.max(numberLen, 1);
        Set<String> entries = new LinkedHashSet<>();
        for (String entry : StringUtil.split(content.betInfo, "|")) {
            List<String> numbers = new ArrayList<>();
            for (String number : StringUtil.split(entry, ",")) {
                if (!StringUtil.isEmpty(number.trim())) {
                    numbers.add(number.trim());
                }
            }
            if (numbers.isEmpty()) {
                continue;
            }
            String typed = StringUtil.join(numbers, "");
            if (numbers.size() != k) {
                throw new BetException(String.format(Locale.CHINA, "号码 %s 格式不正确,每注须为 %d 个号码", typed, k));
            }
            for (String number : numbers) {
                if (number.length() != width || !number.matches("\\d+")) {
                    throw new BetException(String.format(Locale.CHINA, "号码 %s 格式不正确,每个号码须为 %d 位数字", typed, width));
                }
            }
            entries.add(StringUtil.join(numbers, ","));
        }
        content.betInfo = StringUtil.join(new ArrayList<>(entries), "|");
        return entries.size();
    }

    private static boolean isPositionTemplate(GameOfficialConfig.OfficialPlayConfig config) {
        for (String tpl : POSITION_TEMPLATES) {
            if (tpl.equals(config.tpl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * How many positions make one plan: posLen when set, else the first argument, else 1.
     */
    private static int getPosLen(GameOfficialConfig.OfficialPlayConfig config) {
        if (config.posLen != -1) {
            return config.posLen;
        }
        return getArgument(config, 0, 1);
    }

    /**
     * The n-th numeric element of algorithm, or fallback when there is none.
     */
    private static int getArgument(GameOfficialConfig.OfficialPlayConfig config, int n, int fallback) {
        if (config.algorithm == null) {
            return fallback;
        }
        int found = 0;
        for (JsonElement element : config.algorithm) {
            if (GsonUtil.isNumberJsonElement(element)) {
                if (found == n) {
                    return element.getAsInt();
                }
                found++;
            }
        }
        return fallback;
    }

    /**
     * count when the play sets it, else the number of rows.
     */
    private static int getDefaultCount(GameOfficialConfig.OfficialPlayConfig config) {
        return config.count != -1 ? config.count : getTitleCount(config);
    }

    private static int getTitleCount(GameOfficialConfig.OfficialPlayConfig config) {
        return getPosNames(config).length;
    }

    /**
     * The row titles, sub[0].
     */
    private static String[] getPosNames(GameOfficialConfig.OfficialPlayConfig config) {
        if (config.sub == null || config.sub.size() == 0) {
            return new String[0];
        }
        return GsonUtil.jsonArray2StringArray(config.sub.get(0));
    }

    /**
     * k distinct indexes below n, ascending.
     */
    private static List<Integer> pickPositions(int n, int k) {
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            all.add(i);
        }
        Collections.shuffle(all, RANDOM);
        List<Integer> chosen = new ArrayList<>(all.subList(0, Math.min(k, n)));
        Collections.sort(chosen);
        return chosen;
    }
}
