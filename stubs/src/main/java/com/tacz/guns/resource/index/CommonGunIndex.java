// Stand-in for TaCZ's CommonGunIndex: a loaded gun's type, sort order and data.
package com.tacz.guns.resource.index;

import com.tacz.guns.resource.pojo.data.gun.GunData;

public class CommonGunIndex {
    private final String type;
    private final int sort;
    private final GunData gunData;

    public CommonGunIndex(String type, int sort, GunData gunData) {
        this.type = type;
        this.sort = sort;
        this.gunData = gunData;
    }

    public String getType() { return type; }
    public int getSort() { return sort; }
    public GunData getGunData() { return gunData; }
}
