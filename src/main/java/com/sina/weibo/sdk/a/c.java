/*
 * Runs a background computation and delivers its result on the main thread. The callable M sets
 * the worker thread's priority from O and calls o(). FutureTask N wraps M; when N completes,
 * done() packs the result into a TaskResult and posts it to a handler on the main looper. That
 * handler calls onPostExecute and sets the state L to b.W. Tasks compare by the priority copied
 * from M, so a priority queue can order them.
 */
package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {
	// task state, one of the values in b
	volatile int L = b.U;

	Params[] P;
	// thread priority of the worker
	int O = 5;

	Handler handler = new Handler(Looper.getMainLooper()) {
		@SuppressWarnings("unchecked")
		@Override
		public final void handleMessage(Message message) {
			TaskResult taskMessage = (TaskResult) message.obj;
			switch (message.what) {
				// Message 1 is the only message posted, and it carries the single result in
				// data[0].
				case 1:
					taskMessage.task.onPostExecute(taskMessage.data[0]);
					taskMessage.task.L = b.W;
					message.obj = null;
					break;
			}
		}
	};

	final d<Params, Result> M = new d<Params, Result>() {

		@Override
		public final Result call() {
			android.os.Process.setThreadPriority(O);
			return o();
		}
	};

	final FutureTask<Result> N = new PriorityFutureTask(M) {
		@Override
		protected void done() {
			TaskResult taskMessage;
			try {
				taskMessage = new TaskResult<Result>(
						c.this, get());
			} catch (InterruptedException e) {
				android.util.Log.w("Task",
						"Task Interrupted: " + e.getMessage());
				// An interrupted wait only logs and posts nothing, so onPostExecute is skipped and
				// L keeps its earlier value.
				return;
			} catch (ExecutionException e) {
				throw new RuntimeException("Task Error: " + e.getCause()
						.getMessage(), e.getCause());
			}

			Message message = handler.obtainMessage(1, taskMessage);

			handler.sendMessage(message);
		}

		@Override
		public int compareTo(Object other) {
			// A smaller priority sorts first: 5 against 10 gives -5. Anything that is not a
			// PriorityFutureTask compares equal.
			return other instanceof c.PriorityFutureTask ? priority - ((c.PriorityFutureTask) other).priority : 0;
		}
	};


	protected void onPostExecute(Result result) {
	}

	// runs on the worker thread
	protected abstract Result o();

	public static final class b {
		public static final int U;
		public static final int V;
		public static final int W;
		private static final int[] X;

		static {
			U = 1;
			V = 2;
			W = 3;
			X = new int[]{1, 2, 3};
		}

		public static int[] p() {
			// Returns a copy so callers cannot change X.
			return X.clone();
		}

		protected b() {
		}
	}

	abstract class PriorityFutureTask extends FutureTask<Result> implements Comparable<Object> {
		int priority;

		public PriorityFutureTask(d<Params, Result> priorityCallable) {
			super(priorityCallable);
			priority = priorityCallable.priority;
		}
	}

	abstract static class d<Params, Result> implements Callable<Result> {
		int priority = 10;
		Params[] Y;

		private d() {
		}
	}

	static final class TaskResult<Data> {
		final c task;
		final Data[] data;

		TaskResult(c task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}
}
