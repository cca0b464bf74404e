/*
 * Tests the privacy consent use cases, the session that AppHeaders reads, and the error and
 * cancellation rules of the use-case base classes. The consent flow uses a real
 * DataStorePreferenceStorage over the application's DataStore. otherStorage builds a
 * PreferenceStorage of another kind whose consent flag is any given flow, which is how the failure
 * and cancellation paths are reached. Use cases hand back Result values, which the tests compare
 * directly.
 */
package com.belvinex.shared.domain

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.belvinex.shared.data.net.AppHeaders
import com.belvinex.shared.data.net.loadSession
import com.belvinex.shared.data.net.readSession
import com.belvinex.shared.data.prefs.DataStorePreferenceStorage
import com.belvinex.shared.data.prefs.PreferenceStorage
import com.belvinex.shared.di.PreferencesStorageModule
import com.belvinex.shared.domain.prefs.AgreePrivacyActionUseCase
import com.belvinex.shared.domain.prefs.AgreePrivacyUseCase
import com.belvinex.shared.result.ErrorResult
import com.belvinex.shared.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentAndSessionTest {

    private fun storage(): DataStorePreferenceStorage {
        val context: Context = RuntimeEnvironment.getApplication()
        // dataStore is an extension on Context declared inside PreferencesStorageModule, so it can
        // only be reached inside with(...) on a module instance.
        return DataStorePreferenceStorage(with(PreferencesStorageModule()) { context.dataStore })
    }

    @Test
    fun agreeingStoresTheFlagAndAFreshSession() = runBlocking {
        val storage = storage()
        val headers = AppHeaders(storage)
        // Before consent the flag reads false and no session exists.
        assertEquals(Result.Success(false), AgreePrivacyUseCase(storage, Dispatchers.IO)(Unit))
        assertNull(headers.readSession())

        // Agreeing stores the flag and writes a session; loadSession then returns the same value
        // readSession sees.
        assertEquals(Result.Success(Unit), AgreePrivacyActionUseCase(storage, Dispatchers.IO)(true))
        assertEquals(Result.Success(true), AgreePrivacyUseCase(storage, Dispatchers.IO)(Unit))
        val first = headers.readSession()
        assertNotNull(first)
        assertEquals(first, headers.loadSession())

        AgreePrivacyActionUseCase(storage, Dispatchers.IO)(true)
        // Agreeing again replaces the session instead of keeping the first one.
        assertNotEquals(first, headers.readSession())
    }

    /** A store of another kind than the DataStore one, whose consent flag is [agreePrivacy]. */
    private fun otherStorage(agreePrivacy: Flow<Boolean>) = object : PreferenceStorage {
        override val agreePrivacy = agreePrivacy
        override suspend fun agreePrivacy(agreed: Boolean) = Unit
        override val adConfig: Flow<String?> = flowOf(null)
        override suspend fun setAdConfig(value: String) = Unit
    }

    @Test
    fun aStoreThatFailsGivesTheExecuteError() = runBlocking {
        // Against this store the action returns error 80005, even though its setter returns
        // normally.
        assertEquals(Result.Error<Unit>(ErrorResult(80005, "执行失败")), AgreePrivacyActionUseCase(otherStorage(flowOf(true)), Dispatchers.IO)(true))
    }

    @Test
    fun aCancelledCallerStopsInsteadOfGettingAnError() = runBlocking {
        var answer: Result<Boolean>? = null
        // The consent flow never emits, so the use case stays suspended until its caller is
        // cancelled.
        val caller = launch(Dispatchers.Default) { answer = AgreePrivacyUseCase(otherStorage(flow { awaitCancellation() }), Dispatchers.IO)(Unit) }
        delay(200)
        caller.cancelAndJoin()
        // answer stays null: the cancellation ends the call and is not turned into an error
        // Result.
        assertNull(answer)
    }

    @Test
    fun flowUseCaseEndsAFailingFlowWithTheExecuteError() = runBlocking {
        val useCase = object : FlowUseCase<Int, Int>(Dispatchers.IO) {
            // Emits one success and then throws, to show how the base class ends a flow that fails
            // after emitting.
            override fun execute(parameters: Int): Flow<Result<Int>> = flow {
                emit(Result.Success(parameters))
                error("upstream failed")
            }
        }
        // Values already emitted are kept, and the exception becomes a final error element with
        // code 80005 instead of failing the collection.
        assertEquals(listOf(Result.Success(7), Result.Error(ErrorResult(80005, "执行失败"))), useCase(7).toList())
    }
}
