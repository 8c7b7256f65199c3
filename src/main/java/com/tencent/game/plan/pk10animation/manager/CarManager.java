/*
 * Drives a ten-car race animation. The constructor finds the car views and result widgets in the
 * activity and pairs each car view with a CarEntity numbered 1 to 10. startXJBRun sets every car
 * oscillating and starts a single-thread executor whose TimerRunnable reports a sorted car-number
 * ranking to the OnRunningListener about once a second. startRealRun sends each car to a final
 * position given by the draw result. After CarAnimationValue.FIANL_DURATION it stops the executor,
 * the track views and the cars, reports the final 1-based ranking, and slides the result panel in
 * and later out. cancel stops the track views and the executor without that final sequence.
 */
package com.tencent.game.plan.pk10animation.manager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.game.plan.pk10animation.R;
import com.tencent.game.plan.pk10animation.bean.CarAnimationValue;
import com.tencent.game.plan.pk10animation.bean.CarEntity;
import com.tencent.game.plan.pk10animation.view.CarView;
import com.tencent.game.plan.pk10animation.view.TrackBackGroundView;
import com.tencent.game.plan.pk10animation.view.TrackView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CarManager {

    /**
     * Created anew by each startXJBRun call; cancel and the final-run callback shut it down.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private Timer timer;
    private int speed = 1;
    private long duration = 30 * 1000;

    /**
     * 获取10辆车的数据
     *
     * @return
     */
    public List<CarEntity> getListCar() {
        return listCar;
    }

    /**
     * Kept in car-number order, with car 1 at index 0, because startRealRun uses rank values as
     * indexes into it; sorting is done on tmpListCar instead.
     */
    private List<CarEntity> listCar;
    private boolean isXjbRun = true;

    private CarView c1, c2, c3, c4, c5, c6, c7, c8, c9, c10;
    private LinearLayout resultLinearLayout;
    private ImageView carWin1, carWin2, carWin3;
    private int curShowGameId;

    private TrackView trackView;
    private TrackBackGroundView trackBackGroundView;

    private OnRunningListener listener;

    public CarManager(Activity activity, int curShowGameId, TrackView trackView, TrackBackGroundView trackBackGroundView, OnRunningListener listener) {
        list = new ArrayList<>();
        isXjbRun = true;
        isFinish = false;
        listCar = new ArrayList<>();
        tmpListCar = new ArrayList<>();
        this.curShowGameId = curShowGameId;
        this.trackBackGroundView = trackBackGroundView;
        c1 = (CarView) activity.findViewById(R.id.cv_car1);
        c2 = (CarView) activity.findViewById(R.id.cv_car2);
        c3 = (CarView) activity.findViewById(R.id.cv_car3);
        c4 = (CarView) activity.findViewById(R.id.cv_car4);
        c5 = (CarView) activity.findViewById(R.id.cv_car5);
        c6 = (CarView) activity.findViewById(R.id.cv_car6);
        c7 = (CarView) activity.findViewById(R.id.cv_car7);
        c8 = (CarView) activity.findViewById(R.id.cv_car8);
        c9 = (CarView) activity.findViewById(R.id.cv_car9);
        c10 = (CarView) activity.findViewById(R.id.cv_car10);

        resultLinearLayout = (LinearLayout) activity.findViewById(R.id.result);
        carWin1 = (ImageView) activity.findViewById(R.id.carWin1);
        carWin2 = (ImageView) activity.findViewById(R.id.carWin2);
        carWin3 = (ImageView) activity.findViewById(R.id.carWin3);

        listCar.add(new CarEntity(1, 0, c1));
        listCar.add(new CarEntity(2, 0, c2));
        listCar.add(new CarEntity(3, 0, c3));
        listCar.add(new CarEntity(4, 0, c4));
        listCar.add(new CarEntity(5, 0, c5));
        listCar.add(new CarEntity(6, 0, c6));
        listCar.add(new CarEntity(7, 0, c7));
        listCar.add(new CarEntity(8, 0, c8));
        listCar.add(new CarEntity(9, 0, c9));
        listCar.add(new CarEntity(10, 0, c10));
        // Gives each car a right margin of 4 px times its index, so car 1 gets 0 and car 10 gets
        // 36, staggering them slightly.
        for (int i = 0; i < listCar.size(); i++) {
            CarView carImage = listCar.get(i).getCarView();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) carImage.getLayoutParams();
            params.setMargins(0, 0, 4 * i, 0);
            carImage.setLayoutParams(params);
        }
        this.trackView = trackView;
        this.listener = listener;
    }

    /**
     * Stops both track views and the ranking executor; the car animators are left running.
     */
    public void cancel() {
        Log.e("TrackView", "cancel->" + System.currentTimeMillis());
        trackView.stopRun();
        trackBackGroundView.stopRun();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * 开始真正的轮询显示 rank 为开奖结果排序
     *
     * @param rank
     */
    public void startRealRun(final Activity activity, final int... rank) {
        isXjbRun = false;
        // Cars move only for a full ten-entry rank; the winner images below are set either way.
        if (rank.length == 10) {
            int distance = 0;
            for (int i = 0; i < rank.length; i++) {
                CarEntity carEntity = listCar.get(rank[i]);
                // The first car in rank goes to -600 and each following car to -600 plus a growing
                // sum of random 0–119 px steps, so cars further down the result stop further
                // right. For example, steps of 50 and 30 put the second and third cars at -550 and
                // -520.
                carEntity.getCarView().startRealRun(-600.0F + distance);
                Log.i("distance", (distance - 600) + "," + carEntity.getCarNumber());
                distance += new Random().nextInt(120);
            }

        }
        // Looks up the winner image by resource name: with rank[0] = 4 this is "winner5" when
        // curShowGameId is 22 and "clippers_winner5" otherwise.
        carWin1.setImageResource(activity.getResources().getIdentifier((curShowGameId == 22 ? "" : "clippers_") + "winner" + (rank[0] + 1), "mipmap", activity.getPackageName()));
        carWin2.setImageResource(activity.getResources().getIdentifier((curShowGameId == 22 ? "" : "clippers_") + "winner" + (rank[1] + 1), "mipmap", activity.getPackageName()));
        carWin3.setImageResource(activity.getResources().getIdentifier((curShowGameId == 22 ? "" : "clippers_") + "winner" + (rank[2] + 1), "mipmap", activity.getPackageName()));

        // Bound to the calling thread's Looper, so this needs a thread that has one, normally the
        // main thread; the delay matches the duration CarView gives its final run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scheduledExecutorService != null) {
                    scheduledExecutorService.shutdown();
                }
                trackView.stopRun();
                trackBackGroundView.stopRun();
                for (CarEntity carEntity : listCar) {
                    carEntity.getCarView().stop();
                }
                // Converts to 1-based car numbers, so rank {4, 0, ...} is reported as {5, 1, ...}.
                int[] data = new int[10];
                for (int i = 0; i < rank.length; i++) {
                    data[i] = rank[i] + 1;
                }
                listener.onRankTick(data);
                // Slides the result panel in from -800 to 0 at once, then back out to -800 after
                // 4000 ms.
                postDelayed(new OnRunningListener() {
                    @Override
                    public void onRankTick(int[] rank) {
                        startResultAnimation(-800, 0);
                    }
                }, 0);
                postDelayed(new OnRunningListener() {
                    @Override
                    public void onRankTick(int[] rank) {
                        startResultAnimation(0, -800);
                    }
                }, 4000);
            }
        }, CarAnimationValue.FIANL_DURATION);
    }

    /**
     * Runs the callback on the calling thread's Looper after time milliseconds and passes null as
     * the rank, so it serves only as a delayed trigger.
     */
    private void postDelayed(final OnRunningListener onRunningListener, int time) {
        //排名动画
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRunningListener.onRankTick(null);
            }
        }, time);
    }

    /**
     * Animates the panel's translationY over 1500 ms. The panel is made visible at the start and,
     * when start is 0 (sliding out), hidden at the end.
     */
    private void startResultAnimation(final float start, float end) {
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(resultLinearLayout, "translationY", start, end);
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                resultLinearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (start == 0) {
                    resultLinearLayout.setVisibility(View.INVISIBLE);
                } else {
                    resultLinearLayout.setVisibility(View.VISIBLE);
                }

                translationY.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationY.setInterpolator(new AnticipateOvershootInterpolator());
        translationY.setDuration(1500);
        translationY.start();
    }

    public interface OnRunningListener {
        /**
         * 获取一帧的数据，OnRunningListener
         *
         * @param rank
         */
        public void onRankTick(int[] rank);
    }

    private List<CarEntity> list;
    /**
     * Scratch copy that is sorted on each tick, so listCar keeps its order.
     */
    private List<CarEntity> tmpListCar;//用于辅助排序

    /**
     * 是否结束
     */
    private boolean isFinish = false;

    /**
     * 随机运动
     */
    public void startXJBRun() {
        c1.startRun();
        c2.startRun();
        c3.startRun();
        c4.startRun();
        c5.startRun();
        c6.startRun();
        c7.startRun();
        c8.startRun();
        c9.startRun();
        c10.startRun();
        isXjbRun = true;

        // Uses one worker thread. The first tick runs after 500 ms and each later tick 1000 ms
        // after the previous one finishes, on that worker thread rather than the UI thread.
        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        scheduledExecutorService.scheduleWithFixedDelay(new TimerRunnable(), 500, 1000, TimeUnit.MILLISECONDS);
    }

    class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // Refills the copy from listCar on every tick, calls resetValue on each entity, then
            // sorts by CarEntity's natural ordering.
            tmpListCar.clear();
            tmpListCar.addAll(listCar);
            for (int i = 0; i < tmpListCar.size(); i++) {
                tmpListCar.get(i).resetValue();
            }
            Collections.sort(tmpListCar);

            // data[i] is the car number at sorted position i, for example {3, 7, 1, ...}.
            int[] data = new int[tmpListCar.size()];
            String log = "";
            for (int i = 0; i < tmpListCar.size(); i++) {
                data[i] = tmpListCar.get(i).getCarNumber();
                log += data[i] + "--";
            }
            Log.i("ranks", log);
            // Sets the track speed to 5 on every tick.
            trackView.setSpeed(5);
            listener.onRankTick(data);
        }
    }
}
