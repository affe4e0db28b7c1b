/*
 * Runnable whose run calls invoke on the held WearableCommandTask, so a scheduler can post that
 * task.
 */
package tasks;

import app.nearby.WearableCommandTask;

/** Runs the WearableCommandTask it holds (kind 16) when its delay is over. */
public final class DelayedTask implements Runnable {
    public final WearableCommandTask task;
    public final int kind;

    public DelayedTask(WearableCommandTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        task.invoke();
    }
}
