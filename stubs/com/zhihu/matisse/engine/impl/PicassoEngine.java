// Stand-in for Matisse (not served here): only the members this app calls.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/** The Picasso thumbnail engine; see {@link ImageEngine}. */
public class PicassoEngine implements ImageEngine {
}
