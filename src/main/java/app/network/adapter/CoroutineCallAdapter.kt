/*
 * Adapts one stored `value` to several roles: it resumes a suspended coroutine from a Retrofit
 * call, wraps a delegate converter's result in Optional, shows a loaded image in a player sheet's
 * cover, counts a byte buffer's unread bytes, and resolves a device id. Each method casts `value`
 * to the type it needs, so an instance only suits the methods matching what its constructor
 * stored, and other calls throw ClassCastException.
 */
package app.network.adapter

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import com.belvinex.shared.data.net.ApiService

import coil3.Image
import coil3.asDrawable
import coil3.target.Target

import com.bradelin.gomusic.ui.components.PlayerBottomSheet

import device.DeviceIdProvider
import device.DeviceRegistry

import java.nio.ByteBuffer
import java.util.HashSet
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

// One class serving several roles; what `value` holds depends on the constructor used.
class CoroutineCallAdapter : Target, Callback<Any?>, Converter<ResponseBody, Optional<Any>> {

	@JvmField
	var value: Any? = null

	constructor(value: Any?) {
		this.value = value
	}

	constructor(buffer: ByteBuffer) {
		value = buffer
		// Rewinding to position 0 makes remaining() equal the limit right after construction, e.g.
		// a limit of 10 gives 10.
		buffer.position(0)
	}

	constructor(kind: Int) {
		value = when (kind) {
			// Kind 15 gives a HashSet; any other kind gives a ConcurrentHashMap with initial
			// capacity 16.
			15 -> HashSet<Any?>()
			else -> ConcurrentHashMap<Any, Any>(16)
		}
	}

	constructor()

	override fun onStart(image: Image?) {}

	@Suppress("UNCHECKED_CAST")
	override fun convert(body: ResponseBody): Optional<Any> {
		// A null from the delegate converter becomes Optional.empty() instead of a null return.
		return Optional.ofNullable((value as Converter<ResponseBody, Any?>).convert(body))
	}

	@Suppress("UNCHECKED_CAST")
	override fun onFailure(call: Call<Any?>, throwable: Throwable) {
		(value as CancellableContinuation<Any?>).resumeWithException(throwable)
	}

	override fun onSuccess(image: Image) {
		val sheet = value as PlayerBottomSheet
		val cover: ImageView = sheet.cover
		val resources = sheet.context.resources
		cover.setImageDrawable(image.asDrawable(resources))
	}

	// Bytes left between the buffer's position and its limit.
	fun remaining(): Int {
		val buffer = value as ByteBuffer
		return buffer.limit() - buffer.position()
	}

	// Prefers the provider's id; falls back to the stored "device_id".
	fun getDeviceId(): String? {
		val id = (DeviceRegistry.instance.idProvider as DeviceIdProvider).deviceId()
		// An empty id or "0" counts as missing, so the stored preference is read; its default is
		// "0" too.
		if (!TextUtils.isEmpty(id) && "0" != id) {
			return id
		}
		return (value as SharedPreferences).getString("device_id", "0")
	}

	override fun onError(image: Image?) {
		val sheet = value as PlayerBottomSheet
		val cover: ImageView = sheet.cover
		// A null error image clears the cover instead of leaving the previous drawable.
		val drawable: Drawable? = if (image != null) {
			val resources = sheet.context.resources
			image.asDrawable(resources)
		} else {
			null
		}
		cover.setImageDrawable(drawable)
	}

	@Suppress("UNCHECKED_CAST")
	override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
		val continuation = value as CancellableContinuation<Any?>
		if (response.isSuccessful) {
			val body = response.body()
			if (body != null) {
				continuation.resume(body)
			} else {
				// A successful response without a body fails the continuation, naming the invoked
				// method in the message.
				val invocation = call.request().tag(Invocation::class.java)!!
				val method = invocation.method()
				val e = KotlinNullPointerException(
					"Response from " + ApiService::class.java.name + '.' + method.name +
						" was null but response body type was declared as non-null"
				)
				continuation.resumeWithException(e)
			}
		} else {
			// Non-successful responses reach the suspended caller as an HttpException wrapping the
			// response.
			continuation.resumeWithException(HttpException(response))
		}
	}

	companion object {
		/**
		 * Volatile makes a write to this shared instance visible to other threads.
		 */
		@Volatile
		@JvmField
		var instance: CoroutineCallAdapter? = null
	}
}
