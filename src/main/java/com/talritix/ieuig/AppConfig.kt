/*
 * Holds a nullable app source, channel name and config key.
 */
package com.talritix.ieuig

class AppConfig {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
