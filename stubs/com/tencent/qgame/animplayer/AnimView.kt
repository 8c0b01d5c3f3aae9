// Stand-in for Tencent VAP's AnimView and AnimConfig: draws nothing, plays files with "vapc".
package com.tencent.qgame.animplayer

import android.content.Context
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

class AnimConfig

class AnimView(context: Context) : FrameLayout(context) {
  var scale: ScaleType? = null
  var muted = false
  var isRunning = false
  private var listener: IAnimListener? = null
  private var loops = 1
  private val complete = Runnable { isRunning = false; listener?.onVideoComplete() }

  fun setAnimListener(listener: IAnimListener) { this.listener = listener }
  fun setScaleType(type: ScaleType) { scale = type }
  fun setMute(mute: Boolean) { muted = mute }
  fun setLoop(count: Int) { loops = count }

  /**
   * Completes on a 40 ms-per-loop timer, whereas VAP completes only after decoding the file's
   * frames.
   */
  fun startPlay(file: File) {
    if ("vapc" !in file.readText()) {
      listener?.onFailed(1, "no vapc box")
      return
    }
    isRunning = true
    listener?.onVideoStart()
    postDelayed(complete, 40L * loops)
  }

  fun stopPlay() { removeCallbacks(complete); isRunning = false }
}
