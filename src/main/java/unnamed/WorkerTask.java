/*
 * Runs one of several jobs, chosen by the constructor used. With a target Form, it either shows
 * the form through ScreenManager or waits until the dialog is visible and queues the callback on
 * it. With a task and a mode, it runs the task and notifies waiters, runs the task while keeping
 * any exception, waits for done, runs ScreenManager's main loop, or serves as a pool thread.
 * enqueue feeds pool threads from a shared FIFO queue guarded by LOCK.
 */
package unnamed;

import java.util.Vector;

final class WorkerTask implements Runnable {
    private static final Object LOCK = new Object();
    private static Vector pending = new Vector();
    private static int started = 0;
    /**
     * Caps the pool threads that enqueue starts. started only ever increases because pool threads
     * loop forever.
     */
    private static int MAX_THREADS = 3;
    private static int idleCount = 0;
    
    private int mode;
    private Runnable task;
    
    private Form target;
    private Callback callback;
    private boolean replace;
    private boolean done = false;
    private RuntimeException error;
    
    public WorkerTask(Form target,Callback callback,boolean replace) {
        this.target = target;
        this.callback = callback;
        this.replace = replace;
    }
    
    public WorkerTask(Runnable task, int mode) {
        this.task = task;
        this.mode = mode;
    }
    
    public final RuntimeException getError() {
        return this.error;
    }
    
    public final boolean isDone() {
        return done;
    }
    
    public final void run() {
        if(target != null) {
            if(callback == null) {
                ScreenManager.getInstance().show(target, replace);
                return;
            } else {
                // The callback path casts target to Dialog, so any other Form type throws
                // ClassCastException here.
                Dialog dialog = (Dialog) target;
                // Polls every 40 ms on ScreenManager.lock until the dialog is visible, then adds
                // the callback.
                while(!dialog.isVisible()) {
                    try {
                        synchronized(ScreenManager.lock) {
                            ScreenManager.lock.wait(40L);
                        }
                    } catch(InterruptedException e) {
                    }
                }
                target.getCallbackQueue().add(callback);
            }
            done = true;
            return;
        }
        
        switch (mode) {
            case 0:
            // Mode 0 sets done before notifying, so a thread waiting on ScreenManager.lock sees it
            // when it wakes.
            task.run();
            done = true;
            synchronized(ScreenManager.lock) {
                ScreenManager.lock.notify();
            }
            break;
            
            case 1:
            try {
                task.run();
            } catch(RuntimeException e) {
                // Mode 1 keeps the exception for getError() instead of letting it end the thread,
                // and done is still set after the switch.
                this.error = e;
            }
            break;
            
            case 2:
            // Mode 2 polls done every 10 ms, and a notify on ScreenManager.lock wakes it sooner.
            while(!done)
                synchronized(ScreenManager.lock) {
                    try {
                        ScreenManager.lock.wait(10L);
                    } catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            break;
            
            case 3:
            ScreenManager.getInstance().mainLoop();
            break;
            
            case 4: // Pool mode, no done check
            // The pool loop never exits, so done is never set on a pool worker.
            for(;;) {
                Runnable nextRunnable = null;
                synchronized (LOCK) {
                    if (pending.size() > 0) {
                        // Takes the oldest queued runnable first.
                        nextRunnable = (Runnable) pending.elementAt(0);
                        pending.removeElementAt(0);
                    }
                    else {
                        try {
                            // Counts this thread as idle while it waits, and enqueue() reads this
                            // count.
                            ++idleCount;
                            LOCK.wait();
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // After waking, the loop goes round again and rechecks pending.
                        --idleCount;
                    }
                }
                if (nextRunnable != null) {
                    // Runs outside LOCK, so other threads can enqueue work while it runs.
                    nextRunnable.run();
                }
            }
        }
        done = true;
    }
    
    
    static void enqueue(Runnable r) {
        // Starts a new worker only when none is idle and fewer than MAX_THREADS exist.
        synchronized(LOCK) {
            if (idleCount == 0 && started < MAX_THREADS) {
                // Pool threads are numbered from 1 up to MAX_THREADS.
                int threadNumber = ++started;
                (new Thread(new WorkerTask(null, 4), "invokeAndBlock" + threadNumber)).start();
            }
            pending.addElement(r);
            // Wakes one waiting pool thread to take the new item; if none is waiting, a busy
            // thread picks it up on its next pass.
            LOCK.notify();
        }
    }
}
