/*
 * Shows a lottery game's latest draw result in a chat header. setOpenInfo stores the draw data and
 * loads the zodiac table. It then picks an OpenNumPresenter subclass by game type and inflates
 * that presenter's layout into the header container, replacing any earlier one. Finally it passes
 * the open time and then the draw number string. initView must run first, because both the
 * container and the cached-data lookup depend on it. Inner presenters read the outer openInfo to
 * check the game type, and the six-mark presenter uses the shared color tables.
 */
package com.tencent.game.chat.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.presenter.Presenter;
import com.tencent.game.util.ArrayUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.LhcUtil;
import com.tencent.game.util.StringUtil;

import java.util.Arrays;
import java.util.Locale;

public class GameChatHeaderPresenter implements Presenter {

    /**
     * The twelve zodiac names, indexed to match the rows of SXS_N in getSXByBall.
     */
    private static final String[] SX = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /**
     * Ball numbers are stored as strings and matched with equals, so "1" matches but "01" does
     * not; getLhcColor checks blue first, then green, then red.
     */
    private static final String[] RED = {"1", "2", "7", "8", "12", "13", "18", "19", "23", "24", "29", "30", "34", "35", "40", "45", "46"};
    private static final String[] GREEN = {"5", "6", "11", "16", "17", "21", "22", "27", "28", "32", "33", "38", "39", "43", "44", "49"};
    private static final String[] BLUE = {"3", "4", "9", "10", "14", "15", "20", "25", "26", "31", "36", "37", "41", "42", "47", "48"};
    /**
     * A table of ball numbers per zodiac, where row i belongs to SX[i]; setOpenInfo fills it from
     * getCacheData.
     */
    private String[][] SXS_N;

    ImageView iv_icon;
    TextView trend_gameName, trend_period; // 封盘或开奖
    LinearLayout mPreOpenNumContainer;
    TextView tv_desc;

    private OpenNumPresenter openNumPresenter;

    /**
     * 开奖数据
     */
    OpenInfo openInfo;

    /**
     * The order matters: openInfo is stored before anything else because SSCViewOpenNumView reads
     * openInfo.game.type while drawing.
     */
    public void setOpenInfo(OpenInfo openInfo) {
        this.openInfo = openInfo;
        setSXS_N(getCacheData());
        openNumPresenter = createOpenNumPresenter(openInfo.game.type);
        if (openInfo != null) {
            mPreOpenNumContainer.removeAllViews();
        }
        // The inflated view is not attached to its parent, so it has to be added to the container
        // explicitly.
        View view = openNumPresenter.setupView(mPreOpenNumContainer);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPreOpenNumContainer.addView(view, layoutParams);
        // The open time is set before the numbers because the six-mark presenter needs it in
        // setOpenNum to work out zodiacs.
        openNumPresenter.setOpenTime(openInfo.getCurPre().pre.getOpenTime());
        openNumPresenter.setOpenNum(openInfo.getCurPre().pre.openNum);
    }

    public GameChatHeaderPresenter() {
    }

    /**
     * Binds the container that setOpenInfo and getCacheData use, so this must be called before
     * setOpenInfo.
     */
    public void initView(View view) {
        iv_icon = view.findViewById(R.id.iv_icon);
        trend_gameName = view.findViewById(R.id.trend_gameName);
        trend_period = view.findViewById(R.id.trend_period);
        mPreOpenNumContainer = view.findViewById(R.id.cp_game_open_info_pre_turn_num_open_lay);
    }

    /**
     * The default presenter, used for ssc, fc3d and any unmatched type; it shows up to eight balls
     * and a summary line for ssc and fc3d only.
     */
    private class SSCViewOpenNumView extends OpenNumPresenter {
        TextView tv_desc;
        TextView[] imageViews = new TextView[8];

        @Override
        public View setupView(ViewGroup parent) {
            parent = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_cp_ssc, parent, false);
            tv_desc = parent.findViewById(R.id.tv_desc);
            // The inflated layout's first child must hold the eight ball TextViews in order.
            for (int i = 0; i < imageViews.length; i++) {
                //直接获取LinearLayout的父节点的viewGroup
                ViewGroup viewGroup = (ViewGroup) parent.getChildAt(0);
                imageViews[i] = (TextView) viewGroup.getChildAt(i);
            }
            return parent;
        }

