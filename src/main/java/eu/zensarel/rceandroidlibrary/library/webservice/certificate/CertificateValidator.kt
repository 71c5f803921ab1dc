/*
 * Builds an X.509 trust manager and a TLS socket factory whose only trust anchors are certificates
 * read from a stream. trustedCertificatesInputStream opens a raw resource,
 * prepareCertificateValidator loads every certificate in the stream into an empty key store, and
 * both properties stay null until that call succeeds.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.certificate

import android.content.Context
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts only the certificates of a raw resource: RetrofitManager's client uses its socket factory
 * and trust manager once they are prepared.
 */
class CertificateValidator(private val context: Context) {
    var trustManager: X509TrustManager? = null
        private set
    var sslSocketFactory: SSLSocketFactory? = null
        private set

    fun trustedCertificatesInputStream(rawResId: Int): InputStream? =
        try { context.resources.openRawResource(rawResId) } catch (e: Exception) { null }

    fun prepareCertificateValidator(inputStream: InputStream) {
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        inputStream.use { stream ->
            CertificateFactory.getInstance("X.509").generateCertificates(stream)
                .forEachIndexed { index, certificate -> keyStore.setCertificateEntry("ca$index", certificate) }
        }
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        // If no X509 trust manager is produced, the method returns and leaves both properties as
        // they were.
        val manager = factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull() ?: return
        trustManager = manager
        // The context is initialised with only this manager, so the factory's connections accept
        // only server chains that lead to one of the loaded certificates.
        sslSocketFactory = SSLContext.getInstance("TLS").apply { init(null, arrayOf(manager), null) }.socketFactory
    }
}
