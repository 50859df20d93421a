// Stand-in for the maker's library screen builder: a scrolling screen of text rows and labelled edit rows
// (label left, control right) that read their getter when built and call their setter on a valid commit.
package com.obdenix.kozhin_lib_k.gui_library_k;

import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ScreenBuilder_k extends Screen {
    private static final int LEFT = 25, CONTROL_WIDTH = 100, ROW = 24;

    protected final Screen parent;
    protected final ScreenData_k data;
    protected int scroll_index;
    protected int yPos;
    protected int contentHeight;
    private final List<Label> labels = new ArrayList<>();
    private final Map<String, AbstractWidget> rows = new HashMap<>();

    private record Label(String text, int x, int y, int color) {}

    public ScreenBuilder_k(Component title, Screen parent, ScreenData_k data) {
        super(title);
        this.parent = parent;
        this.data = data;
    }

    @Override
    protected void init() {
        rebuildWidgets();
    }

    protected void resetUI() {
        clearWidgets();
        labels.clear();
        rows.clear();
        yPos = 5 - (int) data.scroll_data[scroll_index];
        contentHeight = 0;
    }

    // Stand-in host member: the control of the edit row with this label, as a user finds it by its label.
    public AbstractWidget rowControl(String label) { return rows.get(label); }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        double max = Math.max(0, contentHeight - height + 10);
        data.scroll_data[scroll_index] = Math.max(0, Math.min(max, data.scroll_data[scroll_index] - scrollY * 20));
        rebuildWidgets();
        return true;
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        for (Label label : labels) graphics.drawString(font, label.text, label.x, label.y, label.color);
    }

    protected void addTitleMessage(String text) {
        labels.add(new Label(text, LEFT, yPos + 4, 0xFFFF55));
        yPos += 16;
    }

    protected void addTitleInfoMessage(Component text) {
        labels.add(new Label(text.getString(), LEFT, yPos + 2, 0xFFFFFF));
        yPos += 14;
    }

    protected void addInfoMessage(Component text) {
        int max = Math.max(40, width - LEFT * 2);
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && font.width(line + " " + word) > max) {
                addInfoLine(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        if (line.length() > 0) addInfoLine(line.toString());
        yPos += 4;
    }

    private void addInfoLine(String text) {
        labels.add(new Label(text, LEFT, yPos, 0xAAAAAA));
        yPos += 10;
    }

    protected void addSpace() {
        yPos += 10;
    }

    private void addLabel(String label) {
        labels.add(new Label(label, LEFT, yPos + 6, 0xFFFFFF));
    }

    private int controlX() {
        return Math.max(LEFT + 110, width - LEFT - CONTROL_WIDTH);
    }

    protected void buildBooleanRow(String label, Supplier<Boolean> getter, Consumer<Boolean> setter, Component tooltip) {
        buildCycleButtonRow(label, getter, setter, v -> !v, v -> v ? "ON" : "OFF", tooltip);
    }

    protected <T> void buildCycleButtonRow(String label, Supplier<T> getter, Consumer<T> setter, UnaryOperator<T> next,
                                           Function<T, String> name, Component tooltip) {
        addLabel(label);
        Button.Builder builder = Button.builder(Component.literal(name.apply(getter.get())), b -> {
            T value = next.apply(getter.get());
            setter.accept(value);
            b.setMessage(Component.literal(name.apply(getter.get())));
        }).bounds(controlX(), yPos, CONTROL_WIDTH, 20);
        if (tooltip != null) builder.tooltip(Tooltip.create(tooltip));
        rows.put(label, addRenderableWidget(builder.build()));
        yPos += ROW;
    }

    protected void buildIntRow(String label, Supplier<Integer> getter, Consumer<Integer> setter, Component tooltip) {
        buildTextRow(label, getter, setter, Integer::valueOf, tooltip);
    }

    protected void buildFloatRow(String label, Supplier<Float> getter, Consumer<Float> setter, Component tooltip) {
        buildTextRow(label, getter, setter, s -> {
            float v = Float.parseFloat(s);
            if (!Float.isFinite(v)) throw new NumberFormatException(s);
            return v;
        }, tooltip);
    }

    protected void buildDoubleRow(String label, Supplier<Double> getter, Consumer<Double> setter, Component tooltip) {
        buildTextRow(label, getter, setter, s -> {
            double v = Double.parseDouble(s);
            if (!Double.isFinite(v)) throw new NumberFormatException(s);
            return v;
        }, tooltip);
    }

    // A value between 0 and 1, typed; values outside that range are not committed.
    protected void buildFloatSliderRow(String label, Supplier<Float> getter, Consumer<Float> setter, Component tooltip) {
        buildTextRow(label, getter, setter, s -> {
            float v = Float.parseFloat(s);
            if (!(v >= 0f && v <= 1f)) throw new NumberFormatException(s);
            return v;
        }, tooltip);
    }

    private <T> void buildTextRow(String label, Supplier<T> getter, Consumer<T> setter, Function<String, T> parse, Component tooltip) {
        addLabel(label);
        EditBox box = new EditBox(font, controlX(), yPos, CONTROL_WIDTH, 20, Component.literal(label));
        box.setValue(String.valueOf(getter.get()));
        box.setResponder(text -> {
            T value;
            try {
                value = parse.apply(text.trim());
            } catch (NumberFormatException e) {
                return;
            }
            setter.accept(value);
        });
        if (tooltip != null) box.setTooltip(Tooltip.create(tooltip));
        rows.put(label, addRenderableWidget(box));
        yPos += ROW;
    }
}
