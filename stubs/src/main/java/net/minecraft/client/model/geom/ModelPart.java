// Stand-in for Minecraft's ModelPart: the rotation a model sets on a part.
package net.minecraft.client.model.geom;

public final class ModelPart {
    public float xRot;
    public float yRot;
}
