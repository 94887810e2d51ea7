/*
 * Checks that JobExecutor can run two tasks at once: the first task blocks on a latch that only
 * the second task opens, so finished counts down only if the second task runs on another worker
 * while the first is still waiting.
 */
package com.jx.jzscreenx;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JobExecutorTest {

    /**
     * 一个任务阻塞等待另一个任务时，后者仍能在别的工作线程上运行
     */
    @Test
    public void blockingTaskDoesNotHoldBackOthers() throws Exception {
        CountDownLatch released = new CountDownLatch(1);
        CountDownLatch finished = new CountDownLatch(1);
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                try {
                    // The 5 s timed wait keeps a worker from hanging for good; finished counts
                    // down only when the release arrives in time.
                    if (released.await(5, TimeUnit.SECONDS)) {
                        finished.countDown();
                    }
                } catch (InterruptedException ignored) {
                }
                return null;
            }
        });
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                released.countDown();
                return null;
            }
        });
        assertTrue(finished.await(5, TimeUnit.SECONDS));
    }
}
