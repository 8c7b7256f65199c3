/*
 * Six-card flip clock showing hours, minutes and seconds, counting down or up by one second per
 * tick. The stored Date drives everything: setDate, setDateWithAnim and the timer's onTick change
 * it, then flip copies it into the Calendar and pushes each decimal digit to its
 * DigitalClockNumView, touching only the cards whose digit changed. startAnim owns a one-second
 * CountDownTimer that keeps ticking until stopAnim, or until a countdown reaches the zero Date.
 */
package com.tencent.game.main.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DigitalClock extends LinearLayout {
    DigitalClockNumView sec1;
    DigitalClockNumView sec2;
    DigitalClockNumView min1;
    DigitalClockNumView min2;
    DigitalClockNumView hour1;
    DigitalClockNumView hour2;


    TextView sp_tv1;
    TextView sp_tv2;


    /**
     * Filled in the order hour2, hour1, min2, min1, sec2, sec1; initCamOffset assigns tilts by
     * this order.
     */
    List<DigitalClockNumView> digitViews = new LinkedList<>();

    //倒计时
    CountDownTimer countDownTimer;

    //时间
    Date date;
    //是否倒计时模式
    boolean cDown = true;

    //正计时
    Calendar calendar;

    //字体颜色
    int fontColor = Color.parseColor("#FF0000");

    //背景板颜色
    int boradColor = Color.parseColor("#eeeeee");

    public DigitalClock(Context context) {
        super(context);
        calendar = Calendar.getInstance();
        date = new Date();
        init();
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = Calendar.getInstance();
        date = new Date();
        init();
    }

    public DigitalClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        calendar = Calendar.getInstance();
        date = new Date();
        init();
    }


    //是否倒计时模式
    public boolean isContDown() {
        return cDown;
    }

    //设置是否倒计时模式
    public void setContDown(boolean cDown) {
        this.cDown = cDown;
    }


    //初始化
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.digital_clock_view, this);

        hour2 = findViewById(R.id.hour2);
        hour1 = findViewById(R.id.hour1);

        min2 = findViewById(R.id.min2);
        min1 = findViewById(R.id.min1);

        sec2 = findViewById(R.id.sec2);
        sec1 = findViewById(R.id.sec1);

        sp_tv1 = findViewById(R.id.sp_tv1);
        sp_tv2 = findViewById(R.id.sp_tv2);

        // Must run before the color setters and initCamOffset, which all iterate digitViews.
        addAll2vs(hour2, hour1, min2, min1, sec2, sec1);

        setBoradColor(boradColor);
        setFontColor(fontColor);

        initCamOffset();
    }

    /**
     * Gives each card a Y-axis tilt, applied in DigitalClockNumView with camera.rotateY, symmetric
     * about the middle with no zero step. With six cards verCenterOff is 3 and avrOff is 25/3 ≈
     * 8.33, so the offsets are 25, 16.67, 8.33, -8.33, -16.67 and -25.
     */
    private void initCamOffset() {
        int verCenterOff = digitViews.size() / 2;

        float avrOff = 25f / (digitViews.size() / 2);
        for (int i = 0; i < digitViews.size(); i++) {
            if (i < verCenterOff) {
                digitViews.get(i).offy = (verCenterOff - i) * avrOff;
            } else {
                digitViews.get(i).offy = (verCenterOff - i - 1) * avrOff;
            }
            System.out.println("ZZZZXXXX " + " i " + i + " = " + digitViews.get(i).offy);
        }
    }

    private void addAll2vs(DigitalClockNumView... v) {
        for (DigitalClockNumView digitalClockNumView : v) {
            digitViews.add(digitalClockNumView);
        }
    }

    public void setBoradColor(int c) {
        for (DigitalClockNumView digitalClockNumView : digitViews) {
            digitalClockNumView.setBoardColor(c);
        }
        sp_tv1.setTextColor(c);
        sp_tv2.setTextColor(c);
    }

    public void setFontColor(int c) {
        for (DigitalClockNumView digitalClockNumView : digitViews) {
            digitalClockNumView.setFontColor(c);
        }
    }

    public Date getDate() {
        return date;
    }

    /**
     * Snaps the cards to the new digits without animating.
     */
    public void setDate(Date date) {
        this.date = date;
        flip(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }


    /**
     * Serves as a repeating one-second ticker: onTick steps date one second back in countdown mode
     * or forward otherwise, then flips with animation.
     */
    private class MCountDownTimer extends CountDownTimer {

        public MCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            calendar.setTime(date);
            calendar.add(Calendar.SECOND, cDown ? -1 : 1);
            date = calendar.getTime();
            flip(true);
        }

        @Override
        public void onFinish() {

        }
    }

    public void startAnim() {
        // Cancelling any earlier timer keeps two timers from stepping the date twice per second.
        if (null != countDownTimer) countDownTimer.cancel();
        countDownTimer = new MCountDownTimer(Long.MAX_VALUE, 1000);
        countDownTimer.start();
    }

    /**
     * Animates only the cards whose digit differs from what they currently show.
     */
    public void setDateWithAnim(Date date) {
        this.date = date;
        flip(true);
    }

    public void stopAnim() {
        if (null != countDownTimer) countDownTimer.cancel();
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * @param withAnim 是否带动画
     */
    public void flip(boolean withAnim) {
        // In flipSingle, location 1 selects the ones digit and location 2 the tens digit.
        calendar.setTime(date);

        flipSingle(sec1, Calendar.SECOND, 1, withAnim);
        flipSingle(sec2, Calendar.SECOND, 2, withAnim);
        flipSingle(min1, Calendar.MINUTE, 1, withAnim);
        flipSingle(min2, Calendar.MINUTE, 2, withAnim);
        flipSingle(hour1, Calendar.HOUR_OF_DAY, 1, withAnim);
        flipSingle(hour2, Calendar.HOUR_OF_DAY, 2, withAnim);

        // In countdown mode the ticker stops once date reaches the epoch instant, getTime() == 0.
        if (cDown && date.getTime() == 0) {
            stopAnim();
        }

    }


    /**
     * An unchanged digit is left alone; otherwise the card's current end string becomes its start
     * and the new digit its end, and the card either animates or snaps to the end.
     */
    public void flipSingle(DigitalClockNumView m, int type, int location, boolean fanim) {
        calendar.setTime(date);
        int val = calendar.get(type);
        // hours keep counting past a day, using the day of year
        if (type == Calendar.HOUR_OF_DAY)
            val = (calendar.get(Calendar.DAY_OF_YEAR) - 1) * 24 + calendar.get(type);
        // Example: day of year 2 at 05:00 gives (2-1)*24+5 = 29, so hour1 shows 9 and hour2 shows
        // 2.
        val = getCalendarPosition(val, location);
        if (!m.getEndStr().equals(val + "")) {
            m.startendstr(m.getEndStr(), val + "");
            if (fanim)
                m.startAnim();
            else
                m.endAnim();
        }
    }


    /**
     * Picks one decimal digit of cl: location 1 gives cl % 10, location 2 gives cl / 10 % 10; for
     * 37 that is 7 and 3.
     */
    public int getCalendarPosition(int cl, int location) {
        int index = (location - 1) * 10;
        int val;
        if (index != 0) {
            val = cl / index % 10;
        } else {
            val = cl % 10;
        }
        return val;
    }
}
