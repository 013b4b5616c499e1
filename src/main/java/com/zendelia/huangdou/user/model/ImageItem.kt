package com.zendelia.huangdou.user.model

class ImageItem {
    /**
     * An empty path marks this item as the add-image placeholder in UploadImagsAdapter.
     */
    var path = "" //地址
    var url = ""  //地址
}
