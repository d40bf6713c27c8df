/*
 * Binds three domain interfaces to their implementations for NoAuthComponent, which lists this
 * module. Each @Binds makes Dagger supply the implementation wherever the interface is injected.
 * The implementations' constructors must therefore be injectable from that component's graph.
 */
package com.quarivio.di

import com.quarivio.data.other.NetworkDetectorImpl
import com.quarivio.data.services.RevenueCatProductsServiceImpl
import com.quarivio.data.services.download.ExoPlayerBuilderImpl
import com.quarivio.domain.other.NetworkDetector
import com.quarivio.domain.services.ExoPlayerBuilder
import com.quarivio.domain.services.ProductsService
import dagger.Binds
import dagger.Module

@Module
abstract class ActivityBindModule {
    @Binds
    abstract fun bindsSubscriptions(impl: RevenueCatProductsServiceImpl): ProductsService
    @Binds
    abstract fun bindExoPlayerBuilder(impl: ExoPlayerBuilderImpl): ExoPlayerBuilder
    @Binds
    abstract fun bindNetworkDetector(impl: NetworkDetectorImpl): NetworkDetector
}
