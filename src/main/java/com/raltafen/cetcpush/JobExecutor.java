/*
 * Wraps one bounded thread pool behind the Executor interface, and getInstance hands out a shared
 * instance. Each task given to execute goes straight to the pool. The pool keeps CPU+1 core
 * threads, queues up to 128 tasks, and adds threads up to 2*CPU+1 only while that queue is full.
 * Threads above the core count end after five idle seconds. An inner factory names each new thread
 * from a counter held by the outer instance.
 */
package com.raltafen.cetcpush;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobExecutor implements Executor {

    /**
     * For example, with 4 processors CORE_POOL_SIZE is 5 and MAX_POOL_SIZE is 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_TIME = 5;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    private static JobExecutor sJobExecutor = null;
    private final ThreadPoolExecutor threadPoolExecutor;
    /**
     * Read and incremented only inside JobThreadFactory.newThread under that factory's lock, so
     * threads are named job_0, job_1 and so on.
     */
    private int counter = 0;



    /**
     * The second null check, made while holding the class lock, keeps two callers that both saw
     * null from each building a pool.
     */
    public static JobExecutor getInstance() {
        if (null == sJobExecutor) {
            synchronized (JobExecutor.class) {
                if (null == sJobExecutor) {
                    sJobExecutor = new JobExecutor();
                }
            }
        }
        return sJobExecutor;
    }

    public JobExecutor() {

        // With the default abort policy, a task submitted while all 9 threads (on 4 processors)
        // are busy and 128 tasks are queued throws RejectedExecutionException.
        this.threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, //corePoolSize, 
                MAX_POOL_SIZE, //maximumPoolSize, 
                KEEP_ALIVE_TIME, //keepAliveTime, 
                KEEP_ALIVE_TIME_UNIT, //unit, 
                new LinkedBlockingQueue<Runnable>(128), //workQueue, 
                new JobThreadFactory()); // threadFactory
    }

    @Override
    public void execute(final Runnable runnable) {
        // Turns a null task into IllegalArgumentException instead of the NullPointerException the
        // pool itself would throw.
        if (null == runnable) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        this.threadPoolExecutor.execute(runnable);
    }

    private class JobThreadFactory implements ThreadFactory {

        private static final String THREAD_NAME = "job_";

        @Override
        public synchronized Thread newThread(Runnable runnable) {


            return new Thread(runnable, THREAD_NAME + counter++);
        }
    }
    
    /**
     * Interrupts running tasks and drops queued ones; the pool accepts no new tasks afterwards.
     */
    public void shutdownNow(){
        if(threadPoolExecutor != null){
            threadPoolExecutor.shutdownNow();
        }
    }
    
    /**
     * The pool's figure is an estimate that can change while it is read.
     */
    public int getActiveCount(){
        if(threadPoolExecutor != null){
            return threadPoolExecutor.getActiveCount();
        }
        return 0;
    }


}
