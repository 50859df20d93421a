// Stand-in for Jade's display helper: the font tooltips are measured with.
package snownee.jade.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

public class DisplayHelper {
    public static Font font() {
        return Minecraft.getInstance().font;
    }
}
