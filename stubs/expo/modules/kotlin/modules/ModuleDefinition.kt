// Stand-in for Expo's API: a module, and what it declares, kept for the host to read.
package expo.modules.kotlin.modules

import kotlin.reflect.KClass

abstract class Module {
  abstract fun definition(): ModuleDefinition
}

@Suppress("UNCHECKED_CAST")
class ModuleDefinition(block: ModuleDefinition.() -> Unit) {
  var name = ""
  var viewClass: KClass<*>? = null
  val props = mutableMapOf<String, (Any, Any?) -> Unit>()
  var onViewDidUpdateProps: (Any) -> Unit = {}
  var onViewDestroys: (Any) -> Unit = {}

  init { block() }
  fun Name(name: String) { this.name = name }
  fun View(viewClass: KClass<*>, block: ModuleDefinition.() -> Unit) { this.viewClass = viewClass; block() }
  fun <V, P> Prop(name: String, setter: (V, P) -> Unit) { props[name] = setter as (Any, Any?) -> Unit }
  fun <V> OnViewDidUpdateProps(callback: (V) -> Unit) { onViewDidUpdateProps = callback as (Any) -> Unit }
  fun <V> OnViewDestroys(callback: (V) -> Unit) { onViewDestroys = callback as (Any) -> Unit }
  /**
   * Ignores the names, which Expo declares as the view's events.
   */
  fun Events(vararg names: String) {}
}
