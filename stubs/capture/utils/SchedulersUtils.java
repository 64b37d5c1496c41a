// Stand-in for capture.utils.SchedulersUtils (private helper, not served): the scheduler the app
// runs its network and other background work on, over RxJava 2.
package capture.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulersUtils {

    /**
     * 后台 IO 线程池
     */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
