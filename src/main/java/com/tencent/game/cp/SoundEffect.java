/*
 * Plays short sounds through a single MediaPlayer that each play call replaces. changeSound,
 * changeSeal and playYaoYiYao each release the old player, create a new one from a raw resource,
 * and start it only when the "isOpen" flag in the "sound" preferences is true (it defaults to
 * false). The last two of these also stay silent while the app's process is in the background.
 * playNesMsg plays the default notification sound instead, and stop releases the player and clears
 * it.
 */
package com.tencent.game.cp;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.tencent.game.App;
import com.tencent.game.R;

import java.io.IOException;

public class SoundEffect {
    /**
     * The one player shared by every method; it is kept after playback until the next play call or
     * stop releases it.
     */
    private MediaPlayer medialayer;
    Context context;

    public SoundEffect(Context context) {

        this.context = context;

    }

    public void changeSound() {
        if (medialayer != null) medialayer.release();
        medialayer = MediaPlayer.create(context, R.raw.du);
        if (App.getContext().getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("isOpen", false)) {
            medialayer.start();
        }
    }
    public void changeSeal() {

        if (medialayer != null) medialayer.release();
        medialayer = MediaPlayer.create(context, R.raw.beep);
        Boolean isOpen = App.getContext().getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("isOpen", false);
        // The player is still created and kept even when either check suppresses playback.
        if (!isBackground(context) && isOpen) {
            medialayer.start();
        }
    }

    public void playYaoYiYao() {
        if (medialayer != null) medialayer.release();
        medialayer = MediaPlayer.create(context, R.raw.shake_match);
        Boolean isOpen = App.getContext().getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("isOpen", false);
        if (!isBackground(context) && isOpen) {
            medialayer.start();
        }

    }

    public void playNesMsg() {
        // The player is built only when none exists; a player left by an earlier call is started
        // again as it is.
        if(medialayer == null){
            medialayer = new MediaPlayer();
            try {
                medialayer.setDataSource(App.getContext(), getSystemDefultRingtoneUri());// 设置数据源
                medialayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                medialayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            medialayer.setVolume(1f, 1f);
            medialayer.setLooping(false);
        }
        medialayer.start();
    }
    private Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(App.getContext(), RingtoneManager.TYPE_NOTIFICATION);
    }
    public void stop() {
        if (medialayer != null) {
            medialayer.stop();
            medialayer.release();
            medialayer = null;
        }

    }

    /**
     * 判断app是否处于后台
     * <p>
     * 找到本应用的进程, 其重要性为 IMPORTANCE_BACKGROUND 时视为后台
     */
    public boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        // Also returns false when the app's own process is not found in the running list.
        return false;
    }
}
