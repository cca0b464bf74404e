/*
 * Reacts to values delivered to the subscribe screen, with the handling chosen by kind. A price
 * fills in the price and description text. A payment order of one pay type is opened in a WebView.
 * A subscribe status refreshes the screen. Each kind ignores null values, and invoke returns Unit
 * on every path that completes.
 */
package app.subscribe.ui

import ad.config.model.PaymentOrder
import ad.config.model.PriceInfo
import ad.config.model.SubscribeStatus
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import android.content.pm.PackageManager
import android.webkit.WebView
import android.widget.Toast
import com.bradelin.gomusic.R
import com.belvinex.shared.subscribe.SubscribeFragment
import java.text.DecimalFormat
import java.text.NumberFormat

class SubscribeResultHandler(
    val fragment: SubscribeFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        val model = v
        when (this.kind) {
            0 -> {
                val priceInfo = model as PriceInfo?
                if (priceInfo != null) {
                    // The pattern keeps exactly two decimals and at least one integer digit,
                    // rounding half-even: 9.5 shows as 9.50, 0.125 as 0.12 and 1234.567 as
                    // 1234.57. The decimal separator follows the default locale.
                    val decimalFormat: NumberFormat = DecimalFormat("##0.00")
                    val format = decimalFormat.format(priceInfo.price)
                    this.fragment.viewBinding.priceText.setText(format)
                    this.fragment.viewBinding.descriptionText.setText(priceInfo.description)
                }
            }
            1 -> {
                val paymentOrder = model as PaymentOrder?
                if (paymentOrder != null) {
                    // Only this pay type is handled here. Orders of any other type leave the
                    // screen unchanged.
                    if ("wechatpay_h5" == paymentOrder.payType) {
                        try {
                            val fragmentActivity = this.fragment.activity
                            if (fragmentActivity != null) {
                                val packageManager = fragmentActivity.packageManager
                                if (packageManager != null) {
                                    // This call only checks that the named package is installed,
                                    // and its result is unused. A missing package throws
                                    // NameNotFoundException, which shows a toast and ends
                                    // handling. With no activity or no package manager, the check
                                    // is skipped and handling continues.
                                    packageManager.getPackageInfo("com.tencent.mm", 1)
                                }
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            Toast.makeText(
                                this.fragment.requireActivity(),
                                R.string.pay_wechat_missing,
                                Toast.LENGTH_SHORT
                            ).show()
                            return Unit
                        }

                        // payInfo must be a JSON object whose values are all strings. Anything
                        // else makes decodeFromString throw, and this method does not catch that
                        // exception.
                        val domesticInfo =
                            Json.decodeFromString(
                                MapSerializer(String.serializer(), String.serializer()),
                                paymentOrder.payInfo,
                            )
                        val url = domesticInfo["url"]
                        val referer = domesticInfo["referer"]
                        val deeplinkPrefix = domesticInfo["deeplinkPrefix"]
                        // A missing or empty url shows a long toast and opens nothing. referer and
                        // deeplinkPrefix may each be absent.
                        if ((url == null) || url.length == 0) {
                            Toast.makeText(
                                this.fragment.requireActivity(),
                                R.string.pay_url_empty,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            val mWebView = WebView(
                                this.fragment.requireActivity()
                            )
                            val webSetting = mWebView.settings
                            webSetting.javaScriptEnabled = true
                            // A non-empty referer is sent as the Referer header on this first load
                            // only. An absent or empty one loads the url with no extra headers.
                            if ((referer != null) && (referer.length > 0)) {
                                var extraHeaders: MutableMap<String, String> = HashMap()
                                extraHeaders["Referer"] = referer
                                mWebView.loadUrl(
                                    url,
                                    extraHeaders
                                )
                            } else {
                                mWebView.loadUrl(url)
                            }
                            // The client receives the deeplink prefix, so later navigations in
                            // this WebView that match it leave the page for an external app.
                            mWebView.webViewClient =
                                SubscribeWebViewClient(
                                    deeplinkPrefix,
                                    this.fragment
                                )
                        }
                    }
                }
            }
            else -> {
                val status = model as SubscribeStatus?
                if (status != null) {
                    // The status fields are not read; any non-null status triggers a refresh.
                    this.fragment.refreshSubscribeStatus()
                }
            }
        }
        return Unit
    }
}
