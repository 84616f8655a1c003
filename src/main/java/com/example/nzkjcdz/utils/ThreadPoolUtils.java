/*
 * Runs submitted tasks on one shared cached thread pool. Idle threads are reused, and new threads
 * start when none are idle.
 */
package com.example.nzkjcdz.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池，网络请求在这里执行
 */
public class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
