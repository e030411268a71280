/*
 * Holds the Base64 SM4 ciphertext and its SM2 signature.
 */
package com.talvono.appstore.network.request

class SMReq {
    var base64Sm4Text: String = ""
    var sign: String = ""
}
