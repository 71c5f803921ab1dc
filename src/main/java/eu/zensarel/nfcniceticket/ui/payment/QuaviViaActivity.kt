package eu.zensarel.nfcniceticket.ui.payment

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Payment method "3": the payment page whose address the selection returned ("redirect_url"). */
class QuaviViaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra("redirect_url")?.let { webView.loadUrl(it) }
    }
}
