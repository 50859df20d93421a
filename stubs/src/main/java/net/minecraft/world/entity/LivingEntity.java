// Stand-in for Minecraft's LivingEntity: attributes, health, equipment, effects, item use and hurt/death firing Forge's events.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import org.jetbrains.annotations.Nullable;

/**
 * Clamps health to the max health attribute and moves equipment modifiers at once when a slot
 * changes; damage, death and effects are simpler than the game's.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    public boolean swinging;
    public float yBodyRot, yHeadRot;
    public InteractionHand swingingArm;
    protected ItemStack useItem = ItemStack.EMPTY;
    private int ticksUsingItem;
    private boolean dead;
    protected boolean jumping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        if (isUsingItem()) ticksUsingItem++;
        aiStep();
    }

    protected void aiStep() { }

    @Nullable public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    // Host action: LivingDamageEvent (amount settable), then health; at 0 LivingDeathEvent, LivingExperienceDropEvent (its amount dropped as an orb), removal.
    public boolean hurt(DamageSource source, float amount) {
        // Unlike the game, no armour, resistance effect, absorption or hurt cooldown is applied,
        // so the event's amount comes off health in full on every hit.
        if (isRemoved() || dead) return false;
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        setHealth(getHealth() - event.getAmount());
        if (isDeadOrDying()) die(source);
        return true;
    }

    /**
     * Unlike the game, no loot is dropped, and the entity is removed at once instead of after its
     * death animation.
     */
    public void die(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            Player player = source.getEntity() instanceof Player p ? p : null;
            LivingExperienceDropEvent xp = new LivingExperienceDropEvent(this, player, getExperienceReward(serverLevel, source.getEntity()));
            if (!MinecraftForge.EVENT_BUS.post(xp)) ExperienceOrb.award(serverLevel, position(), xp.getDroppedExperience());
        }
        remove(RemovalReason.KILLED);
    }

    public final int getExperienceReward(ServerLevel level, @Nullable Entity killer) { return getBaseExperienceReward(); }
    public int getBaseExperienceReward() { return 0; }

    /**
     * No LivingKnockBackEvent is posted here, unlike Forge.
     */
    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) return;
        Vec3 motion = getDeltaMovement();
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        setDeltaMovement(motion.x / 2.0 - push.x, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y, motion.z / 2.0 - push.z);
    }

    /**
     * Unlike the game, which can fail when no safe spot is found, this always moves to the exact
     * point and returns true.
     */
    public boolean randomTeleport(double x, double y, double z, boolean particles) {
        teleportTo(x, y, z);
        return true;
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        return to.distanceTo(from) <= 128.0
                && level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    public void swing(InteractionHand hand) { swinging = true; swingingArm = hand; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    // Swaps the stack and moves its attribute modifiers from the old stack to the new one, as equipment changes do.
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        for (ItemAttributeModifiers.Entry e : modifiersOf(getItemBySlot(slot))) {
            AttributeInstance inst = getAttribute(e.attribute());
            if (inst != null && e.slot().test(slot)) inst.removeModifier(e.modifier().id());
        }
        equipment.put(slot, stack);
        for (ItemAttributeModifiers.Entry e : modifiersOf(stack)) {
            AttributeInstance inst = getAttribute(e.attribute());
            if (inst != null && e.slot().test(slot)) inst.addOrReplacePermanentModifier(e.modifier());
        }
    }

    private static java.util.List<ItemAttributeModifiers.Entry> modifiersOf(ItemStack stack) {
        return stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers();
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slotFor(hand)); }

    private static EquipmentSlot slotFor(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public int getTicksUsingItem() { return isUsingItem() ? ticksUsingItem : 0; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        ticksUsingItem = 0;
    }

    public void stopUsingItem() { useItem = ItemStack.EMPTY; ticksUsingItem = 0; }

    // Effects are keyed by their holder, as in the game: a direct holder does not meet the registry's.
    public boolean addEffect(MobEffectInstance effect) {
        // Unlike the game, a new instance always replaces the old one instead of merging with it,
        // and effect durations never tick down here.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
}
