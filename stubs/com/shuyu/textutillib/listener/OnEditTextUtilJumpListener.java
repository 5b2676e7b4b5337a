// Stand-in for textUtilsLib (com.shuyu:textUtilsLib, not tried): only the members this app calls.
package com.shuyu.textutillib.listener;

/** Told when the user types the mention or the topic sign. */
public interface OnEditTextUtilJumpListener {

    /** notifyAt: "@" was typed. */
    void a();

    /** notifyTopic: "#" was typed. */
    void b();
}
