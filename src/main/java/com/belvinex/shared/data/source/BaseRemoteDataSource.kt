/*
 * Turns a suspending request that returns a BaseModel into a cold Flow. That Flow first emits
 * Loading and then exactly one Success or Error result. Subclasses pass their API calls into
 * execute.
 */
package com.belvinex.shared.data.source

import com.belvinex.shared.data.model.BaseModel
import com.belvinex.shared.result.Error
import com.belvinex.shared.result.ErrorResult
import com.belvinex.shared.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.net.UnknownHostException

open class BaseRemoteDataSource {

    /**
     * 执行网络请求，得到Flow流
     */
    fun <T> execute(
        block: suspend () -> BaseModel<T>
    ): Flow<Result<T>> = flow {
        // Loading is emitted before block runs, so collectors see it even when the request then
        // fails. Any throwable from block ends up in onFailure.
        runCatching {
            emit(Result.Loading.INSTANCE as Result<T>)
            block()
        }.onSuccess {
            // Only code 200 counts as success. Any other code, for example 404, becomes an Error
            // that carries that code and the server's message.
            if (it.code != 200) {
                emit(Result.Error(ErrorResult(it.code, it.message)))
            } else {
                emit(Result.Success(it.data!!))
            }
        }.onFailure {
            it.printStackTrace()
            // Exceptions not matched above fall back to UNKNOWN.
            when (it) {
                is UnknownHostException -> emit(Result.Error(ErrorResult(Error.NETWORK_CONNECT_ERROR)))
                is HttpException -> emit(Result.Error(ErrorResult(Error.NETWORK_REQUEST_ERROR)))
                is Exception -> emit(Result.Error(ErrorResult(Error.UNKNOWN)))
                else -> emit(Result.Error(ErrorResult(Error.UNKNOWN)))
            }
        }
    }
}
