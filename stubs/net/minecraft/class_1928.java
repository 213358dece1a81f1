// Stand-in for Minecraft's GameRules: doDaylightCycle alone.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313<class_4310> field_19396 = new class_4313<>();
    private final class_4310 doDaylightCycle = new class_4310();

    /**
     * The key is ignored, and every lookup returns the single doDaylightCycle rule.
     */
    public <T> T method_20746(class_4313<T> key) {
        return (T) doDaylightCycle;
    }

    public static class class_4313<T> {
    }

    public static class class_4310 {
        private boolean value = true;

        public boolean method_20753() {
            return value;
        }

        public void method_20758(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
