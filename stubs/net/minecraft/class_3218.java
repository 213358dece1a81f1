// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

public class class_3218 {
    private final class_1928 gameRules = new class_1928();
    /**
     * Never advances by itself, unlike Minecraft's world.
     */
    private long timeOfDay;

    public class_1928 method_8450() {
        return gameRules;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public void method_29199(long time) {
        timeOfDay = time;
    }
}
