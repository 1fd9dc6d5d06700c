package com.talritix.ieuig

/**
 * All fields are nullable, so an unset key stays null.
 */
class DFJSKEFSSQ {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
