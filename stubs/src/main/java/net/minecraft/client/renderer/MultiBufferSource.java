// Stand-in for Minecraft's MultiBufferSource: named by a mixin's handler signature only; nothing is rendered.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
