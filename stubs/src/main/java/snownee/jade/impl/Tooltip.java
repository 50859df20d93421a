// Stand-in for Jade's tooltip: keeps each added line (a Component or an IElement) so it can be read back.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import snownee.jade.api.ITooltip;
import snownee.jade.api.ui.IElement;

public class Tooltip implements ITooltip {
    public final List<Object> lines = new ArrayList<>();

    @Override
    public void add(Component component) {
        lines.add(component);
    }

    @Override
    public void add(IElement element) {
        lines.add(element);
    }

    // The text of each line as Jade would show it; elements are drawn to read their text.
    public List<String> text() {
        List<String> out = new ArrayList<>();
        for (Object line : lines) {
            if (line instanceof Component c) {
                out.add(c.getString());
            } else {
                IElement element = (IElement) line;
                GuiGraphics graphics = new GuiGraphics();
                element.render(graphics, 0, 0, element.getSize().x, element.getSize().y);
                out.add(String.join("", graphics.drawnText()));
            }
        }
        return out;
    }
}
