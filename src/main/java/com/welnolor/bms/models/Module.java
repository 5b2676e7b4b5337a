/*
 * Abstract base class with no members, extended by MyController and UIHelper.
 */
package com.welnolor.bms.models;

public abstract class Module {
}
