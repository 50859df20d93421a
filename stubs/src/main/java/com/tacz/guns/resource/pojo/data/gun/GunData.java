// Stand-in for TaCZ's GunData: the gun pack values of one gun, read from its JSON with Gson (missing keys keep these defaults).
package com.tacz.guns.resource.pojo.data.gun;

import com.google.gson.annotations.SerializedName;
import com.tacz.guns.api.item.gun.FireMode;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GunData {
    @SerializedName("ammo_amount") private int ammoAmount = 30;
    @SerializedName("rpm") private int roundsPerMinute = 300;
    @SerializedName("fire_mode") private List<FireMode> fireModeSet = List.of(FireMode.SEMI);
    @SerializedName("draw_time") private float drawTime = 0.35f;
    @SerializedName("aim_time") private float aimTime = 0.2f;
    @SerializedName("sprint_time") private float sprintTime = 0.15f;
    @SerializedName("put_away_time") private float putAwayTime = 0.4f;
    /** Above 0 the gun is manual action: every shot needs a bolt of this many seconds. */
    @SerializedName("bolt_action_time") private float boltActionTime = 0f;
    @SerializedName("reload_time") private float reloadTime = 2.0f;
    @SerializedName("weight") private float weight = 0f;
    @SerializedName("damage") private float damage = 5f;
    @SerializedName("inaccuracy") private Map<InaccuracyType, Float> inaccuracy = new EnumMap<>(InaccuracyType.class);

    public int getAmmoAmount() { return ammoAmount; }

    /** The gun's rate for a mode it has; 0 for a mode it lacks. */
    public int getRoundsPerMinute(FireMode mode) { return fireModeSet.contains(mode) ? roundsPerMinute : 0; }

    public List<FireMode> getFireModeSet() { return fireModeSet; }
    public float getDrawTime() { return drawTime; }
    public float getAimTime() { return aimTime; }
    public float getSprintTime() { return sprintTime; }
    public float getPutAwayTime() { return putAwayTime; }
    public float getBoltActionTime() { return boltActionTime; }
    public float getReloadTime() { return reloadTime; }
    public float getWeight() { return weight; }
    public float getDamage() { return damage; }
    public float getInaccuracy(InaccuracyType type) { return inaccuracy.getOrDefault(type, 0f); }
}
