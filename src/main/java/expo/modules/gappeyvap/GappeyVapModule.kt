/*
 * Registers the GappeyVap native view and copies its four props into the view, filling in defaults
 * when a prop is null. It then calls applyProps once per prop update, stops playback when the view
 * is destroyed, and declares three events the view can send.
 */
package expo.modules.gappeyvap

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class GappeyVapModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("GappeyVap")

    View(GappeyVapView::class) {
      Prop("src") { view: GappeyVapView, value: String? ->
        view.src = value
      }
      Prop("loop") { view: GappeyVapView, value: Boolean? ->
        view.loop = value ?: false
      }
      Prop("muted") { view: GappeyVapView, value: Boolean? ->
        view.muted = value ?: true
      }
      Prop("resizeMode") { view: GappeyVapView, value: String? ->
        view.resizeMode = value ?: "contain"
      }

      // This runs after the whole batch of prop setters, so a change to src together with loop or
      // muted is applied in a single pass.
      OnViewDidUpdateProps { view: GappeyVapView ->
        view.applyProps()
      }

      // Stop playback and free AnimView resources when the view is torn down.
      OnViewDestroys { view: GappeyVapView ->
        view.release()
      }

      Events("onStart", "onComplete", "onError")
    }
  }
}
