// Stand-in for Firebase Performance Monitoring (not served): its service prints each stopped trace.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }

    public void record(String name, long durationMicros) {
        // Prints, where Firebase uploads traces.
        System.out.println("trace " + name + ": " + durationMicros + " us");
    }
}
