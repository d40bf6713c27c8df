/*
 * Sends the given user configuration to the profile API through the service's api client.
 */
package com.quarivio.data.services

import com.quarivio.domain.model.User

internal class ConfigurationUpload(
    private val impl: ProfileServiceImpl,
    private val configuration: User.Configuration
) {

    // setConfiguration
    suspend operator fun invoke() {
        impl.api.setConfiguration(configuration)
    }
}
