/*
 * Posts runnables to a Handler on the creating thread's Looper while keeping each one in a doubly
 * linked list, so removeCallbacks can find the exact wrapper that was posted. wrapTask links a new
 * node right after the sentinel head, and its TaskRunnable is what reaches the handler. Running a
 * wrapper unlinks its node before calling the original runnable, and removeCallbacks unlinks the
 * node and removes the wrapper from the handler. All nodes share the queue's single lock.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps a {@link Handler} so that a posted task can be removed by its runnable argument.
 */
public class HandlerTaskQueue {

    /**
     * Sentinel with no runnable; real tasks start at head.next, newest first, because every insert
     * goes directly after it.
     */
    @VisibleForTesting
    public final TaskNode head;
    public final WeakCallbackHandler handler;//内部Handler，可以做回调

    public final Handler.Callback callback;
    /**
     * Must be reentrant: removeByRunnable holds it while calling remove, which locks it again.
     */
    public Lock lock = new ReentrantLock();

    public HandlerTaskQueue() {
        head = new TaskNode(lock, null);
        callback = null;
        // The no-argument Handler constructor binds to the current thread's Looper, so the queue
        // must be built on a thread that has one, and tasks run on that thread.
        handler = new WeakCallbackHandler();
    }
    /**
     * wrap callback as runnable, and post it.
     *
     * @param r callback.
     */
    public final boolean post(@NonNull Runnable r) {
        return this.handler.post(wrapTask(r));
    }
    /**
     * wrap callback as runnable, and post it delayed.
     *
     * @param r          callback.
     * @param delayMills delay time, in mills.
     */
    public final boolean postDelayed(Runnable r, long delayMills) {
        return handler.postDelayed(wrapTask(r), delayMills);
    }
    /**
     * remove a task.
     *
     * @param r task to remove.
     */
    public final void removeCallbacks(Runnable r) {
        // Posting r twice creates two nodes; one removeCallbacks(r) unlinks only the newer one and
        // removes only its wrapper, so the older still runs. If r already ran or was never posted,
        // nothing is found and nothing happens.
        TaskRunnable tr = head.removeByRunnable(r);
        if (tr != null) {
            handler.removeCallbacks(tr);
        }
    }

    public final TaskRunnable wrapTask(@NonNull Runnable r) {
        // Rejects null before any node is linked, so post and postDelayed never queue a node
        // without a task.
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }

        TaskNode node = new TaskNode(lock, r);
        head.insertAfter(node);
        return node.task;
    }

    /**
     * A Message reaches a Callback only while callbackRef is set and its referent is still alive;
     * otherwise it is dropped. Runnables posted through post are run by Handler itself, not
     * through handleMessage.
     */
    public static class WeakCallbackHandler extends Handler {
        public final WeakReference<Callback> callbackRef;

        public WeakCallbackHandler() {
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }
            Handler.Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    /**
     * List Node
     */
    public static class TaskNode {
        @Nullable public TaskNode prev;
        @Nullable public TaskNode next;

        @NonNull public final Runnable runnable;
        @NonNull public final TaskRunnable task;
        @NonNull public Lock lock;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable r) {
            this.runnable = r;
            this.lock = lock;

            task = new TaskRunnable(new WeakReference<Runnable>(r), new WeakReference<>(this));
        }

        /**
         * Splices node in directly after this one, repairing the old successor's back link, under
         * the shared lock.
         */
        public void insertAfter(@NonNull TaskNode node) {
            lock.lock();
            try {
                if (this.next != null) {
                    this.next.prev = node;
                }

                node.next = this.next;
                this.next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Joins the neighbours and clears its own links, so removing the same node again changes
         * nothing; returns the wrapper so the caller can also remove it from the handler.
         */
        public TaskRunnable remove() {
            lock.lock();
            try {
                if (this.prev != null) {
                    this.prev.next = this.next;
                }

                if (this.next != null) {
                    this.next.prev = this.prev;
                }

                this.prev = null;
                this.next = null;
            } finally {
                lock.unlock();
            }
            return this.task;
        }

        @Nullable
        public TaskRunnable removeByRunnable(Runnable r) {
            lock.lock();
            try {
                TaskNode node = this.next;
                while (node != null) {
                    // Matches by identity, not equals, and stops at the first (newest) match.
                    if (node.runnable == r) {
                        return node.remove();
                    }
                    node = node.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    /**
     * Task Runnable
     */
    public static class TaskRunnable implements Runnable {
        public final WeakReference<Runnable> runnableRef;//回调
        public final WeakReference<TaskNode> nodeRef;//任务

        public TaskRunnable(WeakReference<Runnable> runnableRef,
                            WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }
        //执行任务
        @Override
        public void run() {
            // Unlinks the node before running, so removeCallbacks called from inside or after the
            // task finds nothing; a cleared reference skips that step or the run.
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                node.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
