package com.example.hlkradartool.http

/** A firmware (versionType 2) or a header: 0 for the stable versions, others for the trial ones. */
class VersionListInfoCache(var versionType: Int, var versionInfo: String = "", var fileSizeInfo: String = "",
                           var create_date: String = "", var remark: String = "", var isSelect: Boolean = false)
