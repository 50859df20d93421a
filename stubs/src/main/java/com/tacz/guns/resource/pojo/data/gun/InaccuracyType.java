// Stand-in for TaCZ's InaccuracyType: the stances a gun's spread is given for.
package com.tacz.guns.resource.pojo.data.gun;

public enum InaccuracyType { STAND, AIM }
