/*
 * Checks that SimpleUpdateWorker finishes with success when started the way WorkManager starts it.
 */
package conversor.conversaotaxas.view.widget;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleUpdateWorkerTest {

    // Como o WorkManager faz: startWork roda doWork no executor dos parâmetros.
    @Test
    public void workerInformaSucesso() throws Exception {
        // Runnable::run runs the work on the calling thread, so the future from startWork is
        // already done and get() does not wait; the input is empty, there are no tags and this is
        // run attempt 1.
        WorkerParameters parametros = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null);
        SimpleUpdateWorker worker = new SimpleUpdateWorker(RuntimeEnvironment.getApplication(), parametros);
        // Result.success() values compare equal, so any other result fails.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
    }
}
