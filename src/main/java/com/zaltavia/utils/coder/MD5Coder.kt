package com.zaltavia.utils.coder

import java.security.MessageDigest

object MD5Coder {

    /** The MD5 of the text's UTF-8 bytes, in lower-case hex. */
    @JvmStatic
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
