package com.tencent.game.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.tencent.game.util.stream.Stream;

public class CpOfficialSensorEventListener implements SensorEventListener {

    /**
     * Compared with each acceleration axis in m/s²; 34 is about 3.5 times standard gravity (9.81).
     */
    private int threshold = 34;
    private Stream.Consumer mConsumer;

    public CpOfficialSensorEventListener(Stream.Consumer mConsumer) {
        this.mConsumer = mConsumer;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // A single axis over the threshold is enough, so one sustained shake can fire on many
            // consecutive events.
            if ((Math.abs(values[0]) > threshold || Math.abs(values[1]) > threshold || Math.abs(values[2]) > threshold)) {
                // The argument carries no data; only the call matters.
                mConsumer.accept(new Object());
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
