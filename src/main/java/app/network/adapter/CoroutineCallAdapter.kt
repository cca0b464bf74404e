package app.network.adapter

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import api.ApiService

import bitmap.BitmapCallback

import callback.CompletionCallback

import com.google.common.util.concurrent.u_2
import com.bradelin.gomusic.ui.components.PlayerBottomSheet

import device.DeviceIdProvider
import device.DeviceRegistry

import dispatch.TaskDispatcher

import disposal.Disposable

import flow.ForwardingCollector

import image.Image

import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import m3.i_2

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

import target.ImageTarget

// One class serving several roles; what `value` holds depends on the constructor used.
class CoroutineCallAdapter : Disposable, Flow<Any?>, ImageTarget, CallAdapter<Any?, Any?>, Callback<Any?>,
	Converter<ResponseBody, Optional<Any?>>, BitmapCallback {

	@JvmField
	var value: Any? = null

	constructor(value: Any?) {
		this.value = value
	}

	constructor(buffer: ByteBuffer) {
		value = buffer
		// Resets the read position so remaining() counts the whole buffer up to its limit.
		buffer.position(0)
	}

	constructor(kind: Int) {
		value = when (kind) {
			// Kind 15 gets a plain set; every other kind gets a concurrent map sized for 16
			// entries.
			15 -> HashSet<Any?>()
			else -> ConcurrentHashMap<Any, Any>(16)
		}
	}

	constructor()

	override fun responseType(): Type {
		return value as Type
	}

	override fun onStart(image: Image?) {}

	@Suppress("UNCHECKED_CAST")
	override suspend fun collect(collector: FlowCollector<Any?>) {
		(value as Flow<Any?>).collect(ForwardingCollector(collector, 2))
	}

	@Suppress("UNCHECKED_CAST")
	override fun convert(body: ResponseBody): Optional<Any?> {
		return Optional.ofNullable((value as Converter<ResponseBody, Any?>).convert(body))
	}

	@Suppress("UNCHECKED_CAST")
	override fun onFailure(call: Call<Any?>, throwable: Throwable) {
		(value as CancellableContinuation<Any?>).resumeWithException(throwable)
	}

	override fun dispose() {
		val job = value as Job
		// An inactive job is left as is; only an active one is cancelled.
		if (!job.isActive) {
			return
		}
		job.cancel(null)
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
		// An empty id or the literal "0" counts as missing, so only those fall through to the
		// stored value.
		if (!TextUtils.isEmpty(id) && "0" != id) {
			return id
		}
		// The default "0" matches the provider's missing-id value, so callers see the same marker
		// either way.
		return (value as SharedPreferences).getString("device_id", "0")
	}

	override fun adapt(call: Call<Any?>): Any {
		val future = i_2(call)
		// The future is returned before the call completes; the enqueued callback settles it
		// later.
		call.enqueue(CompletionCallback(future, 10))
		return future
	}

	override fun onError(image: Image?) {
		val sheet = value as PlayerBottomSheet
		val cover: ImageView = sheet.cover
		// With no image the cover is cleared to a null drawable.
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
				// A null body on a successful response is reported as an error naming the
				// ApiService method, taken from the request's Invocation tag; the tag is assumed
				// present, so a call built without it fails here.
				val invocation = call.request().tag(Invocation::class.java)!!
				val method = invocation.method()
				val e = KotlinNullPointerException(
					"Response from " + ApiService::class.java.name + '.' + method.name +
						" was null but response body type was declared as non-null"
				)
				continuation.resumeWithException(e)
			}
		} else {
			// A non-2xx response resumes with HttpException, keeping the response for the caller.
			continuation.resumeWithException(HttpException(response))
		}
	}

	override fun onBitmap(bitmap: Bitmap?) {
		// A null bitmap is dropped without dispatching any work.
		if (bitmap == null) {
			return
		}
		TaskDispatcher.dispatch(u_2(1, this, bitmap, false))
	}

	companion object {
		@Volatile
		@JvmField
		var instance: CoroutineCallAdapter? = null
	}
}
