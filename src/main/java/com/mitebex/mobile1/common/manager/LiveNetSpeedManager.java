/*
 * Turns per-callback readings from a NetSpeedTimer into a periodic average that is handed to a
 * weakly held listener. The constructor attaches the anonymous callback to the timer, and
 * startMonitoring and stopMonitoring then run or halt it. On every 60th callback a positive
 * reading is kept. Once five readings are kept, their truncated mean is logged, the list is
 * emptied and the listener is told, if it is still reachable. Stopping resets the counter and the
 * kept readings.
 */
package com.mitebex.mobile1.common.manager;

import com.mitebex.mobile1.baselib.utils.NetSpeedTimer;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveNetSpeedManager {
    /**
     * Held weakly so this manager does not keep the listener reachable; null when no listener is
     * set.
     */
    private WeakReference<SpeedEvent> speedEventRef;

    private long callCount;
    private List<Long> speedSamples = new ArrayList<>();
    private NetSpeedTimer.NetSpeedCallback speedCallback = new NetSpeedTimer.NetSpeedCallback() {

        @Override
        public void onSpeed(long speed) {

            callCount++;
            Logan.log("0xAuto/Net", "count=" + callCount + "/speed=" + speed);

            // sample once every 60 callbacks, report the average of 5 samples
            if (callCount % 60 == 0 ) {
                // A zero or negative reading at a sampling tick is dropped, so collecting five
                // samples can take more than 300 callbacks; with all positive readings the first
                // average arrives on callback 300.
                if (speedSamples.size() < 5 && speed > 0) {
                    speedSamples.add(speed);
                }
                if (speedSamples.size() == 5) {
                    long avgSpeed = calculateAverage(speedSamples);
                    Logan.log("0xAuto/Net", "avgSpeed=" + avgSpeed);
                    speedSamples.clear();
                    if (speedEventRef != null && speedEventRef.get() != null) {
                        speedEventRef.get().onAverageSpeed(avgSpeed);
                    }
                }
            }
        }
    };


    private NetSpeedTimer netSpeedTimer;


    /**
     * Integer mean using long division, so fractions are truncated: 10, 10, 10, 10, 11 sums to 51
     * and gives 10. A null or empty list yields 0.
     */
    private long calculateAverage(List<Long> speedList) {
        long sum = 0;
        if (speedList != null && !speedList.isEmpty()) {
            for (long speed : speedList) {
                sum += speed;
            }
            sum = sum / speedList.size();
        }
        return sum;
    }



    public LiveNetSpeedManager() {
        netSpeedTimer = new NetSpeedTimer();
        netSpeedTimer.setCallback(speedCallback);
    }


    public void setSpeedEvent(SpeedEvent value) {
        if (value == null) {
            speedEventRef = null;
        } else {
            speedEventRef = new WeakReference<SpeedEvent>(value);
        }
    }


    public void startMonitoring() {
        netSpeedTimer.start();
    }

    public void stopMonitoring() {
        netSpeedTimer.stop();
        // Reset so the next start counts from 1 again and stale samples never mix into the next
        // average.
        callCount = 0;
        speedSamples.clear();
    }


    public interface SpeedEvent {
        void onAverageSpeed(long speed);
    }
}
