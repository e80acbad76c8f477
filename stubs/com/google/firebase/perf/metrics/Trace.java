// Stand-in for Firebase's Trace: timed from start to stop, then handed to the stand-in service.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;

public class Trace {
    private final String name;
    private long startNanos;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        // Records unstarted traces; Firebase refuses.
        FirebasePerformance.getInstance().record(name, (System.nanoTime() - startNanos) / 1000);
    }
}
