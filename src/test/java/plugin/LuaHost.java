/*
 * Lua host for tests: standard luaj globals plus a searcher that turns require of a plugin name
 * into that package's Java LuaLoader.
 */
package plugin;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

/** Runs a Lua script where require "plugin.NAME" creates plugin.NAME.LuaLoader and calls invoke. */
public class LuaHost {
    public static Globals globals() {
        Globals globals = JsePlatform.standardGlobals();
        // Inserted at position 1 so it runs before the standard searchers; for example, require
        // 'plugin.tpnmopub' looks up the class plugin.tpnmopub.LuaLoader.
        globals.get("package").get("searchers").checktable().insert(1, new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue name) {
                try {
                    Class<?> loader = Class.forName(name.tojstring() + ".LuaLoader");
                    return LuaState.function((JavaFunction) loader.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    // When the class or its constructor is missing, nil lets require go on to the
                    // other searchers.
                    return NIL;
                }
            }
        });
        return globals;
    }

    public static void main(String[] args) {
        globals().loadfile(args[0]).call();
    }
}
