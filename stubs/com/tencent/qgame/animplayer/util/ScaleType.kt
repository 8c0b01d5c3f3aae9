// Stand-in for Tencent VAP's ScaleType.
package com.tencent.qgame.animplayer.util

/**
 * Lacks VAP's FIT_XY value.
 */
enum class ScaleType { FIT_CENTER, CENTER_CROP }
