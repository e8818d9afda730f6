/*
 * A WorkManager worker whose run ends at once, so any request that schedules it completes without
 * side effects.
 */
package conversor.conversaotaxas.view.widget;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class SimpleUpdateWorker extends Worker {
    private Context ctx;

    /**
     * WorkManager's default factory creates workers by reflection through this public constructor,
     * so this exact signature must stay.
     */
    public SimpleUpdateWorker(Context context, WorkerParameters parameters){
        super(context, parameters);
        this.ctx = context;
    }

    // Performs no work and always reports success.
    @Override
    public Result doWork() {
        return Result.success();
    }
}
