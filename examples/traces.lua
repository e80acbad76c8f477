local performance = require "plugin.firebase_performance_monitoring"
performance.startTrace("load_level")
performance.startTrace("menu")
performance.stopTrace("menu")
performance.stopTrace("load_level")
print(pcall(performance.startTrace))