        @Override
        public void setOpenNum(String openNum) {
            if (openNum == null) {
                return;
            }
            int[] nums = StringUtil.parse2IntArray(openNum);
            int sum = 0;
            // Balls beyond the drawn count are set to GONE, and only the shown numbers are added
            // to the sum; for example "1,2,3" shows three balls and gives a sum of 6.
            for (int i = 0; i < imageViews.length; i++) {
                if (i < nums.length) {
                    imageViews[i].setText(nums[i] + "");
                    imageViews[i].setVisibility(View.VISIBLE);
                    sum += nums[i];
                } else {
                    imageViews[i].setVisibility(View.GONE);
                }
            }
            String result;

            // For ssc with five numbers, the line shows odd/even of the sum, big when the sum is
            // 23 or more, and dragon/tiger/tie from comparing the first number with the fifth; for
            // example 3,8,1,6,9 sums to 27, giving 单 and 大, and 3 < 9 gives 虎.
            if (nums.length == 5 && openInfo.game.type.equals("ssc")) {
                result = "<font color='#626262'>总:</font><font color='red'>" + (sum % 2 == 0 ? "双" : "单") + "</font>";
                result += "<font color='#626262'> 总:</font><font color='red'>" + (sum >= 23 ? "大" : "小") + "</font>";
                //龙虎
                String longHu = "<font color='#626262'> 龙虎:</font><font color='red'>" + (nums[0] > nums[4] ? "龙" : (nums[0] == nums[4] ? "和" : "虎")) + "</font>";
                result += longHu;
                tv_desc.setText(StringUtil.makeHtml(result));
            }

            // For fc3d with three numbers, a sum below 14 is small; for example 4,5,6 sums to 15,
            // giving 大 and 单. When neither case matches, tv_desc keeps its earlier text.
            if (nums.length == 3 && openInfo.game.type.equals("fc3d")) {
                result = "<font color='#626262'>总和:</font><font color='red'>" + sum + " " + (sum < 14 ? "小" : "大") + " " + (sum % 2 != 0 ? "单" : "双") + "</font>";
                tv_desc.setText(StringUtil.makeHtml(result));
            }
        }
    }

    /**
     * pk10
     */
    private class PK10ViewPresenter extends OpenNumPresenter {
        TextView tv_desc;
        TextView[] textViews = new TextView[10];

        @Override
        View setupView(ViewGroup parent) {
            parent = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_cp_pk10, parent, false);
            tv_desc = parent.findViewById(R.id.tv_desc);
            for (int i = 0; i < textViews.length; i++) {
                //直接获取LinearLayout的父节点的viewGroup
                ViewGroup viewGroup = (ViewGroup) parent.getChildAt(0);
                textViews[i] = (TextView) viewGroup.getChildAt(i);
            }
            return parent;
        }

        @Override
        void setOpenNum(String openNum) {
            if (openNum == null) {
                return;
            }
            int[] nums = StringUtil.parse2IntArray(openNum);
            // The first two positions are summed for the champion-runner-up total.
            int sum = nums[0] + nums[1];
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setText(nums[i] + "");

                // Each value from 1 to 10 gets its own colored circle; any other value leaves the
                // background as it was.
                switch (nums[i]) {
                    case 1:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_yellow);
                        break;
                    case 2:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_blue);
                        break;
                    case 3:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_maxblue);
                        break;
                    case 4:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_orange);
                        break;
                    case 5:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_minblue);
                        break;
                    case 6:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_purple);
                        break;
                    case 7:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_gray);
                        break;
                    case 8:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_red);
                        break;
                    case 9:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_darkred);
                        break;
                    case 10:
                        textViews[i].setBackgroundResource(R.drawable.chat_circur_pk10_green);
                        break;
                    default:
                        break;
                }
            }

            // A sum above 11 is big; for example 7+9=16 gives 大 and 双, while 3+8=11 gives 小 and 单.
            String result = "<font color='#626262'>冠亚和:</font><font color='red'>" + sum + "  " + (sum > 11 ? "大" : "小") + "  " + (sum % 2 == 0 ? "双" : "单") + "</font>";
            tv_desc.setText(StringUtil.makeHtml(result));
        }
    }

    /**
     * 快乐八
     */
    private class BJKL8ViewPresenter extends OpenNumPresenter {
        /**
         * Twenty numbers shown in two rows of ten.
         */
        private TextView[] textViews = new TextView[20];

        @Override
        View setupView(ViewGroup parent) {
            parent = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_cp_bjkl8, parent, false);
            for (int i = 0; i < textViews.length; i++) {
                if (i < 10) {
                    //直接获取LinearLayout的父节点的viewGroup
                    ViewGroup viewGroup = (ViewGroup) parent.getChildAt(0);
                    textViews[i] = (TextView) viewGroup.getChildAt(i);
                } else {
                    ViewGroup viewGroup = (ViewGroup) parent.getChildAt(1);
                    // Indexes 10 to 19 map to children 0 to 9 of the second row.
                    textViews[i] = (TextView) viewGroup.getChildAt(i - 10);
                }
            }
            return parent;
        }

        @Override
        void setOpenNum(String openNum) {
            if (openNum == null) {
                return;
            }

            // The text is split, not parsed, so values appear as written, and at least twenty
            // entries are required.
            String[] numbers = StringUtil.split(openNum, ",");
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setText(numbers[i]);
            }
        }
    }

    /**
     * @see R.layout#chat_cp_pcdd
     */
    private class PCDDOpenNumViewPresenter extends OpenNumPresenter {
        /**
         * The seven children sit directly in the root. Only the even slots are written: 0, 2 and 4
         * get the three numbers and 6 gets their sum, while the odd slots keep their layout
         * content.
         */
        TextView[] textViews = new TextView[7];

        @Override
        View setupView(ViewGroup parent) {
            parent = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_cp_pcdd, parent, false);
            for (int i = 0; i < textViews.length; i++) {
                textViews[i] = (TextView) parent.getChildAt(i);
            }
            return parent;
        }

        @Override
        void setOpenNum(String openNum) {
            if (openNum == null) {
                return;
            }
            int[] nums = StringUtil.parse2IntArray(openNum);

            textViews[0].setText(nums[0] + "");
            textViews[2].setText(nums[1] + "");
            textViews[4].setText(nums[2] + "");
            // For example 3,5,9 puts 17 in slot 6.
            textViews[6].setText(String.valueOf(nums[0] + nums[1] + nums[2]));
        }
    }

    /**
     * @see R.layout#chat_cp_k3
     */
    private class K3OpenNumViewPresenter extends OpenNumPresenter {
        /**
         * Shows three dice as images, followed by the sum, big/small and odd/even.
         */
        ImageView iv1, iv2, iv3;
        TextView tv1, tv2, tv3;

        @Override
        View setupView(ViewGroup parent) {
            parent = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_cp_k3, parent, false);
            iv1 = parent.findViewById(R.id.iv1);
            iv2 = parent.findViewById(R.id.iv2);
            iv3 = parent.findViewById(R.id.iv3);

            tv1 = parent.findViewById(R.id.tv1);
            tv2 = parent.findViewById(R.id.tv2);
            tv3 = parent.findViewById(R.id.tv3);
            return parent;
        }

        @Override
        void setOpenNum(String openNum) {
            if (openNum == null) {
                return;
            }
            int[] nums = StringUtil.parse2IntArray(openNum);
            // Each die's drawable is looked up by the name k3_ plus its value, for example k3_4.
            setImageViewResource(iv1, String.format(Locale.CHINA, "k3_%d", nums[0]));
            setImageViewResource(iv2, String.format(Locale.CHINA, "k3_%d", nums[1]));
            setImageViewResource(iv3, String.format(Locale.CHINA, "k3_%d", nums[2]));

            int sum = 0;
            for (int num : nums) {
                sum += num;
            }
            tv1.setText("" + sum);
            // A sum of 11 or more is big; for example 2,4,6 gives 12, 大 and 双.
            tv2.setText(sum >= 11 ? "大" : "小");
            tv3.setText(sum % 2 == 0 ? "双" : "单");
        }
    }

    /**
     * Any type not listed, including ssc and fc3d, falls back to the SSC presenter; a null type
     * throws, because a switch on a String dereferences it.
     */
    private OpenNumPresenter createOpenNumPresenter(String type) {
        switch (type) {
            case "lhc":
                return new LhcViewPresenter();
            case "pk10":
                return new PK10ViewPresenter();
            case "bjkl8":
                return new BJKL8ViewPresenter();
            case "pcdd":
                return new PCDDOpenNumViewPresenter();
            case "k3":
                return new K3OpenNumViewPresenter();
            default:
                return new SSCViewOpenNumView();
        }
    }

    /**
     * Returns 0 for blue, 1 for green, 2 for red and -1 for a number in none of the lists.
     */
    private int getLhcColor(String number) {
        if (Arrays.asList(BLUE).contains(number)) {
            return 0;
        } else if (Arrays.asList(GREEN).contains(number)) {
            return 1;
        } else if (Arrays.asList(RED).contains(number)) {
            return 2;
        }
        return -1;
    }

    /**
     * Resolves a drawable by name at run time; if no drawable has that name, getIdentifier returns
     * 0.
     */
    private void setImageViewResource(ImageView iv, String name) {
        Context context = iv.getContext();
        iv.setImageResource(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }

    /**
     * 六合彩
     */
    private class LhcViewPresenter extends OpenNumPresenter {
        private TextView[] textNums = new TextView[8];
        private TextView[] textViews = new TextView[8];
        private String openTime;


        @Override
        public View setupView(ViewGroup parent) {
            parent = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_cp_lhc, parent, false);
            for (int i = 0; i < textNums.length; i++) {
                //直接获取LinearLayout的父节点的viewGroup
                ViewGroup viewGroup = (ViewGroup) parent.getChildAt(0);
                textNums[i] = (TextView) viewGroup.getChildAt(i);
                ViewGroup viewGroup2 = (ViewGroup) parent.getChildAt(1);
                textViews[i] = (TextView) viewGroup2.getChildAt(i);
            }
            return parent;
        }

        @Override
        public void setOpenNum(String openNum) {
            if (openNum == null) {
                return;
            }
            int[] nums = StringUtil.parse2IntArray(openNum);
            // Slot 6 is skipped in both rows, and slot 7 shows the seventh number, nums[6], so at
            // least seven numbers are required; for seven numbers, slots 0 to 5 get nums[0] to
            // nums[5] and slot 7 gets nums[6].
            for (int i = 0; i < textNums.length; i++) {
                if (i < nums.length && i != 6 && i != 7) {
                    textNums[i].setText(nums[i] + "");
                    setLhcNums(textNums[i], nums[i]);
                } else if (i == 7) {
                    textNums[i].setText(nums[i - 1] + "");
                    setLhcNums(textNums[i], nums[i - 1]);
                }
                if (i < nums.length && i != 6) {
                    // The zodiac depends on the stored openTime as well as the number, which is
                    // why setOpenTime must come first.
                    textViews[i].setText(new LhcUtil().getLhcZodiac(openTime, nums[i] + ""));
                } else if (i == 7) {
                    textViews[i].setText(new LhcUtil().getLhcZodiac(openTime, nums[i - 1] + ""));
                }
            }
        }

        @Override
        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        private void setLhcNums(TextView textView, int number) {
            // A -1 result matches no case, so the ball keeps its layout background.
            switch (getLhcColor(number + "")) {
                case 0:
                    textView.setBackgroundResource(R.drawable.cp_game_circle_blue_shape);
                    break;
                case 1:
                    textView.setBackgroundResource(R.drawable.cp_game_circle_green_shape);
                    break;
                case 2:
                    textView.setBackgroundResource(R.drawable.cp_game_circle_red_shape);
                    break;
            }
        }
    }

    public void setSXS_N(String[][] SXS_N) {
        this.SXS_N = SXS_N;
    }

    /**
     * Returns the zodiac of the first SXS_N row that contains the number, or "-" if none does;
     * SXS_N must already be set.
     */
    private String getSXByBall(String openNum) {
        for (int i = 0; i < SXS_N.length; i++) {
            if (ArrayUtil.isContain(SXS_N[i], openNum)) {
                return SX[i];
            }
        }
        return "-";
    }

    /**
     * Uses the in-memory constant data when it has a zodiac table. Otherwise it reads the cached
     * initialization file and parses it with Gson, which needs the container's context from
     * initView.
     */
    private String[][] getCacheData() {
        String[][] lhcSx;
        if (ConstantManager.getInstance().getConstantData().getLhcSx() != null) {
            lhcSx = ConstantManager.getInstance().getConstantData().getLhcSx();
        } else {
            String data = FileUtil.getCache(mPreOpenNumContainer.getContext(), "initialization.data", 0);
            ConstantData constantData = new Gson().fromJson(data, ConstantData.class);
            lhcSx = constantData.getLhcSx();
        }
        return lhcSx;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 公用的开奖视图。封装到一起，更新的时候直接更新这里的view.
     */
    private class OpenNumPresenter {
        View setupView(ViewGroup parent) {
            // Subclasses must override this, since setOpenInfo adds the returned view to the
            // container.
            return null;
        }

        void setOpenTime(String opTime) {

        }

        void setOpenNum(String openNum) {

        }
    }
}
