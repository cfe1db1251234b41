/*
 * Adds components to the Firebase component container: one library-version entry and four more
 * components, one for each of the qualifiers a, c, b and d. Each component is keyed by its
 * qualifier paired with o0. Each one declares, through Dependency.l, the Executor that carries the
 * same qualifier. Its factory then fetches that Executor from the container and wraps it with
 * asCoroutineDispatcher. In every block, the declared dependency and the type fetched in the
 * factory are the same qualified Executor, so changing one means changing the other.
 */
package com.google.firebase.ktx

import androidx.annotation.Keep

import com.google.firebase.annotations.concurrent.a
import com.google.firebase.annotations.concurrent.b
import com.google.firebase.annotations.concurrent.c
import com.google.firebase.annotations.concurrent.d
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.components.Qualified
import com.google.firebase.platforminfo.LibraryVersionComponent

import java.util.concurrent.Executor

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.o0

/**
 * Registers the library version and one component for each executor qualifier.
 */
@Keep
class FirebaseCommonKtxRegistrar : ComponentRegistrar {
  /**
   * A new list is built on each call. Each dispatcher runs its coroutines on the wrapped
   * executor's threads.
   */
  override fun getComponents() =
    listOf(
      LibraryVersionComponent.create("fire-core-ktx", "20.3.0"),
      Component
        .builder(Qualified.qualified(a::class.java, (o0::class.java)))
        .add(Dependency.l(Qualified.qualified(a::class.java, Executor::class.java)))
        .factory { container ->
          (container.get(Qualified.qualified(a::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
        .build(),
      Component
        .builder(Qualified.qualified(c::class.java, (o0::class.java)))
        .add(Dependency.l(Qualified.qualified(c::class.java, Executor::class.java)))
        .factory { container ->
          (container.get(Qualified.qualified(c::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
        .build(),
      Component
        .builder(Qualified.qualified(b::class.java, (o0::class.java)))
        .add(Dependency.l(Qualified.qualified(b::class.java, Executor::class.java)))
        .factory { container ->
          (container.get(Qualified.qualified(b::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
        .build(),
      Component
        .builder(Qualified.qualified(d::class.java, (o0::class.java)))
        .add(Dependency.l(Qualified.qualified(d::class.java, Executor::class.java)))
        .factory { container ->
          (container.get(Qualified.qualified(d::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
        .build()
    )
}
