package com.belvinex.shared.domain

import com.belvinex.shared.result.Error
import com.belvinex.shared.result.ErrorResult
import com.belvinex.shared.result.Result

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 用例
 */
abstract class UseCase<Param, R>(private val coroutineDispatcher: CoroutineDispatcher) {
    /**
     * 在 dispatcher 上执行, 出现异常时返回 EXECUTE_ERROR
     */
    suspend operator fun invoke(parameters: Param): Result<R> {
        // Any other Exception from execute comes back as EXECUTE_ERROR and is never rethrown;
        // cancellation goes on to the caller, so a cancelled caller stops.
        return try {
            withContext(coroutineDispatcher) {
                // Only the work inside withContext runs on the dispatcher; the caller resumes on
                // its own context.
                Result.Success(execute(parameters))
            }
        }catch (exception: CancellationException){
            throw exception
        }catch (exception: Exception){
            Result.Error(ErrorResult(Error.EXECUTE_ERROR))
        }
    }

    /**
     * 实现事务的 DO
     */
    protected abstract suspend fun execute(parameters: Param):R
}
