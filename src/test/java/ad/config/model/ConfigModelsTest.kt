/*
 * Checks the JSON form of the ad configuration models with kotlinx.serialization's default Json:
 * full and sparse decoding, defaults for absent keys, omission of default values on encoding,
 * required-field errors, and that decoding what was encoded gives an equal value. The shared
 * library's models are reached through their companion serializers.
 */
package ad.config.model

import com.belvinex.shared.data.model.BannerAdModel
import com.belvinex.shared.data.model.BaseModel
import com.belvinex.shared.data.model.InterstitialAdModel as JavaInterstitialAdModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigModelsTest {

    /**
     * Sets every key of the app config, including nested objects and lists, so each optional field
     * is decoded once.
     */
    private val full = """{"isEnable":true,"csjAppId":"c1","gdtAppId":"g1","baiduAppId":"b1",
        "splashAd":{"isEnable":true,"csjAdId":"s1","gdtAdId":"s2"},
        "interstitialAd":{"isEnable":true,"csjAdId":"i1","gdtAdId":"i2","gdtFull":false,"baiduAdId":"i3","baiduFullVideo":true},
        "rewardVideoAd":{"isEnable":true,"baiduAdId":"r1"},
        "bannerAd":[{"adId":"ba","size":"320x50","isEnable":true}],
        "feedAd":{"adId":"f1"},
        "adControl":{"autoInterval":[30,60],"autoEnable":true,"lottieUrl":"http://x/l.json"},
        "splashPriority":["csj","gdt"]}"""

    @Test
    fun appConfigDecodesWithAndWithoutOptionalKeysAndEncodesBack() {
        val config = Json.decodeFromString(AdConfigModel.serializer(), full)
        assertTrue(config.isEnable)
        assertEquals("s1", config.splashAd!!.csjAdId)
        assertFalse(config.interstitialAd!!.gdtFull)
        assertTrue(config.interstitialAd!!.baiduFullVideo)
        assertEquals("r1", config.rewardVideoAd!!.baiduAdId)
        assertEquals("320x50", config.bannerAd!![0].size)
        assertEquals("f1", config.feedAd!!.adId)
        assertEquals(listOf(30, 60), config.adControl!!.autoInterval)
        assertEquals(listOf("csj", "gdt"), config.splashPriority)
        // Round trip: re-encoding the decoded config and decoding it again must give an equal
        // value.
        assertEquals(config, Json.decodeFromString(AdConfigModel.serializer(), Json.encodeToString(AdConfigModel.serializer(), config)))

        // Only two empty nested objects are given, so isEnable falls back to false, splashAd to
        // null, gdtFull to true and autoInterval to an empty list.
        val empty = Json.decodeFromString(AdConfigModel.serializer(), """{"interstitialAd":{},"adControl":{}}""")
        assertFalse(empty.isEnable)
        assertNull(empty.splashAd)
        assertTrue("gdtFull defaults to true", empty.interstitialAd!!.gdtFull)
        assertEquals(emptyList<Int>(), empty.adControl!!.autoInterval)
        // Default Json does not encode default values, so a config built entirely from defaults
        // becomes an empty object.
        assertEquals("{}", Json.encodeToString(AdConfigModel.serializer(), AdConfigModel()))
    }

    @Test
    fun headerModelEncodesOnlyWhatIsSet() {
        val header = HeaderModel(appId = 1016, session = "s", timestamp = 5)
        val json = Json.encodeToString(HeaderModel.serializer(), header)
        // Unset fields are left out, and keys follow the property declaration order, not the order
        // of the named arguments.
        assertEquals("""{"appId":1016,"timestamp":5,"session":"s"}""", json)
        assertEquals(header, Json.decodeFromString(HeaderModel.serializer(), json))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun sharedModelsDecodeApplyDefaultsRejectMissingKeysAndEncodeBack() {
        // The companion serializer() results are cast to KSerializer for the typed Json calls.
        val banner = BannerAdModel.Companion.serializer() as KSerializer<BannerAdModel>
        val decoded = Json.decodeFromString(banner, """{"adId":"a","size":"s"}""")
        assertFalse(decoded.isEnable)
        assertNull(decoded.gdtPosId)
        assertEquals("""{"adId":"a","size":"s"}""", Json.encodeToString(banner, decoded))
        val withAll = Json.decodeFromString(banner, """{"adId":"a","size":"s","isEnable":true,"gdtPosId":"g"}""")
        assertEquals(withAll, Json.decodeFromString(banner, Json.encodeToString(banner, withAll)))
        // If decoding succeeds, the AssertionError is thrown, and since it is not a
        // MissingFieldException it escapes the catch and fails the test; the caught exception must
        // name only size.
        try {
            Json.decodeFromString(banner, """{"adId":"a"}""")
            throw AssertionError("size is required")
        } catch (expected: MissingFieldException) {
            assertEquals(listOf("size"), expected.missingFields)
        }

        val interstitial = JavaInterstitialAdModel.Companion.serializer() as KSerializer<JavaInterstitialAdModel>
        // Only adId and mainCycleInterval are given, and the JSON number 90 is read back as a
        // Long.
        val model = Json.decodeFromString(interstitial, """{"adId":"x","mainCycleInterval":90}""")
        assertEquals(90L, model.mainCycleInterval)
        assertEquals(model, Json.decodeFromString(interstitial, Json.encodeToString(interstitial, model)))

        // The generic reply serializer is built from the data's serializer, so data decodes as an
        // AdConfigModel.
        val reply = BaseModel.Companion.serializer<AdConfigModel>(AdConfigModel.serializer()) as KSerializer<BaseModel<AdConfigModel>>
        val base = Json.decodeFromString(reply, """{"code":200,"message":"ok","data":{"isEnable":true}}""")
        assertEquals(AdConfigModel(isEnable = true), base.data)
        assertEquals("""{"code":200,"message":"ok","data":{"isEnable":true}}""", Json.encodeToString(reply, base))
    }
}
