// Stand-in for the maker's library tabs screen: a row of tab buttons and, below them, the chosen tab's
// screen (built by the tab's factory with this screen as parent) whose widgets and input it passes through.
package com.obdenix.kozhin_lib_k.gui_library_k;

import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TabsScreen_k extends Screen {
    private static final int TAB_BAR = 25;

    protected final Screen parent;
    protected ScreenData_k data;
    protected final List<Tab> tabs = new ArrayList<>();
    private int selected;
    private Screen current;

    public record Tab(Component label, Function<Screen, ? extends Screen> factory) {}

    public TabsScreen_k(Screen parent, String title) {
        super(Component.literal(title));
        this.parent = parent;
        onBeforeScreenInit();
        onTabsAdded();
    }

    protected void onBeforeScreenInit() {
    }

    protected void onTabsAdded() {
    }

    @Override
    protected void init() {
        int tabWidth = tabs.isEmpty() ? 0 : Math.max(40, (width - 10) / tabs.size());
        for (int i = 0; i < tabs.size(); i++) {
            int index = i;
            String label = (i == selected ? "§e" : "") + tabs.get(i).label().getString();
            addRenderableWidget(Button.builder(Component.literal(label), b -> {
                selected = index;
                rebuildWidgets();
            }).bounds(5 + i * tabWidth, 2, tabWidth - 2, 20).build());
        }
        current = tabs.isEmpty() ? null : tabs.get(selected).factory().apply(this);
        if (current != null) current.init(minecraft, width, height - TAB_BAR);
    }

    // Stand-in host member: the screen of the chosen tab, as shown below the tab buttons.
    public Screen shownTab() { return current; }

    @Override
    public List<? extends GuiEventListener> children() {
        List<GuiEventListener> all = new ArrayList<>(super.children());
        if (current != null) all.addAll(current.children());
        return all;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return current != null && current.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        if (current != null) current.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
