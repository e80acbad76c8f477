/*
 * Tests the firebase_performance_monitoring Lua module through LuaHost. Each script captures
 * standard output, where the performance service prints one line, trace NAME: N us, for each
 * stopped trace.
 */
package plugin.firebase_performance_monitoring;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;

import plugin.LuaHost;

public class LuaLoaderTest {
    private final Globals lua = LuaHost.globals();
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream service = new ByteArrayOutputStream();

    private LuaValue run(String script) {
        // Autoflush makes each print land in the buffer at once; restoreStdout puts the real
        // stream back.
        System.setOut(new PrintStream(service, true));
        return lua.load("local p = require 'plugin.firebase_performance_monitoring' " + script).call();
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    @Test
    public void requireGivesStartAndStopTrace() {
        assertEquals("function function", run("return type(p.startTrace) .. ' ' .. type(p.stopTrace)").tojstring());
    }

    @Test
    public void startingAgainReplacesTheEntryAndStopSendsNameAndDuration() throws InterruptedException {
        run("p.startTrace('menu')");
        Thread.sleep(200);
        run("p.startTrace('menu') p.stopTrace('menu')");
        // The sleep makes the first entry about 200000 us old, which is six digits. A result of at
        // most five digits shows that the second start replaced it.
        assertTrue(service.toString().matches("trace menu: \\d{1,5} us\\R"));
    }

    @Test
    public void traceStartedFromJavaStopsFromLua() {
        // Expects a trace started from Java to be stoppable by name from Lua.
        LuaLoader.startNewTrace("boot");
        run("p.stopTrace('boot')");
        assertTrue(service.toString().startsWith("trace boot: "));
    }

    @Test
    public void mistakesRaiseLuaErrors() {
        assertTrue(assertThrows(LuaError.class, () -> run("p.startTrace()")).getMessage().contains("bad argument #1"));
    }
}
