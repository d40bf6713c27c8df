/*
 * Custom scope marking bindings that live for one NoAuthComponent.
 */
package com.quarivio.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NoAuthScope
