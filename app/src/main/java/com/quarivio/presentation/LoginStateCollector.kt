package com.quarivio.presentation

import com.quarivio.presentation.features.login.LoginState
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateCollector(private val activity: MainActivity): FlowCollector<LoginState>{
    /**
     * isLogged() returning null counts as logged out, so it also drops the components.
     */
    override suspend fun emit(state: LoginState) {
        // Build user components on login, drop them once the user is no longer logged in
        if(state.isLogged == true){
            // Repeated logged-in states must not rebuild components that already exist.
            if(!activity.userComponents.isReady){
                activity.initUserComponents()
            }
        }else if(activity.userComponents.isReady){
            activity.userComponents = UserComponents()
        }
    }
}
