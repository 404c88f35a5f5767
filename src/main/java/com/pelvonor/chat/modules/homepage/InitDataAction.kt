/*
 * Wraps HomepageActivity.initData as a no-argument function value so it can be called later.
 */
package com.pelvonor.chat.modules.homepage

internal class InitDataAction(private val activity: HomepageActivity) : () -> Unit {
    override fun invoke() {
        activity.initData()
    }
}
