// Stand-in written for this project for Stetho, a debug bridge to a desktop browser that no registry
// serves here: the members the app calls, doing nothing.
package com.facebook.stetho

import android.content.Context

object Stetho {
    class Initializer internal constructor()
    class DumperPluginsProvider internal constructor()
    class InspectorModulesProvider internal constructor()

    class InitializerBuilder internal constructor() {
        fun enableDumpapp(plugins: DumperPluginsProvider) = this
        fun enableWebKitInspector(modules: InspectorModulesProvider) = this
        fun build() = Initializer()
    }

    fun newInitializerBuilder(context: Context) = InitializerBuilder()
    fun defaultDumperPluginsProvider(context: Context) = DumperPluginsProvider()
    fun defaultInspectorModulesProvider(context: Context) = InspectorModulesProvider()
    fun initialize(initializer: Initializer) {}
}
