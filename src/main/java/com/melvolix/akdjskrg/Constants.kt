/*
 * Holds the agreement keys, the foreground service channel id and the app source string shared by
 * the app.
 */
package com.melvolix.akdjskrg

object Constants {
    const val AGREEMENT_USER = "user_app_agreement";
    const val AGREEMENT_PRIVACY = "privacy_app_agreement"
    const val AGREEMENT_SDK_LIST = "sdk_app_list_agreement"
    const val AGREEMENT_DETAILED_LIST = "detailed_app_list_agreement"

    /**
     * Used as a notification channel id, so it must stay stable once channels exist.
     */
    const val appNotifa = "ForegroundServiceChannel"
    //渠道
    const val APP_SOURCE = "cmssdht"
}
