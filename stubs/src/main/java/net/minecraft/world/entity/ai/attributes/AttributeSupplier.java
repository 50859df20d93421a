// Stand-in for Minecraft's AttributeSupplier: the base values an entity type starts with, and its Builder.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    // Keyed by the registered holder, as in the game: a direct holder of the same attribute is not found.
    private final Map<Holder<Attribute>, AttributeInstance> instances;

    AttributeSupplier(Map<Holder<Attribute>, AttributeInstance> instances) { this.instances = Map.copyOf(instances); }

    private AttributeInstance get(Holder<Attribute> attribute) {
        AttributeInstance inst = instances.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        return inst;
    }

    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        AttributeInstance base = get(attribute);
        // The copy gets only the attribute and base value of the default instance, so modifiers
        // are not carried over, while the game's createInstance copies its modifiers too.
        return new AttributeInstance(base.getAttribute(), base.getBaseValue());
    }

    public double getValue(Holder<Attribute> attribute) { return get(attribute).getValue(); }
    public boolean hasAttribute(Holder<Attribute> attribute) { return instances.containsKey(attribute); }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Holder<Attribute>, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder() { }

        public Builder(AttributeSupplier supplier) { builder.putAll(supplier.instances); }

        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }

        public Builder add(Holder<Attribute> attribute, double value) {
            builder.put(attribute, new AttributeInstance(attribute, value));
            return this;
        }

        public boolean hasAttribute(Holder<Attribute> attribute) { return builder.containsKey(attribute); }

        public AttributeSupplier build() { return new AttributeSupplier(builder); }
    }
}
