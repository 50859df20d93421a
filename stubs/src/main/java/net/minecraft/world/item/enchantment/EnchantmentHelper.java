// Stand-in for Minecraft's EnchantmentHelper: the enchanting-table selection (enchantability, cost windows,
// weighted picks, compatible extras) putting the chosen enchantments on the stack.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int level, Stream<Holder<Enchantment>> possible) {
        for (EnchantmentInstance inst : selectEnchantment(random, stack, level, possible)) stack.enchant(inst.enchantment(), inst.level());
        return stack;
    }

    public static List<EnchantmentInstance> selectEnchantment(RandomSource random, ItemStack stack, int level, Stream<Holder<Enchantment>> possible) {
        List<EnchantmentInstance> chosen = new ArrayList<>();
        int value = stack.getItem().getEnchantmentValue();
        if (value <= 0) return chosen;
        level += 1 + random.nextInt(value / 4 + 1) + random.nextInt(value / 4 + 1);
        float f = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
        level = Math.max(1, Math.round(level + level * f));
        List<EnchantmentInstance> available = getAvailableEnchantmentResults(level, stack, possible);
        if (!available.isEmpty()) {
            chosen.add(pick(random, available));
            while (random.nextInt(50) <= level) {
                EnchantmentInstance last = chosen.get(chosen.size() - 1);
                available.removeIf(e -> !Enchantment.areCompatible(last.enchantment(), e.enchantment()));
                if (available.isEmpty()) break;
                chosen.add(pick(random, available));
                level /= 2;
            }
        }
        return chosen;
    }

    public static List<EnchantmentInstance> getAvailableEnchantmentResults(int level, ItemStack stack, Stream<Holder<Enchantment>> possible) {
        List<EnchantmentInstance> list = new ArrayList<>();
        // This stub keeps enchantments whose supported items match the stack and gives a plain
        // book nothing, whereas the game matches each enchantment's primary items and lets a book
        // take any enchantment.
        possible.filter(h -> h.value().isSupportedItem(stack)).forEach(h -> {
            Enchantment e = h.value();
            for (int l = e.getMaxLevel(); l >= e.getMinLevel(); l--) {
                if (level >= e.getMinCost(l) && level <= e.getMaxCost(l)) {
                    list.add(new EnchantmentInstance(h, l));
                    break;
                }
            }
        });
        return list;
    }

    private static EnchantmentInstance pick(RandomSource random, List<EnchantmentInstance> list) {
        int total = list.stream().mapToInt(e -> e.enchantment().value().getWeight()).sum();
        int roll = random.nextInt(total);
        for (EnchantmentInstance e : list) {
            roll -= e.enchantment().value().getWeight();
            if (roll < 0) return e;
        }
        return list.get(list.size() - 1);
    }
}
