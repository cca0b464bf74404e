/*
 * Controls navigation inside the payment WebView. A certificate error cancels the load. A URL
 * containing the deeplink prefix is opened through an ACTION_VIEW intent from the subscribe
 * fragment instead of in the page.
 */
package app.subscribe.ui

import android.net.http.SslError
import android.content.Intent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvinex.shared.subscribe.SubscribeFragment
import java.util.Locale

class SubscribeWebViewClient(
    val deeplinkPrefix: String?,
    val fragment: SubscribeFragment
) : WebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling stops the page with the certificate error from loading. A null handler is
        // skipped.
        handler?.cancel()
    }

    // Hands URLs matching the deeplink prefix to an external app.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        var deepLink: Boolean = false
        if ((this.deeplinkPrefix != null) && (this.deeplinkPrefix.length > 0)) {
            if (request?.getUrl().toString().uppercase(Locale.getDefault()).contains(this.deeplinkPrefix.uppercase(
                    Locale.ROOT), ignoreCase = false)) {
                deepLink = true
            }
            if (deepLink) {
                val intent = Intent(Intent.ACTION_VIEW, request?.getUrl())
                // If no installed app can handle the URL, startActivity throws
                // ActivityNotFoundException, and the exception leaves this method.
                this.fragment.startActivity(intent)
                return true
            }
        }
        // Non-matching URLs fall through to the default handling, which lets the WebView load
        // them. When the prefix is null or empty, every URL does.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
