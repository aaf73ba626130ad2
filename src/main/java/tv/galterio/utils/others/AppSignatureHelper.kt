/*
 * Reads the app's signing certificates from the PackageManager and turns each one into an SMS
 * Retriever hash. It returns them as a list, which is empty when the package can't be found.
 * Android P and later read the signers from SigningInfo; older versions read the deprecated
 * signatures field.
 */
package tv.galterio.utils.others

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Works out the 11-character hash that the SMS Retriever API expects at the end of an OTP message:
 * the first 9 bytes of SHA-256 over "package signature", in Base64.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    fun getAppSignatures(): ArrayList<String> {
        val appCodes = ArrayList<String>()
        try {
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }
            // An app signed with several certificates yields one hash per certificate, and a
            // failed hash is skipped.
            signatures?.forEach { signature ->
                hash(packageName, signature.toCharsString())?.let {
                    Log.d(TAG, "Hash $it")
                    appCodes.add(it)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Unable to find package to obtain hash.", e)
        }
        return appCodes
    }

    private fun hash(packageName: String, signature: String): String? {
        return try {
            val digest = MessageDigest.getInstance(HASH_TYPE)
            // The digest input is the package name, one space, and the certificate as hex
            // characters from toCharsString().
            digest.update("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
            // Nine bytes are 72 bits, which Base64 writes as exactly 12 characters with no
            // padding. Keeping the first 11 gives the length the SMS Retriever expects.
            val hashSignature = digest.digest().copyOfRange(0, NUM_HASHED_BYTES)
            Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP).substring(0, NUM_BASE64_CHAR)
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e)
            null
        }
    }

    companion object {
        val TAG: String = AppSignatureHelper::class.java.simpleName
        private const val HASH_TYPE = "SHA-256"
        private const val NUM_HASHED_BYTES = 9
        private const val NUM_BASE64_CHAR = 11
    }
}
