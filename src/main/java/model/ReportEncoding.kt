package model

import java.nio.charset.Charset

object ReportEncoding {
    @JvmField
    val CHARSET: Charset = Charsets.UTF_8
}
