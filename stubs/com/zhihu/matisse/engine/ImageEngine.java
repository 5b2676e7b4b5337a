// Stand-in for Matisse (not served here): only the members this app calls.
package com.zhihu.matisse.engine;

/**
 * Loads thumbnails in Matisse's own grid. This stand-in hands picking to the system picker, which
 * shows its own thumbnails, so the engine is only passed along.
 */
public interface ImageEngine {
}
