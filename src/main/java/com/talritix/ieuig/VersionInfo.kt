package com.talritix.ieuig

class VersionInfo {
    /**
     * Every field is a nullable string and stays null until set.
     */
    var versionId:String? = null//版本号
    var versionBody:String? =  null//更新内容
    /**
     * Held as a string rather than a boolean, so callers must parse it.
     */
    var mustUpdate:String?  = null//是否强制更新
    var downloadUrl:String? =  null//下载地址

}
