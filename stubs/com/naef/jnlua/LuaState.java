// Stand-in for JNLua's LuaState, handing on to LuaJ: one call's arguments and what it pushes.
package com.naef.jnlua;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

import java.util.ArrayList;
import java.util.List;

public class LuaState {
    private final Varargs arguments;
    private final List<LuaValue> pushed = new ArrayList<LuaValue>();

    private LuaState(Varargs arguments) {
        this.arguments = arguments;
    }

    public static LuaValue function(final JavaFunction function) {
        return new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // A fresh LuaState holding only this call's arguments is built per call, unlike
                // JNLua, which passes its one shared state.
                LuaState state = new LuaState(args);
                int count = function.invoke(state);
                return LuaValue.varargsOf(state.pushed.subList(state.pushed.size() - count, state.pushed.size())
                        .toArray(new LuaValue[0]));
            }
        };
    }

    public String checkString(int index) {
        LuaValue argument = arguments.arg(index);
        if (!argument.isstring()) {
            LuaValue.argerror(index, "string expected, got " + argument.typename());
        }
        return argument.tojstring();
    }

    public int pushModuleTable(ModuleFunction[] functions) {
        LuaTable module = new LuaTable();
        for (ModuleFunction moduleFunction : functions) {
            module.set(moduleFunction.name, function(moduleFunction.function));
        }
        pushed.add(module);
        return 1;
    }
}
