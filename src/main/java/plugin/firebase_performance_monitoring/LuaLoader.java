package plugin.firebase_performance_monitoring;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.ModuleFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Lua plugin that exposes named performance traces through startTrace and stopTrace.
 */
public class LuaLoader implements JavaFunction {
    /**
     * Keyed by trace name. The map is static, so names are shared across all loader instances.
     */
    private static Map<String, Trace> performanceTraces = new HashMap<String, Trace>();

    public LuaLoader() {

    }

    /**
     * Registers this plugin's functions as a Lua module table.
     *
     * @param L The LuaState interface to the Lua State responsible for the library/plugin require() call.
     * @return Returns the number of values that the require() function call should return.
     */
    @Override
    public int invoke(LuaState L) {
        // Register this plugin into Lua with the following functions.
        ModuleFunction[] functionsList = new ModuleFunction[]{
                new ModuleFunction("startTrace", new JavaFunction() {
                    @Override
                    public int invoke(LuaState luaState) {
                        return startTrace(luaState);
                    }
                }),
                new ModuleFunction("stopTrace", new JavaFunction() {
                    @Override
                    public int invoke(LuaState luaState) {
                        return stopTrace(luaState);
                    }
                })
        };
        // The returned count tells require() how many values were pushed.
        return L.pushModuleTable(functionsList);
    }

    private static int startTrace(LuaState L) {
        // checkString raises a Lua error if argument 1 is not a string.
        String traceName = L.checkString(1);
        startNewTrace(traceName);

        // Returns 0 because nothing is pushed back to Lua.
        return 0;
    }

    public static void startNewTrace(String traceName) {
        final Trace trace = FirebasePerformance.getInstance().newTrace(traceName);
        trace.start();
        // Starting a name that is already in the map replaces its entry. The earlier Trace is not
        // stopped here.
        performanceTraces.put(traceName, trace);
    }

    private static int stopTrace(LuaState L) {
        String traceName = L.checkString(1);
        // The entry is left in the map after stopping, so the same name maps to the stopped Trace
        // until it is started again.
        final Trace trace = performanceTraces.get(traceName);
        if (trace != null) {
            trace.stop();
        }

        return 0;
    }
}
