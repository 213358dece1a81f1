// Stand-in for Minecraft's RegistryByteBuf, plain.
package net.minecraft;

public class class_9129 {
}
