// Stand-in for TaCZ's ShootResult: why a shot did or did not go off.
package com.tacz.guns.api.entity;

public enum ShootResult { SUCCESS, COOL_DOWN, NO_AMMO, NOT_DRAW, NOT_GUN, ID_NOT_EXIST, NEED_BOLT, IS_RELOADING, IS_DRAWING, IS_BOLTING }
