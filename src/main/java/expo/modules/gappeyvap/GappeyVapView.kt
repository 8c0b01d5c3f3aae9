/*
 * Wraps a full-size AnimView and maps the props onto its scale type, mute and loop settings.
 * Playback starts from a local file only when src differs from playingSrc. release clears
 * playingSrc, so a later attach or prop update starts playback again. Player callbacks are posted
 * to the view before events are dispatched.
 */
package expo.modules.gappeyvap

import android.content.Context
import android.net.Uri
import android.widget.LinearLayout

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

import java.io.File

class GappeyVapView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  var src: String? = null
  override val shouldUseAndroidLayout = true

  private val onStart by EventDispatcher<Map<String, Any>>()
  private val onComplete by EventDispatcher<Map<String, Any>>()
  private val onError by EventDispatcher<Map<String, Any>>()

  var muted = true
  var resizeMode: String = "contain"

  private val animView = AnimView(context).also {
    addView(it, LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.MATCH_PARENT
    ))
  }

  var loop = false

  /**
   * Source last handed to applyProps, including null or empty values; null also marks that
   * playback was released.
   */
  private var playingSrc: String? = null

  private val animListener = object : IAnimListener {
    override fun onVideoStart() {
      post { onStart(mapOf()) }
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

    override fun onVideoComplete() {
      // While looping is on, no completion event is sent.
      post { if (!loop) onComplete(mapOf()) }
    }

    override fun onVideoDestroy() {}

    override fun onFailed(errorType: Int, errorMsg: String?) {
      post {
        onError(
          mapOf(
            "code" to errorType,
            "message" to (errorMsg ?: "VAP playback failed")
          )
        )
      }
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean = true
  }

  init {
    animView.setAnimListener(animListener)
  }

  fun applyProps() {
    when (resizeMode) {
      "cover" -> animView.setScaleType(ScaleType.CENTER_CROP)
      else -> animView.setScaleType(ScaleType.FIT_CENTER)
    }

    animView.setMute(muted)
    // Looping is expressed as Int.MAX_VALUE repeats; otherwise the file plays once.
    animView.setLoop(if (loop) Int.MAX_VALUE else 1)

    val src = src
    // Only a changed src restarts playback; the scale, mute and loop settings above are set on
    // every call.
    if (src == playingSrc) return
    playingSrc = src

    if (animView.isRunning) {
      animView.stopPlay()
    }

    // A null or empty src stops playback, and because it is recorded, repeated updates with it do
    // nothing.
    if (src.isNullOrEmpty()) return

    val uri = Uri.parse(src)
    val file = File(uri.path ?: src)
    if (!file.exists()) {
      // Code -1 marks a missing file; playingSrc stays set, so the same src is not retried until
      // it changes.
      onError(mapOf("code" to -1, "message" to "File not found: ${file.path}"))
      return
    }

    animView.startPlay(file)
  }

  fun release() {
    playingSrc = null
    if (animView.isRunning) {
      animView.stopPlay()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (src.isNullOrEmpty()) return
    // Keep an already running playback; otherwise restart from the current props.
    if (playingSrc != null && animView.isRunning) return
    // Clearing playingSrc gets applyProps past its unchanged-source check, so playback restarts
    // after a detach has released it.
    playingSrc = null
    applyProps()
  }

  override fun onDetachedFromWindow() {
    release()
    super.onDetachedFromWindow()
  }
}
