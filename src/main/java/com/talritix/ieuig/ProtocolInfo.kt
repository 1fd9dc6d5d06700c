package com.talritix.ieuig

class ProtocolInfo {
    /**
     * Nullable, so an absent protocol type stays null rather than zero.
     */
    var protocolType:Int?  =  null//协议类型
    /**
     * The string fields also start null, so readers must handle all four as absent.
     */
    var  appSource:String?  =  null//来源
    var  channel:String?  =  null//渠道
    var  protocolUrl:String?  =  null//协议链接

}
