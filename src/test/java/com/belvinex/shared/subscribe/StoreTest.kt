/*
 * Tests the subscription store end to end: the price display, one order at a time, the web payment
 * and its deep-link hand-off, restore by order number, and how a paid order turns off the main
 * screen's startup ad. store starts the backend with an ad and payment config, optionally installs
 * the com.tencent.mm package, builds StoreActivity and waits for the price; buy taps buy and
 * returns the new order's number. The LastWebView shadow records the WebView a payment page was
 * loaded into, because the store keeps no reference to it. stop clears that static record, the
 * paid flag in FeatureFlags and the backend, so no state carries into the next test.
 */
package com.belvinex.shared.subscribe

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import backend.BackendStandIn
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.MainActivity
import flags.FeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import support.Backend
import support.PlaybackServiceRule

/** The subscription store against the payment stand-in, which answers every order unpaid unless the test marks it paid. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StoreTest.LastWebView::class])
class StoreTest {

    @get:Rule
    val playbackService = PlaybackServiceRule()

    /** Keeps the web view a payment was loaded in: the store holds no reference to it. */
    @Implements(WebView::class)
    class LastWebView : ShadowWebView() {
        @RealObject lateinit var view: WebView

        @Implementation
        override fun loadUrl(url: String, headers: Map<String, String>) {
            super.loadUrl(url, headers)
            last = view
        }

        companion object {
            /**
             * Static, so it outlives a test unless stop clears it.
             */
            var last: WebView? = null
        }
    }

    private var backend: BackendStandIn? = null

    /**
     * Set by store; its pause and resume stand in for coming back from the payment app.
     */
    private lateinit var controller: ActivityController<StoreActivity>

    @After
    fun stop() {
        LastWebView.last = null
        // Reset so that a paid state from one test does not turn off the startup ad in the next.
        FeatureFlags.setSubscriptionPaid(false)
        Backend.stop(backend)
    }

    private fun store(url: String = "https://pay.example/h5", weChat: Boolean = false): SubscribeFragment {
        // The interstitial gives startupTriesAnAd an ad to try; the payment block supplies the
        // price, page URL, referer and deep-link prefix.
        backend = Backend.start("""{"isEnable":true,"baiduAppId":"bd-1","interstitialAd":{"isEnable":true,"baiduAdId":"b-1"},"payment":{"priceId":"vip-month","price":12.5,"description":"One month",
            "url":"$url","referer":"https://pay.example","deeplinkPrefix":"weixin://"}}""")
        // The store looks for an installed package with this name; without it no payment page
        // opens.
        if (weChat) shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        controller = Robolectric.buildActivity(StoreActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.container) as SubscribeFragment
        // The price reaches the fragment from the backend after setup, hence the wait.
        Backend.waitFor("the price") { fragment.payViewModel().priceInfo.value != null }
        return fragment
    }

    private fun buy(fragment: SubscribeFragment): String {
        // Counts orders before the tap, so exactly one new order can be asserted.
        val placed = backend!!.orders().size
        fragment.viewBinding.buyButton.performClick()
        // isOrdering turning false marks the order answer as handled.
        Backend.waitFor("the order") { !fragment.payViewModel().isOrdering }
        assertEquals(placed + 1, backend!!.orders().size)
        return fragment.payViewModel().paymentOrder.value!!.orderSn
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun thePriceIsShownFormattedAndOneOrderIsPlacedAtATime() {
        val fragment = store()
        // The configured price 12.5 is shown with two decimals.
        assertEquals("12.50", fragment.viewBinding.priceText.text.toString())
        assertEquals("One month", fragment.viewBinding.descriptionText.text.toString())

        fragment.viewBinding.buyButton.performClick()
        fragment.viewBinding.buyButton.performClick()
        Backend.waitFor("the order") { fragment.payViewModel().paymentOrder.value != null }
        // Two taps before any answer place only one order: the second tap is ignored while the
        // first order is in progress.
        assertEquals("the second tap came while the first order was placed", 1, backend!!.orders().size)
        // Once the first answer is in, the button places orders again.
        buy(fragment)
    }

    @Test
    fun theWebPaymentIsOpenedWithTheRefererAndHandsOutTheDeeplink() {
        val fragment = store(weChat = true)
        val orderSn = buy(fragment)
        val web = shadowOf(LastWebView.last!!)
        // The order number is appended to the configured URL as orderSn, and the configured
        // referer is sent as a Referer header.
        assertEquals("https://pay.example/h5?orderSn=$orderSn", web.lastLoadedUrl)
        assertEquals(mapOf("Referer" to "https://pay.example"), web.lastAdditionalHttpHeaders)

        val activity = shadowOf(fragment.requireActivity())
        // An ordinary https link stays in the WebView and starts no activity.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(LastWebView.last, request("https://pay.example/next")))
        assertNull(activity.nextStartedActivity)
        // The prefix match ignores case: an uppercase WEIXIN link is taken out of the WebView and
        // started as ACTION_VIEW with the URL unchanged.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(LastWebView.last, request("WEIXIN://wap/pay?prepay=1")))
        val started = activity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("WEIXIN://wap/pay?prepay=1", started.dataString)

        // back from the payment app, the order's detail is asked for
        backend!!.markPaid(orderSn)
        controller.pause().resume()
        // On resume the store asks for the order's detail and shows the paid status once the
        // backend reports it paid.
        Backend.waitFor("the order detail") { fragment.viewBinding.statusText.text == string(R.string.subscribe_status_paid) }
    }

    @Test
    fun withoutWeChatNoPaymentIsOpened() {
        buy(store())
        // Without the package the order is still placed, but only a toast is shown and no page is
        // loaded.
        assertEquals(string(R.string.pay_wechat_missing), toast())
        assertNull(LastWebView.last)
    }

    @Test
    fun withoutAUrlNoPaymentIsOpened() {
        // With no payment URL configured the order is still placed, but only a toast follows.
        buy(store(url = "", weChat = true))
        assertEquals(string(R.string.pay_url_empty), toast())
        assertNull(LastWebView.last)
    }

    /** The main screen's startup: whether its ad chain tried an ad. */
    private fun startupTriesAnAd(): Boolean {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Counts the reports sent before this startup, so a new one can be detected.
        val tried = backend!!.reports().size
        // Ends once the startup either has an ad pending or has finished with adShown set.
        Backend.waitFor("the startup") { main.startupController.adPending || main.startupController.adShown != null }
        // When an ad is pending, waits for it to send a new report; when none is, this ends at
        // once.
        Backend.waitFor("the startup's reports") { !main.startupController.adPending || backend!!.reports().size > tried }
        return main.startupController.adPending
    }

    @Test
    fun aRestoreAsksOnlyWithANumberReportsUnpaidAndAPaidOrderTurnsTheStartupAdOff() {
        val fragment = store()
        val orderSn = buy(fragment)
        fragment.viewBinding.restoreButton.performClick()
        val activity = fragment.requireActivity()
        Backend.waitFor("the restore screen") { activity.supportFragmentManager.findFragmentById(R.id.container) is RestoreFragment }
        val restore = activity.supportFragmentManager.findFragmentById(R.id.container) as RestoreFragment
        val asked = backend!!.headers().size

        restore.viewBinding.confirmButton.performClick()
        // Confirming with no number only shows a toast.
        assertEquals(string(R.string.restore_order_empty), toast())
        // Gives any stray request time to reach the backend before the header count, one per
        // request, is compared.
        Thread.sleep(200)
        assertEquals("nothing asked without a number", asked, backend!!.headers().size)

        restore.viewBinding.inputEditText.setText(orderSn)
        restore.viewBinding.confirmButton.performClick()
        Backend.waitFor("the unpaid answer") { toast() == string(R.string.restore_order_unpaid) }
        // An unpaid answer leaves subscribeStatus null, so the startup ad is still tried.
        assertNull(fragment.payViewModel().subscribeStatus.value)
        assertTrue("unpaid, the startup ad is tried", startupTriesAnAd())

        backend!!.markPaid(orderSn)
        // After markPaid the same confirm yields a paid status.
        restore.viewBinding.confirmButton.performClick()
        Backend.waitFor("the paid answer") { fragment.payViewModel().subscribeStatus.value?.paid == true }
        activity.onBackPressedDispatcher.onBackPressed()
        // Going back returns to the store fragment, which then shows the paid status text.
        Backend.waitFor("the store again") { fragment.isResumed }
        assertEquals(string(R.string.subscribe_status_paid), fragment.viewBinding.statusText.text.toString())
        val reports = backend!!.reports().size
        assertFalse("paid, the startup ends without an ad", startupTriesAnAd())
        // Once paid, the startup ends with no ad pending and sends no new report.
        assertEquals(reports, backend!!.reports().size)
    }

    /**
     * A main-frame GET request made with a user gesture, not a redirect, with no headers, built
     * for direct calls to the WebView client.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
