// Stand-in for TaCZ's FireMode: the fire modes a gun can have.
package com.tacz.guns.api.item.gun;

public enum FireMode { AUTO, SEMI, UNKNOWN }
