// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 {
    public final List<class_8710> received = new ArrayList<>();
}
