// Stand-in for Minecraft's PacketCodec, plain.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

public class class_9139<B, V> {
    /**
     * Ignores every argument and returns an empty codec.
     */
    public static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> get1,
            class_9139<? super B, T2> codec2, Function<C, T2> get2, BiFunction<T1, T2, C> create) {
        return new class_9139<>();
    }
}
