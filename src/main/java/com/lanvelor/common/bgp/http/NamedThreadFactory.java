/*
 * Supplies threads named with a rising counter, so threads from one factory show up as "Thread#1",
 * "Thread#2" and so on.
 */
package com.lanvelor.common.bgp.http;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 1 and is shared by every newThread call; getAndIncrement keeps names unique even
     * when threads are requested concurrently.
     */
    private final AtomicInteger threadNumber;

    NamedThreadFactory() {
        EventManager.sendMethodPath("dce424f19f3cb447", null, new Object[0]);
        threadNumber = new AtomicInteger(1);
        EventManager.sendMethodPath("dce424f19f3cb447_2", null, new Object[0]);
    }

    @Override
    public Thread newThread(Runnable r) {
        EventManager.sendMethodPath("f72e84ca72e06b8a", null, new Object[]{r});
        Thread thread = new Thread(r, "Thread#" + threadNumber.getAndIncrement());
        EventManager.sendMethodPath("f72e84ca72e06b8a_2", null, new Object[]{r});
        return thread;
    }
}
