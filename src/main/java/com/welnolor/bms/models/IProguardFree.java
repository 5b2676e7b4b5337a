package com.welnolor.bms.models;

/**
 * Marker interface with no members; DevicePrivacy implements it.
 */
public interface IProguardFree {
    //marker interface
}
