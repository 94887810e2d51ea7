package com.jx.jzscreenx;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务执行器：Task.run() 在工作线程执行，其返回值交给主线程上的 onMainThread()。
 * 任务可能长时间阻塞（网络请求、等待），所以线程池按需增加线程，不让一个任务挡住其他任务。
 */
public class JobExecutor {
    private static final JobExecutor INSTANCE = new JobExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService workers;

    private JobExecutor() {
        AtomicInteger count = new AtomicInteger();
        workers = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "JobExecutor-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    public static JobExecutor getInstance() {
        return INSTANCE;
    }

    public <T> void execute(final Task<T> task) {
        workers.execute(() -> {
            final T result = task.run();
            mainHandler.post(() -> task.onMainThread(result));
        });
    }

    public static abstract class Task<T> {
        /**
         * 工作线程上执行，返回值传给 onMainThread。
         */
        public T run() {
            return null;
        }

        /**
         * 主线程上执行，可不覆写。
         */
        public void onMainThread(T result) {
        }
    }
}
