// Stand-in for JNLua (native, not served), handing on to LuaJ: a Java function that Lua calls.
package com.naef.jnlua;

public interface JavaFunction {
    int invoke(LuaState luaState);
}
