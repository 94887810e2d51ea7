package com.jx.jzscreenx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class JobExecutorTest {

    @Test
    public void runOnWorkerThenResultOnMainThread() throws Exception {
        AtomicReference<Thread> runThread = new AtomicReference<>();
        AtomicReference<Thread> mainThread = new AtomicReference<>();
        AtomicReference<String> result = new AtomicReference<>();
        JobExecutor.getInstance().execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                runThread.set(Thread.currentThread());
                return "done";
            }

            @Override
            public void onMainThread(String s) {
                mainThread.set(Thread.currentThread());
                result.set(s);
            }
        });
        long deadline = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("done", result.get());
        assertNotSame(Looper.getMainLooper().getThread(), runThread.get());
        assertSame(Looper.getMainLooper().getThread(), mainThread.get());
    }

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
